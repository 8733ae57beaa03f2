package com.garbelor.android.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garbelor.R;
import com.garbelor.json.response.ArticleCommentListResult0;
import com.garbelor.json.response.ArticleDetalResult0;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An article, its hot comments and the actions of its floating bar and menu. */
public class ArticleDetailFragmentTest extends SectionE {

	private FragmentActivity article() throws Exception {
		return article("[{\"cid\":\"c1\",\"nickname\":\"评一\",\"up_count\":\"3\",\"isup\":\"0\",\"userid\":\"u5\"},{\"cid\":\"c2\",\"nickname\":\"评二\"}]");
	}

	private FragmentActivity article(String comments) throws Exception {
		replyOk("420135", "{\"articleid\":\"a1\",\"title\":\"文章\",\"nickname\":\"作者\",\"userid\":\"u9\","
				+ "\"body\":\"%3Cb%3E%E6%96%87%3C%2Fb%3E\",\"iup\":\"0\",\"ifav\":\"0\",\"isub\":\"0\"}");
		replyOk("420147", comments);
		return open(ArticleDetailFragment.class, "articleid", "a1");
	}

	private ListView comments(FragmentActivity a) {
		return (ListView) a.findViewById(R.id.article_detaile_list);
	}

	@Test
	public void showsTheArticle() throws Exception {
		FragmentActivity a = article();
		assertEquals("a1", param("420135").getString("articleid"));
		assertTrue(texts(a).containsAll(java.util.Arrays.asList("文章", "作者", "+ 关注")));
		assertTrue(shadowOf((android.webkit.WebView) a.findViewById(R.id.article_detaile_tv)).getLastLoadDataWithBaseURL().data.contains("<b>文</b>"));
	}

	@Test
	public void listsHotCommentsThatOpenTheirDetail() throws Exception {
		ListView list = comments(article());
		assertEquals("a1", param("420147").getString("articleid"));
		assertEquals(2, rows(list));
		click(row(list, 1).findViewById(R.id.article_layout));
		Intent intent = opened(CommentDetailFragment.class);
		assertEquals("a1", intent.getStringExtra("articleid"));
		assertEquals("c2", ((ArticleCommentListResult0) intent.getSerializableExtra("mParam")).getCid());
	}

	@Test
	public void likingACommentCountsItOnce() throws Exception {
		ListView list = comments(article());
		replyOk("420146", "{}");
		click(row(list, 0).findViewById(R.id.article_comment_dianzan));
		assertEquals("c1", param("420146").getString("cid"));
		assertEquals("点赞评论成功", toast());
		View liked = row(list, 0);
		assertEquals("4", ((TextView) liked.findViewById(R.id.article_comment_zancount)).getText().toString());
		click(liked.findViewById(R.id.article_comment_dianzan));
		assertEquals("已点赞", toast());
	}

	@Test
	public void likingACommentWithoutACountCountsOne() throws Exception {
		ListView list = comments(article("[{\"cid\":\"c3\",\"isup\":\"0\"}]"));
		replyOk("420146", "{}");
		click(row(list, 0).findViewById(R.id.article_comment_dianzan));
		assertEquals("c3", param("420146").getString("cid"));
		assertEquals("1", ((TextView) row(list, 0).findViewById(R.id.article_comment_zancount)).getText().toString());
	}

	@Test
	public void commenterAvatarOpensTheUser() throws Exception {
		click(row(comments(article()), 0).findViewById(R.id.article_comment_user_head));
		assertEquals("u5", opened(OtherUserFragment.class).getStringExtra("userid"));
	}

	@Test
	public void likesTheArticleOnce() throws Exception {
		signIn();
		FragmentActivity a = article();
		replyOk("420141", "{}");
		click(a, R.id.xuanfu_dianzan);
		assertEquals("点赞文章成功", toast());
		click(a, R.id.xuanfu_dianzan);
		assertEquals("已点赞", toast());
		assertEquals(1, sentAll("420141").size());
	}

	@Test
	public void favouriteTogglesWithTheReplies() throws Exception {
		signIn();
		FragmentActivity a = article();
		replyOk("420137", "{}");
		replyOk("420138", "{}");
		click(a, R.id.xuanfu_shoucang);
		assertEquals("收藏成功", toast());
		click(a, R.id.xuanfu_shoucang);
		assertEquals("a1", param("420138").getString("articleid"));
		assertEquals("取消收藏文章", toast());
	}

	@Test
	public void commentsFromThePopupAndReloadsTheHotList() throws Exception {
		signIn();
		FragmentActivity a = article();
		click(a, R.id.xuanfu_comment);
		View box = popup().getContentView();
		click(box.findViewById(R.id.send_imageview));
		assertEquals("内容不能为空", toast());
		assertNull(sent("420145"));
		replyOk("420145", "{}");
		((EditText) box.findViewById(R.id.send_content)).setText("写得好");
		click(box.findViewById(R.id.send_imageview));
		assertEquals("写得好", param("420145").getString("comment"));
		assertEquals("添加成功", toast());
		assertEquals(2, sentAll("420147").size());
	}

	@Test
	public void followsAndUnfollowsTheAuthorAndOpensHim() throws Exception {
		signIn();
		FragmentActivity a = article();
		replyOk("400133", "{}");
		replyOk("400134", "{}");
		TextView follow = (TextView) a.findViewById(R.id.article_detaile_guanzhu_bt);
		click(follow);
		assertEquals("u9", param("400133").getString("userid"));
		assertEquals("已关注", follow.getText().toString());
		click(follow);
		assertEquals("+ 关注", follow.getText().toString());
		click(a, R.id.article_detaile_head);
		assertEquals("u9", opened(OtherUserFragment.class).getStringExtra("userid"));
	}

	@Test
	public void moreOpensAllCommentsAndTheMenuOpensTheReport() throws Exception {
		signIn();
		FragmentActivity a = article();
		click(a, R.id.article_detail_more);
		Intent all = opened(AllCommentListFragment.class);
		assertEquals("a1", all.getStringExtra("articleid"));
		assertEquals("u9", ((ArticleDetalResult0) all.getSerializableExtra("articleParam")).getUserid());
		click(a, R.id.article_detaile_jubao);
		click(popup().getContentView().findViewById(R.id.jubao_layout));
		assertEquals("a1", opened(JuBaoArticleFragment.class).getStringExtra("articleid"));
	}

	@Test
	public void sharesWithTheShortLink() throws Exception {
		signIn();
		FragmentActivity a = article();
		replyOk("420143", "{\"linkshort\":\"http://s/2\"}");
		click(a, R.id.article_detaile_jubao);
		click(popup().getContentView().findViewById(R.id.share_layout));
		assertEquals("a1", param("420143").getString("articleid"));
		click(popup().getContentView().findViewById(R.id.chizhi_xinxi));
		assertTrue(nextIntent().getStringExtra("sms_body").endsWith("http://s/2"));
	}
}
