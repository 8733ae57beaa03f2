/*
 * Checks the my-posts and my-replies tabs of PublishRespondFragment. The first test lists a text,
 * a video and a picture post from 420106, reuses one row view across the kinds, opens a post, and
 * goes back to the main screen. The second switches tabs, opens a reply and pages through 420107.
 */
package com.garbelor.android.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.garbelor.R;
import com.garbelor.android.Activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PublishRespondFragmentTest extends GroupsBase {

	@Test
	public void myPostsShowTextVideoAndPicturePostsAndOpenOne() throws Exception {
		// The literal string "null" marks an absent value: p1 has neither extra, p2 sets the third
		// argument to v2, and p3 sets the fourth to i.png.
		replyOk("420106", "[" + myPost("p1", "文字帖", "null", "null") + "," + myPost("p2", "视频帖", "v2", "null") + ","
				+ myPost("p3", "图片帖", "null", "i.png") + "]");
		FragmentActivity activity = open(PublishRespondFragment.class, null);
		ListView list = (ListView) activity.findViewById(R.id.respond_list);
		assertEquals("30", param("420106").getString("pageNumber"));
		assertTrue(rowTexts(list, 0).contains("文字帖"));
		assertTrue(rowTexts(list, 1).contains("视频帖"));
		assertTrue(rowTexts(list, 2).contains("图片帖"));
		// A row view passed on from a text post to a picture post, and from that to a video post.
		View recycled = list.getAdapter().getView(1, null, list);
		recycled = list.getAdapter().getView(3, recycled, list);
		assertTrue(texts(recycled).contains("图片帖"));
		recycled = list.getAdapter().getView(2, recycled, list);
		assertEquals(View.VISIBLE, recycled.findViewById(R.id.publish_video_image2).getVisibility());

		click(row(list, 0).findViewById(R.id.my_publish_post_layout1));
		Intent post = nextIntent();
		assertEquals(PostsDetailFragment.class.getName(), fragmentOf(post));
		assertEquals("p1", post.getStringExtra("pid"));

		click(activity, R.id.publish_respond_back);
		// Back starts MainActivity and finishes this page.
		assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void myRepliesListPageByPageAndOpenOne() throws Exception {
		reply("420107", "{\"Error\":\"0\",\"PageCount\":\"31\",\"result0\":[" + myPost("p1", "回帖一", "null", "null") + ","
				+ myPost("p2", "回帖二", "null", "null") + "]}");
		FragmentActivity activity = open(PublishRespondFragment.class, null);
		click(activity, R.id.group_radiobutton);
		ListView list = (ListView) activity.findViewById(R.id.response_list);
		// PageCount 31 against a pageNumber of 30 leaves a second page, so loading more asks for
		// pageId 2 and the list reaches four rows.
		assertEquals("30", param("420107").getString("pageNumber"));
		assertTrue(rowTexts(list, 1).contains("回帖二"));
		click(row(list, 1).findViewById(R.id.group_response_layou1));
		assertEquals("p2", nextIntent().getStringExtra("pid"));
		loadMore(list);
		assertEquals("2", param("420107").getString("pageId"));
		assertEquals(4, rows(list));
	}
}
