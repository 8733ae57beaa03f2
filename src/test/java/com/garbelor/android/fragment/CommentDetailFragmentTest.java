/*
 * Tests the full comment list of an article and the detail screen of one comment. allComments()
 * opens the list for article a1 from a paged reply. detail() sets up the likers, article and
 * reply-list replies, then taps the first row, so each detail test sees comment c1 by user u5.
 * Sending a reply posts 420145 and then fetches the replies again.
 */
package com.garbelor.android.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.garbelor.R;
import com.garbelor.json.response.ArticleCommentListResult0;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** All comments of an article, one comment with its replies, replying and reporting. */
public class CommentDetailFragmentTest extends SectionE {

	private ListView allComments() throws Exception {
		// A PageCount of 21 leaves a second page, and loadMore fetches it with the same two
		// comments.
		reply("420148", "{\"Error\":\"0\",\"PageCount\":\"21\",\"result0\":[{\"cid\":\"c1\",\"nickname\":\"评一\",\"comment\":\"说得对\","
				+ "\"userid\":\"u5\",\"up_count\":\"3\"},{\"cid\":\"c2\",\"nickname\":\"评二\"}]}");
		return (ListView) open(AllCommentListFragment.class, "articleid", "a1").findViewById(R.id.all_comment_list);
	}

	private FragmentActivity detail() throws Exception {
		replyOk("420150", "[{\"headimgurl\":\"h1\"},{\"headimgurl\":\"h2\"}]");
		replyOk("420135", "{\"title\":\"文章\"}");
		replyOk("420149", "[{\"nickname\":\"回一\",\"userid\":\"u6\"},{\"nickname\":\"回二\"}]");
		// Row 0 is comment c1; its data and the article id travel to the detail screen.
		tapRow(allComments(), 0);
		return next();
	}

	@Test
	public void listsAllCommentsPageByPageAndOpensOne() throws Exception {
		ListView list = allComments();
		assertEquals("a1", param("420148").getString("articleid"));
		loadMore(list);
		assertEquals("2", param("420148").getString("pageId"));
		assertEquals(4, rows(list));
		tapRow(list, 1);
		Intent intent = opened(CommentDetailFragment.class);
		// The tapped comment arrives whole as a serializable extra, not only as its id.
		assertEquals("c2", ((ArticleCommentListResult0) intent.getSerializableExtra("mParam")).getCid());
		assertEquals("a1", intent.getStringExtra("articleid"));
	}

	@Test
	public void showsTheCommentItsLikersItsArticleAndReplies() throws Exception {
		FragmentActivity a = detail();
		assertEquals("c1", param("420150").getString("cid"));
		assertEquals("a1", param("420135").getString("articleid"));
		assertTrue(texts(a).containsAll(java.util.Arrays.asList("评一", "说得对", "3", "文章", "回一")));
		// Two likers in the 420150 reply show the second head and hide the third.
		assertEquals(View.VISIBLE, a.findViewById(R.id.comment_detail_gp_head2).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.comment_detail_gp_head3).getVisibility());
		ListView replies = (ListView) a.findViewById(R.id.comment_detail_list);
		assertEquals(2, rows(replies));
		click(row(replies, 0).findViewById(R.id.genping_head));
		assertEquals("u6", opened(OtherUserFragment.class).getStringExtra("userid"));
	}

	@Test
	public void repliesToTheCommentOfItsArticle() throws Exception {
		signIn();
		FragmentActivity a = detail();
		click(a, R.id.send_imageview);
		// An empty reply is refused before any request.
		assertEquals("内容不能为空", toast());
		assertNull(sent("420145"));
		replyOk("420145", "{}");
		((EditText) a.findViewById(R.id.send_content)).setText("同意");
		click(a, R.id.send_imageview);
		assertEquals("c1", param("420145").getString("supercid"));
		assertEquals("a1", param("420145").getString("articleid"));
		assertEquals("添加跟评成功", toast());
		// Two 420149 requests show that the replies are fetched on opening and again after the
		// reply is added.
		assertEquals(2, sentAll("420149").size());
	}

	@Test
	public void reportLinkAndHeadOpenTheirScreens() throws Exception {
		signIn();
		FragmentActivity a = detail();
		click(a, R.id.comment_detaile_jubao);
		// The report link passes the comment id, and the author's head opens u5's page.
		assertEquals("c1", opened(JuBaoCommentFragment.class).getStringExtra("cid"));
		click(a, R.id.commnet_detail_head);
		assertEquals("u5", opened(OtherUserFragment.class).getStringExtra("userid"));
	}
}
