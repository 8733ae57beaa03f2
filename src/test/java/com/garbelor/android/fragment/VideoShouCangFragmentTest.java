/*
 * Opens the collection screen on a reply of three videos and checks that it asks with pageNumber
 * 10, lays the videos out two to a row, and opens a video's detail when one is tapped.
 */
package com.garbelor.android.fragment;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.garbelor.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class VideoShouCangFragmentTest extends VideoTest {

	@Test
	public void collectionsOpenOnTheirVideosTwoARow() throws Exception {
		replyOk("410109", "[{\"vid\":\"v1\",\"title\":\"片一\"},{\"vid\":\"v2\",\"title\":\"片二\"},"
				+ "{\"vid\":\"v3\",\"title\":\"片三\"}]");
		FragmentActivity a = open(ShouCang2Fragment.class, null);
		assertEquals("10", param("410109").getString("pageNumber"));
		ListView list = (ListView) a.findViewById(R.id.videoshoucanglist);
		assertEquals(2, rows(list));
		assertTrue(texts(list).containsAll(java.util.Arrays.asList("片一", "片二", "片三")));
		// Child 2 is the row that holds the third video alone, so its first slot opens v3.
		click(list.getChildAt(2).findViewById(R.id.video_linearlayout1));
		assertEquals("v3", detailOpened());
	}
}
