/*
 * Exercises the rankings screen with its expert and popular-user tabs, both fed the same two-user
 * reply through requests 400144 and 400145. rankings() opens the screen and stores the visible
 * tab's list in the shared list field, which button() reads, so rankings() must run before
 * button(). Following sends 400133 and unfollowing sends 400134. The button text and the failure
 * feedback are checked after each.
 */
package com.garbelor.android.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.garbelor.R;
import com.garbelor.android.Activity.MainActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class BangDanFragmentTest extends SectionD {

	/** A ranking of two users: u1 not followed, u2 followed. */
	private static final String USERS = "[{\"userid\":\"u1\",\"nickname\":\"达人一\",\"headimgurl\":\"\",\"signature\":\"null\",\"isub\":\"0\"},"
			+ "{\"userid\":\"u2\",\"nickname\":\"达人二\",\"headimgurl\":\"\",\"signature\":\"爱电影\",\"isub\":\"1\"}]";

	/**
	 * Set by rankings() to the list of the tab just opened; button() reads its rows.
	 */
	private ListView list;

	/** Opens the rankings, on the expert tab or, with users, on the popular-user tab. */
	private FragmentActivity rankings(boolean users) throws Exception {
		replyOk("400144", USERS);
		replyOk("400145", USERS);
		FragmentActivity a = open(BangDanFragment.class, null);
		if (users) {
			click(a, R.id.bangdan_user_bt2);
		}
		// Each tab has its own list view id, so the field is pointed at the one on screen.
		list = (ListView) a.findViewById(users ? R.id.bangdan_user_list : R.id.bangdan_user_lits_items);
		return a;
	}

	private TextView button(int row, int id) {
		return (TextView) list.getChildAt(row).findViewById(id);
	}

	@Test
	public void rankingsSwitchTabsShowHelpAndGoBack() throws Exception {
		FragmentActivity a = rankings(false);
		assertNotNull(sent("400144"));
		click(a, R.id.bangdan_user_bt2);
		assertNotNull(a.findViewById(R.id.bangdan_user_list));
		assertNotNull(sent("400145"));
		click(a, R.id.bangdan_help);
		assertTrue(popup().getContentView().isShown());
		click(a, R.id.bangdan_back);
		assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void expertRankingListsUsersAndOpensOne() throws Exception {
		rankings(false);
		assertEquals(2, rows(list));
		// A signature holding the text null is shown as an empty string, and isub 1 gives the
		// button the 已关注 label.
		assertEquals(Arrays.asList("达人一", "", "关注", "达人二", "爱电影", "已关注"), texts(list));
		// Position 1 is u2, so the profile request 400132 made by the next screen asks for u2.
		list.performItemClick(null, 1, 0);
		next();
		assertEquals("u2", param("400132").getString("userid"));
	}

	@Test
	public void followsAnExpertAndShowsARefusal() throws Exception {
		rankings(false);
		replyOk("400133", "{}");
		click(button(0, R.id.bangdan_bt));
		assertEquals("u1", param("400133").getString("userid"));
		assertEquals("已关注", button(0, R.id.bangdan_bt).getText().toString());

		// An Error of -1 makes the unfollow of u2 fail: a dialog appears and the button keeps its
		// followed label.
		reply("400134", "{\"Error\":\"-1\"}");
		click(button(1, R.id.bangdan_bt));
		assertEquals("u2", param("400134").getString("userid"));
		assertNotNull(dialogTitle());
		assertEquals("已关注", button(1, R.id.bangdan_bt).getText().toString());
	}

	@Test
	public void popularRankingListsUsersAndOpensOne() throws Exception {
		rankings(true);
		assertEquals(Arrays.asList("达人一", "", "关注", "达人二", "爱电影", "已关注"), texts(list));
		list.performItemClick(null, 0, 0);
		Intent user = nextIntent();
		assertEquals(DaRenUserDataFragment.class.getName(), fragmentOf(user));
		assertEquals("u1", user.getStringExtra("userid"));
	}

	@Test
	public void followsThePopularUserTappedAndToastsAFailure() throws Exception {
		rankings(true);
		replyOk("400134", "{}");
		click(button(1, R.id.bangdan_user_items_bt));
		assertEquals("u2", param("400134").getString("userid"));
		assertEquals("关注", button(1, R.id.bangdan_user_items_bt).getText().toString());

		// No 400133 reply is set in this test, so following u1 ends in the 服务器异常 toast and the
		// label stays 关注.
		click(button(0, R.id.bangdan_user_items_bt));
		assertEquals("u1", param("400133").getString("userid"));
		assertEquals("服务器异常", toast());
		assertEquals("关注", button(0, R.id.bangdan_user_items_bt).getText().toString());
	}
}
