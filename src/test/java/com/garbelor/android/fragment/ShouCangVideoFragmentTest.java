/*
 * Checks the video tab of the collections screen. Choosing the tab requests 20 videos and lists
 * each with its title and its count or tag, and tapping a row opens the detail for that video.
 */
package com.garbelor.android.fragment;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.garbelor.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ShouCangVideoFragmentTest extends VideoTest {

	@Test
	public void videoTabOfCollectionsListsAndOpensVideos() throws Exception {
		replyOk("410109", "[{\"vid\":\"v1\",\"videoid\":\"XK1\",\"title\":\"片一\",\"view_count\":\"7\"},"
				+ "{\"vid\":\"v2\",\"videoid\":\"XK2\",\"title\":\"片二\",\"tag\":\"搞笑\"}]");
		FragmentActivity a = open(ShouCangFragment.class, null);
		click(a, R.id.shoucang_video);
		assertEquals("20", param("410109").getString("pageNumber"));
		ListView list = (ListView) a.findViewById(R.id.shoucang_video_list);
		assertEquals(2, rows(list));
		assertTrue(texts(list).containsAll(java.util.Arrays.asList("片一", "7", "片二", "搞笑")));
		// The row at child index 2 must belong to v2, the second of the two videos.
		click(list.getChildAt(2).findViewById(R.id.viode_layout));
		assertEquals("v2", detailOpened());
	}
}
