/*
 * Checks the collected-posts tab of ShouCang2Fragment. Switching to the posts tab lists the 420119
 * reply; tapping a row fetches that post through 420109 before opening PostsDetailFragment;
 * loading more asks for page 2.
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

public class PostsShouCangFragmentTest extends GroupsBase {

	@Test
	public void listsCollectedPostsPageByPageAndOpensOne() throws Exception {
		reply("420119", "{\"Error\":\"0\",\"PageCount\":\"11\",\"result0\":[{\"pid\":\"p1\",\"title\":\"帖一\",\"nickname\":\"甲\","
				+ "\"name\":\"组一\",\"comment_count\":\"3\"},{\"pid\":\"p2\",\"title\":\"帖二\"}]}");
		FragmentActivity activity = open(ShouCang2Fragment.class, null);
		click(activity, R.id.posts_radiobutton);
		ListView list = (ListView) activity.findViewById(R.id.posts_shoucang_list);
		assertEquals("10", param("420119").getString("pageNumber"));
		// The nickname shows with a leading " · ", and comment_count shows next to the group name.
		assertTrue(rowTexts(list, 0).containsAll(Arrays.asList("帖一", " · 甲", "组一", "3")));
		assertTrue(rowTexts(list, 1).contains("帖二"));

		// The open waits on this reply: the intent carries its gid g1 along with the tapped pid
		// p2.
		replyOk("420109", "{\"gid\":\"g1\"}");
		click(row(list, 1).findViewById(R.id.post_shoucang_layout));
		assertEquals("p2", param("420109").getString("pid"));
		Intent post = nextIntent();
		assertEquals(PostsDetailFragment.class.getName(), fragmentOf(post));
		assertEquals("p2", post.getStringExtra("pid"));
		assertEquals("g1", post.getStringExtra("gid"));

		loadMore(list);
		assertEquals("2", param("420119").getString("pageId"));
		// PageCount 11 against a pageNumber of 10 leaves a second page, and the same two rows come
		// back, giving four.
		assertEquals(4, rows(list));
	}
}
