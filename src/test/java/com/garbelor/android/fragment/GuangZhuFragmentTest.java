/*
 * Drives the follows lists through their screens: queued replies fill my follows on my profile tab
 * and another user's follows on theirs. The tests check what each request sent, the rows shown,
 * how the follow button toggles and which profile each row opens. myFollows and openUser reach the
 * lists through the ListScreenTest helpers. Each test queues its replies before it opens the
 * screen that sends the request.
 */
package com.garbelor.android.fragment;

import android.widget.ListView;

import com.garbelor.GlobalApplication;
import com.garbelor.R;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My follows and a user's follows, unfollowing and opening them. */
public class GuangZhuFragmentTest extends ListScreenTest {

	/**
	 * Two followed users, both marked isub 1, so each row's button starts on the followed label.
	 */
	static final String FOLLOWS = "[{\"userid\":\"u2\",\"nickname\":\"关一\",\"isub\":\"1\"},{\"userid\":\"u3\",\"nickname\":\"关二\",\"isub\":\"1\"}]";

	private ListView myFollows() throws Exception {
		return (ListView) openMyProfile(R.id.user_guanzhu_bt).findViewById(R.id.user_guanzhu_list);
	}

	@Test
	public void myFollowsCanBeUnfollowedFollowedAgainAndOpened() throws Exception {
		replyOk("400128", FOLLOWS);
		ListView follows = myFollows();
		assertEquals("20", param("400128").getString("pageNumber"));
		assertTrue(texts(follows).containsAll(java.util.Arrays.asList("关一", "关二")));

		// Both replies are queued before the taps because the button alternates requests: on the
		// followed label a tap sends 400134 and turns it to 关注, and the next tap sends 400133 and
		// turns it back.
		replyOk("400133", "{}");
		replyOk("400134", "{}");
		assertEquals("已关注", button(follows, 1));
		click(row(follows, 1).findViewById(R.id.guanzhu_bt));
		assertEquals("u3", param("400134").getString("userid"));
		assertEquals("关注", button(follows, 1));
		click(row(follows, 1).findViewById(R.id.guanzhu_bt));
		assertEquals("u3", param("400133").getString("userid"));
		assertEquals("已关注", button(follows, 1));

		assertEquals("OtherUserFragment u2", opened(row(follows, 0), R.id.hot_guanzhu_iv, "userid"));
	}

	@Test
	public void myFollowsAddTheNextPage() throws Exception {
		// A PageCount of 21 against the 20 rows asked per page leaves a second page; the same
		// two-row reply serves it, so the list grows from 2 to 4 rows.
		reply("400128", "{\"Error\":\"0\",\"PageCount\":\"21\",\"result0\":" + FOLLOWS + "}");
		ListView follows = myFollows();
		loadMore(follows);
		assertEquals("2", param("400128").getString("pageId"));
		assertEquals(4, rows(follows));
	}

	@Test
	public void aUsersFollowsTabListsThemAndOpensOne() throws Exception {
		GlobalApplication.cache.remove("basicInfo");
		replyOk("400130", FOLLOWS);
		ListView follows = (ListView) openUser("u7", R.id.other_user_guanzhu_bt).findViewById(R.id.other_user_guanzhu_list);
		JSONObject param = param("400130");
		assertEquals("u7 20", param.getString("userid") + " " + param.getString("pageNumber"));
		assertEquals(2, rows(follows));
		assertTrue(texts(row(follows, 1)).contains("关二"));
		assertEquals("OtherUserFragment u3", opened(row(follows, 1), R.id.hot_guanzhu_iv, "userid"));
	}
}
