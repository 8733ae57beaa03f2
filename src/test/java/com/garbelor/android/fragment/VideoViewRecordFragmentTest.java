/*
 * Opens the viewing history on three records from two days, newest first, and checks that each day
 * starts its own row, that a row hides the slot it has no video for, that a tapped video opens its
 * detail, and that the close button ends the screen.
 */
package com.garbelor.android.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.garbelor.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class VideoViewRecordFragmentTest extends VideoTest {

	@Test
	public void historyStartsEachDayOnANewRowAndOpensItsVideos() throws Exception {
		replyOk("410110", "[{\"vid\":\"v1\",\"insertdate\":\"2015-01-02 10:00\"},"
				+ "{\"vid\":\"v2\",\"insertdate\":\"2015-01-01 09:00\"},{\"vid\":\"v3\",\"insertdate\":\"2015-01-01 08:00\"}]");
		FragmentActivity a = open(VideoViewRecordFragment.class, null);
		assertEquals("10", param("410110").getString("pageNumber"));
		ListView list = (ListView) a.findViewById(R.id.video_viewrecord_list);
		assertEquals(2, rows(list));
		assertEquals(java.util.Arrays.asList("2015-01-02"), texts(list.getChildAt(1)));
		// The later day has one video only, so its second thumbnail is hidden.
		assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.video_thumbnail2).getVisibility());
		assertEquals(java.util.Arrays.asList("2015-01-01"), texts(list.getChildAt(2)));

		// The earlier day holds v2 then v3, so its second slot opens v3.
		click(list.getChildAt(2).findViewById(R.id.video_linearlayout2));
		assertEquals("v3", detailOpened());
		click(a, R.id.close_imageview);
		assertTrue(a.isFinishing());
	}
}
