/*
 * Opens the vote page on a reply of two videos, 11 in all, and checks its paging, its row texts,
 * and where a tap on a row or an avatar leads. votePage keeps the list in a field that each test
 * then uses.
 */
package com.garbelor.android.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.garbelor.R;
import com.garbelor.android.Activity.PlayerActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class VotePageFragmentTest extends SectionD {

	private ListView list;

	/** Opens the vote page on two videos a page, of 11 in all. */
	private FragmentActivity votePage() throws Exception {
		reply("410101", "{\"Error\":\"0\",\"PageCount\":\"11\",\"result0\":[{\"vid\":\"v1\",\"videoid\":\"y1\",\"title\":\"片一\","
				+ "\"nickname\":\"甲\",\"userid\":\"u7\",\"view_count\":\"123456\"},{\"vid\":\"v2\",\"title\":\"片二\"}]}");
		FragmentActivity a = open(VotePageFragment.class, null);
		list = (ListView) a.findViewById(R.id.homepage_videolist);
		return a;
	}

	@Test
	public void listsVideosPageByPage() throws Exception {
		votePage();
		// At 10 a page, 11 videos make two pages: this load-more asks for page 2, and the second
		// one below finds no page left and sends nothing.
		loadMore(list);
		assertEquals(Arrays.asList("1", "2"), Arrays.asList(
				sentAll("410101").get(0).getJSONObject("Param").getString("pageId"),
				param("410101").getString("pageId")));
		assertEquals("10", param("410101").getString("pageNumber"));
		assertEquals(4, rows(list));
		// A view_count of 123456 is shown in units of ten thousand with one decimal, as 12.3万次,
		// and the nickname follows a dot.
		assertTrue(texts(list).containsAll(Arrays.asList("片一", "· 甲", "12.3万次", "片二")));
		loadMore(list);
		assertEquals(2, sentAll("410101").size());
		// Back at the top, a pull asks for page 1 again.
		list.setSelection(0);
		settle();
		pullToRefresh(list);
		assertEquals("1", sentAll("410101").get(2).getJSONObject("Param").getString("pageId"));
		assertEquals(4, rows(list));
	}

	@Test
	public void rowPlaysItsVideo() throws Exception {
		votePage();
		// Position 1 is the first video, v1, whose vid and videoid go to the player.
		list.performItemClick(null, 1, 0);
		Intent play = nextIntent();
		assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
		assertEquals("v1", play.getStringExtra("vid"));
		assertEquals("y1", play.getStringExtra("videoid"));
	}

	@Test
	public void avatarOpensTheUploader() throws Exception {
		votePage();
		click(list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.user_head_imageview));
		Intent user = nextIntent();
		assertEquals(UserInfoFragment.class.getName(), fragmentOf(user));
		assertEquals("u7", user.getStringExtra("userid"));
	}
}
