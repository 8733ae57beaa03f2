/*
 * Checks the groups page reached from the main screen's drawer. sheQu queues a two-group reply and
 * calls openSheQu, which starts MainActivity, opens the drawer, taps the groups entry and stores
 * its ListView in list. The tests cover listing and opening a group, paging and refreshing, and
 * founding a group, which requires sign-in.
 */
package com.garbelor.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.garbelor.R;
import com.garbelor.StandInTest;
import com.garbelor.android.Activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SheQuFragmentTest extends StandInTest {

	/**
	 * Set by openSheQu, so each test opens the page before reading it.
	 */
	private ListView list;

	/** Opens the groups page from the drawer, as the user does. */
	private MainActivity sheQu() throws Exception {
		// The second group has no description and must still be listed.
		replyOk("420155", "[{\"gid\":\"g1\",\"name\":\"组一\",\"description\":\"介绍一\"},{\"gid\":\"g2\",\"name\":\"组二\"}]");
		return openSheQu();
	}

	/** Opens the groups page from the drawer on the reply already given. */
	private MainActivity openSheQu() throws Exception {
		MainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		click(main, R.id.sliding_menu);
		click(main, R.id.sliding_shequ);
		list = (ListView) main.findViewById(R.id.shequ_list);
		return main;
	}

	@Test
	public void listsAllGroupsAndOpensOne() throws Exception {
		MainActivity main = sheQu();
		assertEquals("20", param("420155").getString("pageNumber"));
		assertEquals(2, rows(list));
		assertTrue(texts(list).containsAll(java.util.Arrays.asList("组一", "介绍一", "组二")));

		// Position 2 opens g2, so one list entry comes before the first group.
		list.performItemClick(null, 2, 0);
		Intent group = nextIntent();
		assertEquals("g2", group.getStringExtra("gid"));
		assertEquals(GroupPostListFragment.class.getName(), fragmentOf(group));
	}

	@Test
	public void loadsTheNextPageAndRefreshes() throws Exception {
		// With one group per reply and PageCount 45, loading more asks for pageId 2 and adds a
		// row, while pulling to refresh asks for pageId 1 again and replaces the rows, leaving
		// one.
		reply("420155", "{\"Error\":\"0\",\"PageCount\":\"45\",\"result0\":[{\"name\":\"组一\"}]}");
		openSheQu();
		loadMore(list);
		assertEquals("2", param("420155").getString("pageId"));
		assertEquals(2, rows(list));
		pullToRefresh(list);
		assertEquals("1", param("420155").getString("pageId"));
		assertEquals(1, rows(list));
	}

	@Test
	public void foundGroupAsksToSignInFirst() throws Exception {
		MainActivity main = sheQu();
		click(main, R.id.found_group_bt);
		click(popup().getContentView().findViewById(R.id.shequ_found));
		// Signed out, the found entry raises the sign-in dialog and starts no screen.
		assertEquals("您还未登录", dialogTitle());
		assertNull(nextIntent());
	}

	@Test
	public void foundsAGroupFromThePopup() throws Exception {
		signIn();
		MainActivity main = sheQu();
		click(main, R.id.found_group_bt);
		click(popup().getContentView().findViewById(R.id.shequ_found));
		Activity form = next();
		click(form, R.id.found_group);
		// An empty name only toasts and sends no 420152. With a name and description set, the form
		// sends the name, toasts success and finishes.
		assertEquals("小组名称不能为空", toast());
		assertNull(sent("420152"));

		((EditText) form.findViewById(R.id.group_found_et1)).setText("新组");
		((EditText) form.findViewById(R.id.group_found_et2)).setText("说明");
		replyOk("420152", "{}");
		click(form, R.id.found_group);
		assertEquals("新组", param("420152").getString("name"));
		assertEquals("创建成功", toast());
		assertTrue(form.isFinishing());
	}
}
