/*
 * Checks the friend wall: a banner gallery from request 400152 and a paged feed from request
 * 400153, shown in the first page of a view pager. The banner test maps each of seven banner types
 * to what it opens. The feed tests check how each of the four item types is drawn and opened, and
 * which page is asked for next. They also check that each feed page asks for its own type again
 * after a rotation, and that a refused next page can be retried.
 */
package com.garbelor.android.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ListView;

import com.garbelor.R;
import com.garbelor.android.Activity.WebActivity;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class FriendWallFragmentTest extends GroupsBase {

	@Test
	public void bannersOpenTheirScreenByType() throws Exception {
		// Builds seven banners, types 1 to 7, that differ only in type, so what each one opens
		// depends on the type alone.
		StringBuilder banners = new StringBuilder("[");
		for (int type = 1; type <= 7; type++) {
			banners.append(type > 1 ? "," : "").append("{\"type\":\"" + type + "\",\"vid\":\"v1\",\"pid\":\"p1\",\"linkurl\":\"http://l\"}");
		}
		// Only here: a shown banner gallery scrolls by itself after 6 s, and under Robolectric's
		// paused clock that scroll never ends.
		replyOk("400152", banners + "]");
		FragmentActivity activity = open(FriendWallFragment.class, null);
		assertEquals(7, ((ViewGroup) activity.findViewById(R.id.view_points)).getChildCount());
		Gallery gallery = (Gallery) activity.findViewById(R.id.sliding_gallery);
		String[] screens = { VideoPKFragment.class.getName(), InvestVideoFragment.class.getName(),
				BangDanFragment.class.getName(), VideoDetailFragment.class.getName(), PostsDetailFragment.class.getName() };
		// Positions 0 to 4, which are types 1 to 5, open the five fragments in this order.
		for (int i = 0; i < screens.length; i++) {
			gallery.performItemClick(null, i, i);
			Intent intent = nextIntent();
			assertEquals(screens[i], fragmentOf(intent));
		}
		// Type 4 passes the vid and type 5 the pid. Type 6 opens nothing, and type 7 opens the web
		// activity with the link URL.
		gallery.performItemClick(null, 3, 3);
		assertEquals("v1", nextIntent().getStringExtra("vid"));
		gallery.performItemClick(null, 4, 4);
		assertEquals("p1", nextIntent().getStringExtra("pid"));
		gallery.performItemClick(null, 5, 5);
		assertNull(nextIntent());
		gallery.performItemClick(null, 6, 6);
		Intent web = nextIntent();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://l", web.getStringExtra("url"));
	}

	@Test
	public void feedPagesShowVideosPostsAndCommentsAndOpenThem() throws Exception {
		// There is one item of each type: 1 is a video, 2 a post, 3 a comment on a video and 4 a
		// comment on a post. PageCount 11 leaves more to load.
		reply("400153", "{\"Error\":\"0\",\"PageCount\":\"11\",\"result0\":["
				+ "{\"type\":\"1\",\"nickname\":\"甲\",\"video\":{\"vid\":\"v1\",\"title\":\"视频一\",\"nickname\":\"甲\",\"tag\":\"a,b\"}},"
				+ "{\"type\":\"2\",\"posts\":{\"pid\":\"p2\",\"title\":\"帖二\"}},"
				+ "{\"type\":\"3\",\"video\":{\"vid\":\"v3\",\"title\":\"视频三\"},\"comments\":{\"comment\":\"评三\"}},"
				+ "{\"type\":\"4\",\"posts\":{\"pid\":\"p4\",\"title\":\"帖四\"},\"comments\":{\"comment\":\"评四\"}}]}");
		FragmentActivity activity = open(FriendWallFragment.class, null);
		ListView list = (ListView) ((ViewGroup) activity.findViewById(R.id.mViewPager)).getChildAt(0)
				.findViewById(R.id.friendwall_list);
		// The first two pages ask for their feeds at once, in either order.
		JSONObject first = null;
		// Keeps the parameters of the type-1 request, which belongs to the first page, because the
		// type-2 page may have asked before or after it.
		for (JSONObject sent : sentAll("400153")) {
			if ("1".equals(sent.getJSONObject("Param").getString("type"))) {
				first = sent.getJSONObject("Param");
			}
		}
		assertEquals("10", first.getString("pageNumber"));
		// The tag "a,b" is shown as "a· b".
		assertTrue(rowTexts(list, 0).containsAll(Arrays.asList("视频一", "甲", "a· b")));
		assertTrue(rowTexts(list, 1).contains("帖二"));
		assertTrue(rowTexts(list, 2).containsAll(Arrays.asList("视频三", "评三")));
		assertTrue(rowTexts(list, 3).containsAll(Arrays.asList("帖四", "评四")));

		String[] opened = { "v1", "p2", "v3", "p4" };
		for (int i = 0; i < 4; i++) {
			// Positions are offset by one, so position 1 is the first item. Even items open a
			// video by vid, and odd items open a post by pid.
			list.performItemClick(null, i + 1, 0);
			Intent intent = nextIntent();
			assertEquals(opened[i], intent.getStringExtra(i % 2 == 0 ? "vid" : "pid"));
			assertEquals(i % 2 == 0 ? VideoDetailFragment.class.getName() : PostsDetailFragment.class.getName(),
					fragmentOf(intent));
		}
		// The next page asked for is page 2, and its four items follow the first four, making
		// eight rows.
		loadMore(list);
		assertEquals("2", param("400153").getString("pageId"));
		assertEquals(8, rows(list));
	}

	@Test
	public void theFeedPagesAskForTheirOwnTypesAfterARotation() throws Exception {
		open(FriendWallFragment.class, null);
		// Each of the two pages asks once before the rotation and once after, giving four requests
		// with two of each type.
		rotate();
		List<String> types = new ArrayList<String>();
		for (JSONObject sent : sentAll("400153")) {
			types.add(sent.getJSONObject("Param").getString("type"));
		}
		Collections.sort(types);
		assertEquals(Arrays.asList("1", "1", "2", "2"), types);
	}

	@Test
	public void aRefusedNextFeedPageCanBeAskedForAgain() throws Exception {
		String page = "{\"Error\":\"0\",\"PageCount\":\"11\",\"result0\":[{\"type\":\"2\",\"posts\":{\"pid\":\"p2\",\"title\":\"帖二\"}}]}";
		reply("400153", page);
		FragmentActivity activity = open(FriendWallFragment.class, null);
		ListView list = (ListView) ((ViewGroup) activity.findViewById(R.id.mViewPager)).getChildAt(0)
				.findViewById(R.id.friendwall_list);
		// Error -30002 raises the timeout message. The retry must still ask for page 2, so the
		// four requests are the two first pages, the refused page and the retry.
		reply("400153", "{\"Error\":\"-30002\"}");
		loadMore(list);
		assertEquals(activity.getString(R.string.appServerErrorClientKeyTimeOut), dialogMessage());
		reply("400153", page);
		loadMore(list);
		assertEquals(4, sentAll("400153").size());
		assertEquals("2", param("400153").getString("pageId"));
	}
}
