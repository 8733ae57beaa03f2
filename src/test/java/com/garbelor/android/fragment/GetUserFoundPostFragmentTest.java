/*
 * Tests the posts and comments tabs of another user's profile screen, opened with userid u5. Posts
 * come in pages and open their detail. A type "1" comment asks 420109 for the post's group before
 * opening the post, while a type "0" comment opens a video. An empty reply shows the empty label
 * on both tabs, and a count that is a whole number of pages stops paging after the last page.
 */
package com.garbelor.android.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.garbelor.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A user's posts and comments: the two tabs of the user's profile. */
public class GetUserFoundPostFragmentTest extends GroupsBase {

	/**
	 * Builds one comment item: the type picks what was commented, and the id fills pid, vid and
	 * the comment text 评<id>, so "p1" gives 评p1.
	 */
	private static String comment(String type, String id, String title) {
		return "{\"type\":\"" + type + "\",\"cid\":\"c\",\"supercid\":\"\",\"comment\":\"评" + id + "\",\"tag\":\"\",\"pid\":\"" + id
				+ "\",\"vid\":\"" + id + "\",\"title\":\"" + title + "\",\"imgurl\":\"\",\"videoid\":\"\",\"thumbnail\":\"\",\"player\":\"\"}";
	}

	@Test
	public void listsTheUsersPostsPageByPageAndOpensOne() throws Exception {
		reply("400149", "{\"Error\":\"0\",\"PageCount\":\"11\",\"result0\":[" + myPost("p1", "帖一", "null", "null") + ","
				+ myPost("p2", "帖二", "null", "null") + "]}");
		FragmentActivity activity = open(PuTongUserInfoFragment.class, "userid", "u5");
		ListView list = (ListView) activity.findViewById(R.id.found_post_list);
		assertEquals("u5", param("400149").getString("userid"));
		// Posts are asked for 10 per page.
		assertEquals("10", param("400149").getString("pageNumber"));
		assertTrue(rowTexts(list, 1).contains("帖二"));
		// Tapping row 1's layout opens post p2.
		click(row(list, 1).findViewById(R.id.other_user_layou));
		Intent post = nextIntent();
		assertEquals(PostsDetailFragment.class.getName(), fragmentOf(post));
		assertEquals("p2", post.getStringExtra("pid"));
		loadMore(list);
		assertEquals("2", param("400149").getString("pageId"));
		// PageCount 11 leaves a second page, so 2 + 2 = 4 rows.
		assertEquals(4, rows(list));
	}

	@Test
	public void listsTheUsersCommentsAndOpensWhatWasCommented() throws Exception {
		replyOk("400151", "[" + comment("1", "p1", "帖一") + "," + comment("0", "v2", "视频二") + "]");
		FragmentActivity activity = open(PuTongUserInfoFragment.class, "userid", "u5");
		// The comments are checked after switching to their tab with the third info button.
		click(activity, R.id.putong_info_bt3);
		ListView list = (ListView) activity.findViewById(R.id.comment_listview);
		assertEquals("u5", param("400151").getString("userid"));
		assertTrue(rowTexts(list, 0).contains("评p1"));
		assertTrue(rowTexts(list, 1).contains("视频二"));

		// The group reply's gid is put into the post intent together with the pid.
		replyOk("420109", "{\"gid\":\"g1\"}");
		click(row(list, 0).findViewById(R.id.comment_post_layout));
		assertEquals("p1", param("420109").getString("pid"));
		Intent post = nextIntent();
		assertEquals("p1", post.getStringExtra("pid"));
		assertEquals("g1", post.getStringExtra("gid"));
		click(row(list, 1).findViewById(R.id.comment_video_layout));
		Intent video = nextIntent();
		assertEquals(VideoDetailFragment.class.getName(), fragmentOf(video));
		assertEquals("v2", video.getStringExtra("vid"));
	}

	@Test
	public void showsTheEmptyViewWhenTheUserHasNone() throws Exception {
		// PageCount 0 and no result0 leave both lists empty.
		reply("400149", "{\"Error\":\"0\",\"PageCount\":\"0\"}");
		reply("400151", "{\"Error\":\"0\",\"PageCount\":\"0\"}");
		FragmentActivity activity = open(PuTongUserInfoFragment.class, "userid", "u5");
		assertTrue(texts(activity.findViewById(R.id.found_post_list)).contains("暂无内容"));
		click(activity, R.id.putong_info_bt3);
		assertTrue(texts(activity.findViewById(R.id.comment_listview)).contains("暂无内容"));
	}

	@Test
	public void asksNoPagePastACountThatIsAWholeNumberOfPages() throws Exception {
		// 20 items at 10 per page is exactly two pages.
		reply("400149", "{\"Error\":\"0\",\"PageCount\":\"20\",\"result0\":[" + myPost("p1", "帖一", "null", "null") + ","
				+ myPost("p2", "帖二", "null", "null") + "]}");
		FragmentActivity activity = open(PuTongUserInfoFragment.class, "userid", "u5");
		ListView list = (ListView) activity.findViewById(R.id.found_post_list);
		loadMore(list);
		loadMore(list);
		// The second loadMore finds no third page, so only the opening request and one more are
		// sent, and the list stays at 4 rows.
		assertEquals(2, sentAll("400149").size());
		assertEquals(4, rows(list));
	}
}
