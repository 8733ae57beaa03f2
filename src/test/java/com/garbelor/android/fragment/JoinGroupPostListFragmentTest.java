/*
 * Tests a group's post list: it asks for pages by gid, shows each post, opens a post's details and
 * toggles joining the group. Later pages are reached by reporting an idle scroll state to the
 * list's own scroll listener through scrollToEnd. With no reply to the first page, scrolling must
 * not send a second request.
 */
package com.garbelor.android.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;

import com.garbelor.R;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class JoinGroupPostListFragmentTest extends GroupsBase {

	@Test
	public void listsTheGroupsPostsAndJoinsOrQuits() throws Exception {
		// ijoin 0 means not joined, so the button starts on the join label.
		replyOk("420158", "{\"ijoin\":\"0\"}");
		// The second post has videoid v2; its row's group_response_layou2 opens the post details
		// with that post's pid.
		replyOk("420105", "[" + myPost("p1", "帖一", "null", "null") + "," + myPost("p2", "视频帖", "v2", "null") + "]");
		FragmentActivity activity = open(JoinGroupPostListFragment.class, "gid", "g1");
		assertEquals("1", param("420105").getString("pageId"));
		assertEquals("g1", param("420105").getString("gid"));
		ListView list = (ListView) activity.findViewById(R.id.join_group_info_list);
		assertEquals(2, rows(list));
		assertTrue(rowTexts(list, 0).contains("帖一"));
		assertTrue(rowTexts(list, 1).contains("视频帖"));
		click(row(list, 1).findViewById(R.id.group_response_layou2));
		Intent post = nextIntent();
		assertEquals(PostsDetailFragment.class.getName(), fragmentOf(post));
		assertEquals("p2", post.getStringExtra("pid"));

		Button join = (Button) activity.findViewById(R.id.josn_grou_info_bt);
		assertTrue(join.isShown());
		assertEquals("加入", join.getText().toString());
		// Both replies are queued because the button alternates: the first tap joins through
		// 420153, the second quits.
		replyOk("420153", "{}");
		replyOk("420154", "{}");
		click(join);
		assertEquals("g1", param("420153").getString("gid"));
		assertEquals("加入成功", toast());
		assertEquals("已加入", join.getText().toString());
		click(join);
		assertEquals("已退出", toast());
		assertEquals("加入", join.getText().toString());
	}

	/** Scrolls the list to its last row and lets it settle there, which asks for the next page. */
	private void scrollToEnd(ListView list) throws InterruptedException {
		if (rows(list) > 0) {
			row(list, rows(list) - 1);
		}
		// ListView has no getter for its scroll listener, so the private mOnScrollListener field
		// is read; settle then lets the page request it starts finish.
		AbsListView.OnScrollListener listener = ReflectionHelpers.getField(list, "mOnScrollListener");
		listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		settle();
	}

	@Test
	public void pagesOnToTheLastPartPage() throws Exception {
		StringBuilder page = new StringBuilder(myPost("p0", "帖", "null", "null"));
		for (int i = 1; i < 10; i++) {
			page.append(",").append(myPost("p" + i, "帖", "null", "null"));
		}
		// PageCount 25 at ten posts a page needs three pages; the two scrolls ask for pages 2 and
		// 3, each answered with the same ten rows, giving 30.
		reply("420105", "{\"Error\":\"0\",\"PageCount\":\"25\",\"result0\":[" + page + "]}");
		FragmentActivity activity = open(JoinGroupPostListFragment.class, "gid", "g1");
		ListView list = (ListView) activity.findViewById(R.id.join_group_info_list);
		scrollToEnd(list);
		scrollToEnd(list);
		assertEquals("3", param("420105").getString("pageId"));
		assertEquals(30, rows(list));
	}

	@Test
	public void scrollingAfterAFailedFirstPageAsksNothing() throws Exception {
		// No reply is queued, so the first page fails and the list stays empty; scrolling then
		// must leave the request count at 1.
		FragmentActivity activity = open(JoinGroupPostListFragment.class, "gid", "g1");
		scrollToEnd((ListView) activity.findViewById(R.id.join_group_info_list));
		assertEquals(1, sentAll("420105").size());
	}
}
