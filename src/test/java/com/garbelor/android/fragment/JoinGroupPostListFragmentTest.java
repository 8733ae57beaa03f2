package com.garbelor.android.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.ListView;

import com.garbelor.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class JoinGroupPostListFragmentTest extends GroupsBase {

	@Test
	public void listsTheGroupsPostsAndJoinsOrQuits() throws Exception {
		replyOk("420158", "{\"ijoin\":\"0\"}");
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
}
