/*
 * Exercises the group browsing screen. filtrate() answers the group list request with the two
 * GROUPS entries and a chosen PageCount, opens the screen and stores its list in a field for the
 * tests to read. The tests page the list and go back, hide joined groups, filter by tag buttons,
 * join and quit from a row, open a group's posts, and go through the found-a-group screen, which
 * needs sign-in.
 */
package com.garbelor.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.garbelor.R;
import com.garbelor.android.Activity.MainActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class FiltrateFragmentTest extends GroupsBase {

	/**
	 * g1 is joined and has 5 members; g2 is not joined and has no member count.
	 */
	private static final String GROUPS = "[{\"gid\":\"g1\",\"name\":\"组一\",\"ijoin\":\"1\",\"subcount\":\"5\"},"
			+ "{\"gid\":\"g2\",\"name\":\"组二\",\"ijoin\":\"0\"}]";

	/**
	 * Set by filtrate(), so each test must call it before reading the list.
	 */
	private ListView list;

	private FragmentActivity filtrate(String pageCount) throws Exception {
		// PageCount decides whether loadMore may ask again: "31" at 30 per page leaves a second
		// page, "1" leaves none.
		reply("420155", "{\"Error\":\"0\",\"PageCount\":\"" + pageCount + "\",\"result0\":" + GROUPS + "}");
		FragmentActivity activity = open(FiltrateFragment.class, null);
		list = (ListView) activity.findViewById(R.id.filtrate_list);
		return activity;
	}

	@Test
	public void browsesGroupsPageByPageAndGoesBack() throws Exception {
		FragmentActivity activity = filtrate("31");
		assertEquals("30", param("420155").getString("pageNumber"));
		// subcount "5" is shown as 5人, and ijoin picks 已加入 or 加入.
		assertTrue(rowTexts(list, 0).containsAll(Arrays.asList("组一", "5人", "已加入")));
		assertTrue(rowTexts(list, 1).containsAll(Arrays.asList("组二", "加入")));
		loadMore(list);
		assertEquals("2", param("420155").getString("pageId"));
		// The second page appends the same two groups: 2 + 2 = 4 rows.
		assertEquals(4, rows(list));

		click(activity, R.id.filtrate_back);
		// Back starts MainActivity and finishes this screen.
		assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void hidesJoinedGroupsAndFiltersByTags() throws Exception {
		FragmentActivity activity = filtrate("1");
		// Hiding joined groups requests the list again, so two list requests are sent in all and
		// only g2 remains.
		click(activity, R.id.dislodge_join_group);
		assertEquals(2, sentAll("420155").size());
		assertEquals(1, rows(list));
		assertTrue(rowTexts(list, 0).contains("组二"));

		// The switch is turned off again before any tag is picked.
		click(activity, R.id.dislodge_join_group);
		replyOk("420121", "[{\"gid\":\"g3\",\"name\":\"组三\",\"ijoin\":\"0\"}]");
		// A tag button loads 420121 instead of the full list; here it yields g3 alone.
		click(activity, R.id.group__filtrate_bt1);
		assertEquals(1, rows(list));
		assertTrue(rowTexts(list, 0).contains("组三"));
		click(activity, R.id.group__filtrate_bt2);
		// Pressed tags add up: with buttons 1 and 2 on, the tag is "搞笑,爱情"; pressing 1 again drops
		// its tag and leaves "爱情".
		assertEquals("搞笑,爱情", param("420121").getString("tag"));
		click(activity, R.id.group__filtrate_bt1);
		assertEquals("爱情", param("420121").getString("tag"));
	}

	@Test
	public void joinsQuitsAndOpensAGroup() throws Exception {
		filtrate("1");
		// The same status view is kept across both clicks, so its text change is read from one
		// row.
		TextView status = (TextView) row(list, 0).findViewById(R.id.join_status);
		replyOk("420154", "{}");
		replyOk("420153", "{}");
		// g1 starts joined, so the first click sends 420154 and shows 加入, and the second sends
		// 420153 and shows 已加入.
		click(status);
		assertEquals("g1", param("420154").getString("gid"));
		assertEquals("加入", status.getText().toString());
		click(status);
		assertEquals("g1", param("420153").getString("gid"));
		assertEquals("已加入", status.getText().toString());

		// Tapping row 1 opens the post list of g2.
		click(row(list, 1).findViewById(R.id.all_group_layout));
		Intent group = nextIntent();
		assertEquals(GroupPostListFragment.class.getName(), fragmentOf(group));
		assertEquals("g2", group.getStringExtra("gid"));
	}

	@Test
	public void foundAGroupAppliesAfterSignIn() throws Exception {
		FragmentActivity activity = filtrate("1");
		click(activity, R.id.found_group_iv);
		Activity apply = next();
		// Signed out, the apply button shows the sign-in dialog and starts nothing.
		click(apply, R.id.found_group_bt);
		assertEquals("您还未登录", dialogTitle());
		assertNull(nextIntent());
		// After signing in, the same apply activity proceeds without being reopened.
		signIn();
		click(apply, R.id.found_group_bt);
		assertEquals(FoundGroupFragment.class.getName(), fragmentOf(nextIntent()));
		// Back from the apply screen returns to the group filter screen and finishes the apply
		// activity.
		click(apply, R.id.foundgroup_back_ib);
		assertEquals(FiltrateFragment.class.getName(), fragmentOf(nextIntent()));
		assertTrue(apply.isFinishing());
	}
}
