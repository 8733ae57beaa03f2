/*
 * Tests a group's post list screen, opened with gid g1. group() answers the group info request and
 * the first article page, then opens the screen. The tests read the header and article rows, page
 * and open articles, join and quit only after sign-in, and write an article. They also open group
 * details with member heads, recover from a failed pull to refresh, and check that join sends
 * nothing when no group info has arrived.
 */
package com.garbelor.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garbelor.R;

import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class GroupPostListFragmentTest extends GroupsBase {

	private FragmentActivity group() throws Exception {
		// A "null" description is shown as an empty string, and ijoin "0" makes the button read "+
		// 加入".
		replyOk("420158", "{\"name\":\"组一\",\"description\":\"null\",\"nickname\":\"长\",\"subcount\":\"9\","
				+ "\"articlecount\":\"4\",\"ijoin\":\"0\"}");
		// a1 has the image url "null"; a2 has an image and a nickname, shown as "by :乙". PageCount
		// 21 at 20 per page leaves a second page.
		reply("420132", "{\"Error\":\"0\",\"PageCount\":\"21\",\"result0\":[{\"articleid\":\"a1\",\"imgurl\":\"null\","
				+ "\"title\":\"文一\"},{\"articleid\":\"a2\",\"imgurl\":\"i.png\",\"title\":\"文二\",\"nickname\":\"乙\"}]}");
		return open(GroupPostListFragment.class, "gid", "g1");
	}

	@Test
	public void showsTheGroupAndPagesItsArticles() throws Exception {
		FragmentActivity activity = group();
		assertEquals("g1", param("420158").getString("gid"));
		assertEquals("20", param("420132").getString("pageNumber"));
		assertTrue(texts(activity).containsAll(Arrays.asList("组一", "", "小组长  :  长", "小组成员  :  9", "+ 加入")));
		ListView list = (ListView) activity.findViewById(R.id.join_group_info_list);
		assertTrue(rowTexts(list, 0).contains("文一"));
		assertTrue(rowTexts(list, 1).containsAll(Arrays.asList("<< 文二 >>", "by :乙")));
		click(row(list, 0).findViewById(R.id.group_layout));
		Intent article = nextIntent();
		assertEquals(ArticleDetailFragment.class.getName(), fragmentOf(article));
		assertEquals("a1", article.getStringExtra("articleid"));
		loadMore(list);
		assertEquals("2", param("420132").getString("pageId"));
		assertEquals(4, rows(list));
	}

	@Test
	public void joinsAndQuitsOnceSignedIn() throws Exception {
		FragmentActivity activity = group();
		// The join button is found through the list, inside its header.
		Button join = (Button) activity.findViewById(R.id.join_group_info_list).findViewById(R.id.josn_grou_info_bt);
		click(join);
		// Signed out, join shows the sign-in dialog and sends nothing.
		assertEquals("您还未登录", dialogTitle());
		assertNull(sent("420153"));
		signIn();
		replyOk("420153", "{}");
		replyOk("420154", "{}");
		// Once signed in, the same button sends 420153 and reads 已加入; a second tap sends 420154
		// and reads "+ 加入" again, with a toast each time.
		click(join);
		assertEquals("g1", param("420153").getString("gid"));
		assertEquals("加入成功", toast());
		assertEquals("已加入", join.getText().toString());
		click(join);
		assertEquals("g1", param("420154").getString("gid"));
		assertEquals("退出小组", toast());
		assertEquals("+ 加入", join.getText().toString());
	}

	@Test
	public void writesAnArticleOnceSignedIn() throws Exception {
		FragmentActivity activity = group();
		click(activity, R.id.xuanfu_back_qianbi);
		assertEquals("您还未登录", dialogTitle());
		assertNull(nextIntent());
		signIn();
		click(activity, R.id.xuanfu_back_qianbi);
		Intent edit = nextIntent();
		assertEquals(EditArticleFragment.class.getName(), fragmentOf(edit));
		assertEquals("g1", edit.getStringExtra("gid"));
	}

	@Test
	public void groupDetailsShowInfoMembersAndJoin() throws Exception {
		FragmentActivity activity = group();
		replyOk("420159", "[{\"headimgurl\":\"h1.png\"},{\"headimgurl\":\"h2.png\"}]");
		click(activity, R.id.group_post_layout);
		Activity details = next();
		assertEquals("g1", param("420159").getString("gid"));
		// Member heads are asked for 6 per page; the two replies fill heads 1 and 2 and hide head
		// 3.
		assertEquals("6", param("420159").getString("pageNumber"));
		assertTrue(texts(details).containsAll(Arrays.asList("组一", "小组长  :长", "小组文章  :  4", "+ 加入")));
		assertEquals(View.VISIBLE, details.findViewById(R.id.group_user_head2).getVisibility());
		assertEquals(View.GONE, details.findViewById(R.id.group_user_head3).getVisibility());

		signIn();
		replyOk("420153", "{}");
		click(details, R.id.group_details_bt);
		assertEquals("加入成功", toast());
		assertEquals("已加入", ((TextView) details.findViewById(R.id.group_details_bt)).getText().toString());
	}

	@Test
	public void aFailedRefreshIsToldAndCanBePulledAgain() throws Exception {
		FragmentActivity activity = group();
		ListView list = (ListView) activity.findViewById(R.id.join_group_info_list);
		// The article reply is kept as the file 420132.json under replies. Deleting it makes the
		// next pull fail, and writing the saved bytes back lets the second pull succeed.
		File articles = new File(replies, "420132.json");
		byte[] reply = Files.readAllBytes(articles.toPath());
		articles.delete();
		pullToRefresh(list);
		assertEquals("连接服务器失败，请稍后再试", toast());
		Files.write(articles.toPath(), reply);
		pullToRefresh(list);
		int firstPages = 0;
		for (JSONObject sent : sentAll("420132")) {
			firstPages += "1".equals(sent.getJSONObject("Param").getString("pageId")) ? 1 : 0;
		}
		// Three first-page requests: the opening load, the failed pull and the second pull.
		assertEquals(3, firstPages);
		assertEquals(4, rows(list));
	}

	@Test
	public void joinTappedWithoutTheGroupInfoSendsNothing() throws Exception {
		// The group info reply is not set here and the article list is empty, so neither join
		// button, in the list header or on the details screen, may send a request.
		reply("420132", "{\"Error\":\"0\",\"PageCount\":\"1\"}");
		signIn();
		FragmentActivity activity = open(GroupPostListFragment.class, "gid", "g1");
		click(activity.findViewById(R.id.join_group_info_list).findViewById(R.id.josn_grou_info_bt));
		click(activity, R.id.group_post_layout);
		click(next(), R.id.group_details_bt);
		assertNull(sent("420153"));
		assertNull(sent("420154"));
	}
}
