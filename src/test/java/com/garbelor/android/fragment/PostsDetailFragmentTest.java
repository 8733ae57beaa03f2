/*
 * Tests of the post detail screen, run against replies queued by request code. post() queues the
 * post reply (420109) and a paged comment reply (420111), opens PostsDetailFragment for pid p1,
 * and keeps the activity and its comment list in fields that later steps read. Each test clicks
 * views, then checks what was sent through param, sent and sentAll, and what was shown through
 * texts, rowTexts, toast, dialogTitle, popup and the next intent. The flows covered are sign-in
 * gating, liking, answering, following, reporting, sharing and navigation.
 */
package com.garbelor.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garbelor.R;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PostsDetailFragmentTest extends GroupsBase {

	private FragmentActivity activity;
	private ListView list;

	/**
	 * Builds one comment object from its pcid: the comment text is 说 plus pcid and the userid is u
	 * plus pcid, so c2's author is uc2. up_count is always 7. supercomment is spliced in unquoted,
	 * so callers must pass a JSON array literal.
	 */
	private static String comment(String pcid, String nickname, String isup, String supercomment) {
		return "{\"pcid\":\"" + pcid + "\",\"nickname\":\"" + nickname + "\",\"isup\":\"" + isup + "\",\"up_count\":\"7\","
				+ "\"comment\":\"说" + pcid + "\",\"insertdate\":\"\",\"userid\":\"u" + pcid + "\",\"headimgurl\":\"\","
				+ "\"tag\":\"\",\"supercomment\":" + supercomment + "}";
	}

	/** The post p1, opened as the lists open it, with two comments. */
	private void post(String pageCount) throws Exception {
		// The poster u9 and the video v1 named here are read back by the follow and navigation
		// tests. The description 帖文 is the text that prefixes the shared link.
		replyOk("420109", "{\"userid\":\"u9\",\"nickname\":\"楼主\",\"insertdate\":\"今天\",\"headimgurl\":\"\",\"gimgurl\":\"\","
				+ "\"name\":\"组一\",\"vid\":\"v1\",\"bigthumbnail\":\"b.png\",\"title\":\"帖题\",\"description\":\"帖文\","
				+ "\"tag\":\"null\",\"isub\":\"0\"}");
		// PageCount comes from the caller, and 21 leaves a next page for loadMore. c1 carries one
		// answer in its supercomment array. c2 has isup 1, which the like tests expect to block a
		// second like.
		reply("420111", "{\"Error\":\"0\",\"PageCount\":\"" + pageCount + "\",\"result0\":[" + comment("c1", "甲", "0",
				"[{\"nickname\":\"丙\",\"comment\":\"早\"}]") + "," + comment("c2", "乙", "1", "[]") + "]}");
		activity = open(PostsDetailFragment.class, "pid", "p1");
		list = (ListView) activity.findViewById(R.id.posts_list);
	}

	@Test
	public void showsThePostAndPagesItsComments() throws Exception {
		post("21");
		assertEquals("p1", param("420109").getString("pid"));
		assertEquals("20", param("420111").getString("pageNumber"));
		assertTrue(texts(activity).containsAll(Arrays.asList("组一", "楼主", "帖题", "帖文", "关注")));
		// Row 0 shows c1's author after a dot, its text, its up_count 7 and its answer from 丙.
		assertTrue(rowTexts(list, 0).containsAll(Arrays.asList("· 甲", "说c1", "7", "丙", "早", "1")));
		assertTrue(rowTexts(list, 1).contains("· 乙"));
		// With PageCount 21 a second page exists. The same two comments answer it, so the request
		// carries pageId 2 and the list goes from 2 to 4 rows.
		loadMore(list);
		assertEquals("2", param("420111").getString("pageId"));
		assertEquals(4, rows(list));
	}

	@Test
	public void commentsOnThePostOnceSignedIn() throws Exception {
		post("1");
		// The box is still empty, yet the sign-in dialog appears, so the sign-in check runs before
		// the empty-text check.
		click(activity, R.id.send_imageview);
		assertEquals("您还未登录", dialogTitle());
		signIn();
		click(activity, R.id.send_imageview);
		assertEquals("请输入内容", toast());
		assertNull(sent("420110"));

		replyOk("420110", "{}");
		((EditText) activity.findViewById(R.id.send_content)).setText("好帖");
		click(activity, R.id.send_imageview);
		JSONObject sentComment = param("420110");
		assertEquals("p1", sentComment.getString("pid"));
		assertEquals("好帖", sentComment.getString("comment"));
		// A plain comment carries an empty supercid; only an answer to a comment fills it.
		assertEquals("", sentComment.getString("supercid"));
		assertEquals("评论成功", toast());
		// Success reloads the comments once, which makes two 420111 requests counting the first
		// load, and it clears the box.
		assertEquals(2, sentAll("420111").size());
		assertEquals("", ((EditText) activity.findViewById(R.id.send_content)).getText().toString());
	}

	@Test
	public void likesOrAnswersACommentFromItsMenu() throws Exception {
		post("1");
		signIn();
		// List positions run two ahead of row indexes, because position 1 is the post header above
		// the comments.
		list.performItemClick(row(list, 0), 2, 0);
		// c1 is not yet liked, so its menu offers 顶; c2, with isup 1, shows 已顶 further down.
		assertEquals("顶", ((TextView) popup().getContentView().findViewById(R.id.ding_tv)).getText().toString());
		replyOk("420112", "{}");
		click(popup().getContentView().findViewById(R.id.ding_tv));
		assertEquals("c1", param("420112").getString("pcid"));
		assertEquals("评论点赞成功", toast());
		assertEquals(2, sentAll("420111").size());

		// Choosing answer in c2's menu turns the next send into an answer whose supercid is c2.
		list.performItemClick(row(list, 1), 3, 0);
		assertEquals("已顶", ((TextView) popup().getContentView().findViewById(R.id.ding_tv)).getText().toString());
		click(popup().getContentView().findViewById(R.id.huifu_vt));
		((EditText) activity.findViewById(R.id.send_content)).setText("回你");
		replyOk("420110", "{}");
		click(activity, R.id.send_imageview);
		assertEquals("c2", param("420110").getString("supercid"));
	}

	@Test
	public void tappingThePostAboveTheCommentsOpensNoMenu() throws Exception {
		post("1");
		// Position 1 is the post itself, and clicking it opens no comment menu.
		list.performItemClick(list.getChildAt(1), 1, 0);
		assertNull(popup());
	}

	@Test
	public void aCommentAfterAReplyGoesToThePost() throws Exception {
		post("1");
		signIn();
		list.performItemClick(row(list, 1), 3, 0);
		click(popup().getContentView().findViewById(R.id.huifu_vt));
		EditText input = (EditText) activity.findViewById(R.id.send_content);
		input.setText("回你");
		replyOk("420110", "{}");
		click(activity, R.id.send_imageview);
		assertEquals("c2", param("420110").getString("supercid"));
		// Once the answer is sent, the reply target is dropped, so this send is a plain comment
		// with an empty supercid.
		input.setText("好帖");
		click(activity, R.id.send_imageview);
		assertEquals("好帖", param("420110").getString("comment"));
		assertEquals("", param("420110").getString("supercid"));
	}

	@Test
	public void likesACommentFromItsRowOnce() throws Exception {
		post("1");
		replyOk("420112", "{}");
		// The row's own like button sends the like directly, with no menu, and raises c1's shown
		// count from 7 to 8 in place.
		click(row(list, 0).findViewById(R.id.post_ding_layout));
		assertEquals("c1", param("420112").getString("pcid"));
		assertEquals("评论点赞成功", toast());
		assertEquals("8", ((TextView) row(list, 0).findViewById(R.id.group_frame_listitems)).getText().toString());
		// c2 already has isup 1, so its button only shows 已顶, and 420112 stays at one request.
		click(row(list, 1).findViewById(R.id.post_ding_layout));
		assertEquals("已顶", toast());
		assertEquals(1, sentAll("420112").size());
	}

	@Test
	public void likingACommentWithoutACountCountsOne() throws Exception {
		post("1");
		// The refreshed page holds one comment, c3, whose up_count is empty. It is given to
		// replyOk as a bare array rather than the paged envelope used by post().
		replyOk("420111", "[" + comment("c3", "丙", "0", "[]").replace("\"up_count\":\"7\"", "\"up_count\":\"\"") + "]");
		pullToRefresh(list);
		replyOk("420112", "{}");
		click(row(list, 0).findViewById(R.id.post_ding_layout));
		assertEquals("c3", param("420112").getString("pcid"));
		// An empty count starts from zero, so one like shows 1.
		assertEquals("1", ((TextView) row(list, 0).findViewById(R.id.group_frame_listitems)).getText().toString());
	}

	@Test
	public void followsAndUnfollowsThePoster() throws Exception {
		post("1");
		Button follow = (Button) activity.findViewById(R.id.group_fram_gz_bt);
		// Follow (400133) and unfollow (400134) are both queued up front. Each click sends the
		// poster's userid u9 and flips the button's label.
		replyOk("400133", "{}");
		replyOk("400134", "{}");
		click(follow);
		assertEquals("u9", param("400133").getString("userid"));
		assertEquals("已关注", follow.getText().toString());
		click(follow);
		assertEquals("u9", param("400134").getString("userid"));
		assertEquals("关注", follow.getText().toString());
	}

	@Test
	public void posterButtonsWaitForThePost() throws Exception {
		// Only comments are queued, with no post reply (420109), so the poster's details never
		// arrive and the follow button and avatar must do nothing.
		replyOk("420111", "[" + comment("c1", "甲", "0", "[]") + "]");
		activity = open(PostsDetailFragment.class, "pid", "p1");
		click(activity, R.id.group_fram_gz_bt);
		click(activity, R.id.group_frame_iv1);
		assertNull(sent("400133"));
		assertNull(nextIntent());
	}

	@Test
	public void reportsThePostOnceSignedIn() throws Exception {
		post("1");
		// The report entry needs a sign-in. Once signed in, it starts JuBaoFragment with the pid.
		click(activity, R.id.right_menu);
		click(popup().getContentView().findViewById(R.id.jubao_layout));
		assertEquals("您还未登录", dialogTitle());
		signIn();
		click(popup().getContentView().findViewById(R.id.jubao_layout));
		Activity report = next();
		assertEquals("p1", report.getIntent().getStringExtra("pid"));
		assertEquals(JuBaoFragment.class.getName(), fragmentOf(report.getIntent()));
		click(report, R.id.jubao_bt);
		// An empty report is refused with a toast before any 420116 request is made.
		assertEquals("请输入举报内容", toast());
		assertNull(sent("420116"));
		((EditText) report.findViewById(R.id.jubao_content)).setText("广告");
		replyOk("420116", "{}");
		click(report, R.id.jubao_bt);
		assertEquals("举报成功", toast());
		assertEquals("p1", param("420116").getString("pid"));
		assertEquals("广告", param("420116").getString("content"));
		assertTrue(report.isFinishing());
	}

	@Test
	public void aReportThatFailsIsNotToldAsSent() throws Exception {
		// No 420116 reply is queued here. The content is still sent, but the screen must show the
		// connection-failure toast and stay open.
		FragmentActivity report = open(JuBaoFragment.class, "pid", "p1");
		((EditText) report.findViewById(R.id.jubao_content)).setText("广告");
		click(report, R.id.jubao_bt);
		assertEquals("广告", param("420116").getString("content"));
		assertEquals("连接服务器失败，请稍后再试", toast());
		assertFalse(report.isFinishing());
	}

	@Test
	public void sharesThePostsShortLinkBySms() throws Exception {
		post("1");
		signIn();
		// The short link comes back from 420115, and the SMS body is the description 帖文 followed
		// directly by that link.
		replyOk("420115", "{\"linkshort\":\"http://s.example/p1\"}");
		click(activity, R.id.right_menu);
		click(popup().getContentView().findViewById(R.id.share_layout));
		assertEquals("p1", param("420115").getString("pid"));
		click(popup().getContentView().findViewById(R.id.xin_xi_share));
		Intent sms = nextIntent();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("帖文http://s.example/p1", sms.getStringExtra("sms_body"));
	}

	@Test
	public void opensThePosterTheVideoAndACommenter() throws Exception {
		post("1");
		// The poster avatar opens UserInfoFragment with u9 and the video image opens
		// VideoDetailFragment with v1. A comment's avatar opens its author: uc2 for c2, as built
		// by comment().
		click(activity, R.id.group_frame_iv1);
		Intent poster = nextIntent();
		assertEquals(UserInfoFragment.class.getName(), fragmentOf(poster));
		assertEquals("u9", poster.getStringExtra("userid"));
		click(activity, R.id.group_fram_iv2);
		Intent video = nextIntent();
		assertEquals(VideoDetailFragment.class.getName(), fragmentOf(video));
		assertEquals("v1", video.getStringExtra("vid"));
		click(row(list, 1).findViewById(R.id.group_frame_items_iv1));
		assertEquals("uc2", nextIntent().getStringExtra("userid"));
	}
}
