/*
 * Checks the home screen's two tabs against queued video lists. The hot tab asks for pages of 3,
 * shows each video's title, tags, duration and view count, and opens an uploader or a video. The
 * category tab opens a category screen that asks with its category name and an order, re-asks when
 * the order changes and opens its videos. Both flows go from a queued reply to what the list
 * shows, then to the intent a tap starts.
 */
package com.garbelor.android.fragment;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.garbelor.R;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeFragmentTest extends VideoTest {

	/**
	 * The first video carries every displayed field and the later ones leave most out; durations
	 * are seconds with a fraction, so 125.7 should show as 2'5'', two minutes and five seconds
	 * with the fraction dropped.
	 */
	private static final String VIDEOS = "[{\"vid\":\"v1\",\"title\":\"片一\",\"userid\":\"u1\",\"nickname\":\"甲\","
			+ "\"view_count\":\"123456\",\"tag\":\"a,b\",\"duration\":\"125.7\"},"
			+ "{\"vid\":\"v2\",\"title\":\"片二\",\"view_count\":\"250000000\"},{\"vid\":\"v3\",\"title\":\"片三\"}]";

	@Test
	public void hotTabListsVideosAndOpensOneOrItsUploader() throws Exception {
		reply("410101", "{\"Error\":\"0\",\"PageCount\":\"9\",\"result0\":" + VIDEOS + "}");
		FragmentActivity a = open(HomeFragment.class, null);
		assertEquals("3", param("410101").getString("pageNumber"));
		ListView list = (ListView) a.findViewById(R.id.homepage_videolist);
		assertEquals(3, rows(list));
		// Tag a,b is shown with a dot separator, and 250000000 views become 2.500亿次, that is 2.5
		// units of a hundred million to three decimals.
		assertTrue(texts(list).containsAll(java.util.Arrays.asList("片一", "a· b", "2'5''",
				"2.500亿次")));
		// Child 0 is not a video row: child 1 holds v1, uploaded by u1, and item position 2 opens
		// v2.
		click(list.getChildAt(1).findViewById(R.id.user_head_imageview));
		assertEquals("u1", opened(UserInfoFragment.class).getStringExtra("userid"));
		list.performItemClick(list.getChildAt(2), 2, 0);
		assertEquals("v2", detailOpened());
		loadMore(list);
		assertEquals("2", param("410101").getString("pageId"));
	}

	@Test
	public void categoryTabOpensACategoryThatSortsAndOpensItsVideos() throws Exception {
		FragmentActivity home = open(HomeFragment.class, null);
		click(home, R.id.category_radiobutton);
		click(home, R.id.category_gaoxiao);
		reply("410108", "{\"Error\":\"0\",\"PageCount\":\"3\",\"result0\":" + VIDEOS + "}");
		FragmentActivity a = start(opened(CategoryItemFragment.class));
		JSONObject sent = param("410108");
		assertEquals("寻点开心", sent.getString("category"));
		assertEquals("0", sent.getString("orderby"));
		assertEquals("10", sent.getString("pageNumber"));
		assertEquals("寻点开心", ((TextView) a.findViewById(R.id.title_name)).getText().toString());
		ListView list = (ListView) a.findViewById(R.id.category_videolist);
		// Three videos fill two rows, so a row holds more than one video; v2 sits in the second
		// slot of child 1.
		assertEquals(2, rows(list));
		assertTrue(texts(list).containsAll(java.util.Arrays.asList("片一", "片二", "片三")));

		click(a, R.id.orderby_zuixin);
		// Choosing the newest order sends the request again with orderby 3 in place of the default
		// 0.
		assertEquals("3", param("410108").getString("orderby"));
		click(list.getChildAt(1).findViewById(R.id.video_linearlayout2));
		assertEquals("v2", detailOpened());
	}
}
