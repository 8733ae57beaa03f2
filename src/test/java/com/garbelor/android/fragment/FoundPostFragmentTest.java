/*
 * Tests the new-post screen of a group, opened with gid g1. One test walks through the checks in
 * order, title first and then tag, before a post goes out with the group, title and chosen tag and
 * the screen closes. The other checks that the gallery choice of the picture button starts a
 * content request.
 */
package com.garbelor.android.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.garbelor.R;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class FoundPostFragmentTest extends GroupsBase {

	@Test
	public void postsToTheGroupOnceTitleContentAndTagAreGiven() throws Exception {
		FragmentActivity activity = open(FoundPostFragment.class, "gid", "g1");
		// With nothing filled in, the title check fails first.
		click(activity, R.id.found_post_bt);
		assertEquals("标题不能为空", toast());
		((EditText) activity.findViewById(R.id.found_post_title_et)).setText("标题");
		((EditText) activity.findViewById(R.id.found_post_content_et)).setText("内容");
		click(activity, R.id.found_post_bt);
		// With title and content but no tag, the post is refused and nothing is sent.
		assertEquals("需要选择其中一个标签", toast());
		assertNull(sent("420108"));

		replyOk("420108", "{}");
		// The second tag button is expected to send the tag 分享.
		click(activity, R.id.found_post_tag_bt2);
		click(activity, R.id.found_post_bt);
		JSONObject post = param("420108");
		assertEquals("g1", post.getString("gid"));
		assertEquals("标题", post.getString("title"));
		assertEquals("分享", post.getString("tag"));
		assertEquals("创建成功", toast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void picksAPictureFromTheGallery() throws Exception {
		FragmentActivity activity = open(FoundPostFragment.class, "gid", "g1");
		click(activity, R.id.found_post_image_iv);
		click(popup().getContentView().findViewById(R.id.btn_pick_photo));
		// Only the action of the gallery intent is checked; no picture is returned.
		assertEquals(Intent.ACTION_GET_CONTENT, nextIntent().getAction());
	}
}
