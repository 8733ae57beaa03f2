/*
 * Tests the followed-groups tab of a profile. Opening UserInfoFragment for u1 and pressing the
 * groups button loads a paged group list (420156). Its rows open GroupPostListFragment, and the
 * list keeps its rows across a rotation.
 */
package com.garbelor.android.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.garbelor.R;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class UserGroupFragmentTest extends GroupsBase {

	@Test
	public void listsFollowedGroupsPageByPageAndOpensOne() throws Exception {
		reply("420156", "{\"Error\":\"0\",\"PageCount\":\"21\",\"result0\":[{\"gid\":\"g1\",\"name\":\"组一\","
				+ "\"description\":\"介绍\"},{\"gid\":\"g2\",\"name\":\"组二\"}]}");
		FragmentActivity activity = open(UserInfoFragment.class, "userid", "u1");
		click(activity, R.id.user_group_bt);
		ListView list = (ListView) activity.findViewById(R.id.user_group_list);
		assertEquals("20", param("420156").getString("pageNumber"));
		assertTrue(texts(list).containsAll(Arrays.asList("组一", "介绍", "组二")));

		// Position 2 opens g2, the second group, so one list position comes before the groups. The
		// view argument is null.
		list.performItemClick(null, 2, 0);
		Intent group = nextIntent();
		assertEquals(GroupPostListFragment.class.getName(), fragmentOf(group));
		assertEquals("g2", group.getStringExtra("gid"));

		// PageCount 21 allows a second page, which the same two groups answer, so the list reaches
		// 4 rows.
		loadMore(list);
		assertEquals("2", param("420156").getString("pageId"));
		assertEquals(4, rows(list));
	}

	@Test
	public void theProfileWithItsGroupsTabComesBackAfterARotation() throws Exception {
		replyOk("420156", "[{\"gid\":\"g1\",\"name\":\"组一\"}]");
		click(open(UserInfoFragment.class, "userid", "u1"), R.id.user_group_bt);
		assertTrue(texts(rotate().findViewById(R.id.user_group_list)).contains("组一"));
	}
}
