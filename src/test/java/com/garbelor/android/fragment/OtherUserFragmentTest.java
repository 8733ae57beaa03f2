/*
 * Checks another user's page. This covers the profile from request 400132, and the follow button,
 * which is hidden on my own page, following with 400133 and unfollowing with 400134. It also
 * covers the more menu's report and block entries, and the three tabs: feed 400166, follows 400130
 * and fans 400131. page() signs in as u1 through the main screen before opening the page, while
 * the last two tests open the page directly.
 */
package com.garbelor.android.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.garbelor.R;
import com.garbelor.StandInTest;
import com.garbelor.android.Activity.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OtherUserFragmentTest extends StandInTest {

	/** Signed in as u1 (the drawer caches that), then the page of the user opened as its callers do. */
	private FragmentActivity page(String userid) throws Exception {
		signIn();
		replyOk("400112", "{\"userid\":\"u1\",\"nickname\":\"我\"}");
		start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		// The signature is the string "null", which the page shows as empty text, and energy 65
		// shows as "LV_3 树苗".
		replyOk("400132", "{\"userid\":\"" + userid + "\",\"headimgurl\":\"null\",\"nickname\":\"小红\","
				+ "\"signature\":\"null\",\"energy\":\"65\",\"fanscount\":\"12\",\"subscribecout\":\"34\",\"isub\":\"0\"}");
		return open(OtherUserFragment.class, "userid", userid);
	}

	@Test
	public void showsThatUsersProfile() throws Exception {
		FragmentActivity page = page("u2");
		assertEquals("u2", param("400132").getString("userid"));
		assertTrue(texts(page).containsAll(Arrays.asList("小红", "65", "12", "34", "LV_3 树苗", "+ 关注")));
		assertEquals("", ((android.widget.TextView) page.findViewById(R.id.other_info_signature_tv)).getText().toString());
	}

	@Test
	public void myOwnPageHasNoFollowButton() throws Exception {
		FragmentActivity page = page("u1");
		// userid u1 matches the signed-in user stubbed for 400112, so the follow button is gone.
		assertEquals(View.GONE, page.findViewById(R.id.other_user_guanzhu).getVisibility());
	}

	@Test
	public void followsAndUnfollows() throws Exception {
		FragmentActivity page = page("u2");
		Button follow = (Button) page.findViewById(R.id.other_user_guanzhu);
		// Both replies are set up front, because the same button sends 400133 or 400134 depending
		// on its state.
		replyOk("400133", "\"\"");
		replyOk("400134", "\"\"");
		click(follow);
		assertEquals("u2", param("400133").getString("userid"));
		assertEquals("关注成功", toast());
		assertEquals("已关注", follow.getText().toString());
		click(follow);
		assertEquals("u2", param("400134").getString("userid"));
		assertEquals("取消关注", toast());
		assertEquals("+ 关注", follow.getText().toString());
	}

	@Test
	public void moreMenuReportsOrBlocks() throws Exception {
		FragmentActivity page = page("u2");
		click(page, R.id.other_user_edit);
		PopupWindow menu = popup();
		click(menu.getContentView().findViewById(R.id.jubao_bt));
		assertEquals(JuBaoFragment.class.getName(), fragmentOf(nextIntent()));
		click(menu.getContentView().findViewById(R.id.lahei_bt));
		assertEquals("拉黑成功", toast());
	}

	@Test
	public void theTabsAskForThatUserAgainAfterARotation() throws Exception {
		// The fans tab is opened first, and the follows tab after the rotation. Every request of
		// the three tab methods must carry u7, and 400130 ends up sent twice.
		click(open(OtherUserFragment.class, "userid", "u7"), R.id.other_user_fans_bt);
		click(rotate(), R.id.other_user_guanzhu_bt);
		for (String method : new String[] { "400166", "400130", "400131" }) {
			for (JSONObject request : sentAll(method)) {
				assertEquals(method, "u7", request.getJSONObject("Param").getString("userid"));
			}
		}
		assertEquals(2, sentAll("400130").size());
	}

	@Test
	public void aRefusedNextPageOfEachTabCanBeAskedForAgain() throws Exception {
		// Each row pairs a tab's request with a canned list taken from that tab's own test.
		// PageCount 41 leaves further pages to load.
		String[][] tabs = { { "400166", DongTaiFragmentTest.FEED }, { "400130", GuangZhuFragmentTest.FOLLOWS },
				{ "400131", FanSFragmentTest.FANS } };
		int[] buttons = { R.id.other_user_dongtai_bt, R.id.other_user_guanzhu_bt, R.id.other_user_fans_bt };
		int[] lists = { R.id.user_dongtai_list, R.id.other_user_guanzhu_list, R.id.user_fansi_list };
		for (int i = 0; i < tabs.length; i++) {
			String method = tabs[i][0];
			String page = "{\"Error\":\"0\",\"PageCount\":\"41\",\"result0\":" + tabs[i][1] + "}";
			reply(method, page);
			FragmentActivity user = open(OtherUserFragment.class, "userid", "u7");
			click(user, buttons[i]);
			ListView list = (ListView) user.findViewById(lists[i]);
			// The requests sent so far are counted first, since opening the page may already have
			// asked. The refused page and the retry must then add exactly two.
			int asked = sentAll(method).size();
			reply(method, "{\"Error\":\"-30002\"}");
			loadMore(list);
			assertEquals(method, user.getString(R.string.appServerErrorClientKeyTimeOut), dialogMessage());
			reply(method, page);
			loadMore(list);
			assertEquals(method, asked + 2, sentAll(method).size());
			assertEquals(method, "2", param(method).getString("pageId"));
		}
	}
}
