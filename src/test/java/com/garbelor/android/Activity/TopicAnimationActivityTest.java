/*
 * Covers the topic flow from the TopicAnim1Activity cover to TopicAnimationActivity. cover queues
 * the topic reply (420162) and starts the cover with topicid t1. page queues the hot comments
 * (420173), providers (420163), related articles (420164) and video detail (410102), then opens
 * the cover and swipes up so the page starts with the cover's topic. Tests tap the page's views
 * and check the requests sent, toasts, and the activities or fragments opened, signing in first
 * where an action needs a user.
 */
package com.garbelor.android.Activity;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garbelor.R;
import com.garbelor.android.fragment.ArticleDetailFragment;
import com.garbelor.android.fragment.OtherUserFragment;
import com.garbelor.android.fragment.PlayerTopicFragment;
import com.garbelor.android.fragment.SectionE;
import com.garbelor.android.fragment.TopicAnimationFragment4;
import com.garbelor.json.response.TopicBasicInfoRsult0;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The topic cover and the topic page with its comments, providers and articles. */
public class TopicAnimationActivityTest extends SectionE {

	private TopicAnim1Activity cover() throws Exception {
		// The body is percent-encoded and must reach the page's WebView decoded; vid v1 is what
		// the page's video requests later carry.
		replyOk("420162", "{\"topicid\":\"t1\",\"title\":\"话题\",\"digest\":\"摘要\",\"body\":\"%3Cp%3E%E6%AD%A3%E6%96%87%3C%2Fp%3E\","
				+ "\"bigthumbnail\":\"b.jpg\",\"vid\":\"v1\",\"ifav\":\"0\"}");
		return start(new Intent(RuntimeEnvironment.getApplication(), TopicAnim1Activity.class).putExtra("topicid", "t1"));
	}

	/**
	 * A down at y 500 and an up at y 100 nine milliseconds later make a quick 400-pixel upward
	 * move, which the cover takes as the swipe to the page.
	 */
	private static void swipeUp(TopicAnim1Activity cover) {
		long t = SystemClock.uptimeMillis();
		cover.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
		cover.onTouchEvent(MotionEvent.obtain(t, t + 9, MotionEvent.ACTION_UP, 10, 100, 0));
	}

	/**
	 * Default detail with a videoid and no player, so the image tap plays in the embedded
	 * fragment.
	 */
	private TopicAnimationActivity page() throws Exception {
		return page("{\"videoid\":\"yk1\"}");
	}

	private TopicAnimationActivity page(String video) throws Exception {
		replyOk("420173", "[{\"cid\":\"c1\",\"nickname\":\"评一\",\"up_count\":\"3\",\"isup\":\"0\",\"userid\":\"u5\"},{\"cid\":\"c2\",\"nickname\":\"评二\"}]");
		replyOk("420163", "[{\"userid\":\"u7\",\"nickname\":\"甲\",\"type\":\"作者\"},{\"userid\":\"u8\",\"nickname\":\"乙\"}]");
		replyOk("420164", "[{\"articleid\":\"a1\",\"title\":\"文一\"},{\"articleid\":\"a2\",\"title\":\"文二\"}]");
		// All four replies are queued before the cover opens, since the page asks for them as soon
		// as it starts.
		replyOk("410102", video);
		TopicAnim1Activity cover = cover();
		swipeUp(cover);
		// next() returns the activity the swipe started.
		return next();
	}

	@Test
	public void coverShowsTheTopicAndASwipeUpOpensItsPage() throws Exception {
		TopicAnim1Activity cover = cover();
		assertEquals("t1", param("420162").getString("topicid"));
		assertTrue(texts(cover).containsAll(java.util.Arrays.asList("话题", "摘要")));
		swipeUp(cover);
		Intent intent = nextIntent();
		assertEquals(TopicAnimationActivity.class.getName(), intent.getComponent().getClassName());
		// The whole topic reply travels to the page as a serializable extra, not just its id.
		assertEquals("t1", ((TopicBasicInfoRsult0) intent.getSerializableExtra("topicBasicInfo")).getTopicid());
	}

	@Test
	public void pageShowsTheBodyAndBackGoesHome() throws Exception {
		TopicAnimationActivity a = page();
		assertEquals("v1", param("410102").getString("vid"));
		assertEquals("话题", ((TextView) a.findViewById(R.id.topic_title2)).getText().toString());
		android.webkit.WebView body = (android.webkit.WebView) a.findViewById(R.id.topic_content2);
		assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("<p>正文</p>"));
		TopicAnimationActivity.JsInteration page = (TopicAnimationActivity.JsInteration) shadowOf(body).getJavascriptInterface("Android");
		// getAllimg takes a comma-separated list with a trailing comma; showImage then opens the
		// viewer at b.jpg's zero-based position, 1.
		page.getAllimg("a.jpg,b.jpg,");
		page.showImage("b.jpg");
		assertEquals(1, nextIntent().getIntExtra("image_index", -1));
		// Back on the topic page goes to MainActivity.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
	}

	@Test
	public void hotCommentsAreListedAndALikeCountsOnTheReply() throws Exception {
		signIn();
		ListView list = (ListView) page().findViewById(R.id.topic_anim2_list);
		assertEquals("t1", param("420173").getString("topicid"));
		assertEquals(2, rows(list));
		replyOk("420171", "{}");
		// c1 starts at up_count 3 and isup 0; the like sends 420171 and the row then shows 4.
		click(row(list, 0).findViewById(R.id.topic_anim2_dianzan));
		assertEquals("c1", param("420171").getString("cid"));
		assertEquals("点赞评论成功", toast());
		View again = row(list, 0);
		assertEquals("4", ((TextView) again.findViewById(R.id.topic_anim2_upcount)).getText().toString());
		// A second tap only toasts 已点赞, so 420171 is sent once.
		click(again.findViewById(R.id.topic_anim2_dianzan));
		assertEquals("已点赞", toast());
		assertEquals(1, sentAll("420171").size());
	}

	@Test
	public void commenterAvatarOpensTheUser() throws Exception {
		ListView list = (ListView) page().findViewById(R.id.topic_anim2_list);
		// The avatar of row 0 opens c1's user, u5.
		click(row(list, 0).findViewById(R.id.topic_anim_2_image));
		assertEquals("u5", opened(OtherUserFragment.class).getStringExtra("userid"));
	}

	@Test
	public void providersShowAndOpenTheirUsers() throws Exception {
		TopicAnimationActivity a = page();
		// Only the first provider has a type, so 作者 comes from it; topic_anima3_iamge2 is the
		// second provider's image and opens u8.
		assertTrue(texts(a).containsAll(java.util.Arrays.asList("甲", "作者", "乙")));
		click(a, R.id.topic_anima3_iamge2);
		assertEquals("u8", opened(OtherUserFragment.class).getStringExtra("userid"));
	}

	@Test
	public void relatedArticlesAreListedAndOpen() throws Exception {
		ListView list = (ListView) page().findViewById(R.id.topic_anim3_list);
		// Related articles are asked for from pageId 1.
		assertEquals("1", param("420164").getString("pageId"));
		assertEquals(2, rows(list));
		click(row(list, 1).findViewById(R.id.topic_anim3_layout));
		assertEquals("a2", opened(ArticleDetailFragment.class).getStringExtra("articleid"));
	}

	@Test
	public void imageTapRecordsTheViewAndPlaysTheVideo() throws Exception {
		TopicAnimationActivity a = page();
		click(a, R.id.topic_anim2_image);
		// The tap sends 410112 with the topic's vid, then, with no player URL, shows
		// PlayerTopicFragment in topic_manition_layout with the detail's videoid.
		assertEquals("v1", param("410112").getString("vid"));
		PlayerTopicFragment player = (PlayerTopicFragment) a.getSupportFragmentManager().findFragmentById(R.id.topic_manition_layout);
		assertEquals("yk1", player.getArguments().getString("videoid"));
	}

	@Test
	public void imageTapOpensTheWebPlayerOfAVideoThatHasOne() throws Exception {
		// With a player URL in the detail, the tap opens WebPlayerActivity with that URL instead.
		click(page("{\"videoid\":\"yk1\",\"player\":\"http://p/1\"}"), R.id.topic_anim2_image);
		Intent intent = nextIntent();
		assertEquals(WebPlayerActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("http://p/1", intent.getStringExtra("player"));
	}

	@Test
	public void favouriteTogglesWithTheReplies() throws Exception {
		signIn();
		TopicAnimationActivity a = page();
		replyOk("420166", "{}");
		replyOk("420167", "{}");
		// ifav 0 makes the first tap add the favourite (420166); the second tap removes it with
		// 420167.
		click(a, R.id.xuanfu_shoucang);
		assertEquals("收藏成功", toast());
		click(a, R.id.xuanfu_shoucang);
		assertEquals("t1", param("420167").getString("topicid"));
		assertEquals("取消收藏成功", toast());
	}

	@Test
	public void shareAsksTheShortLinkAndTextsIt() throws Exception {
		signIn();
		TopicAnimationActivity a = page();
		replyOk("420169", "{\"linkshort\":\"http://s/1\"}");
		// Share first asks 420169 for the short link; the popup's text row puts it at the end of
		// the SMS body.
		click(a, R.id.xuanfu_fenxiang);
		assertEquals("t1", param("420169").getString("topicid"));
		click(popup().getContentView().findViewById(R.id.chizhi_xinxi));
		assertTrue(nextIntent().getStringExtra("sms_body").endsWith("http://s/1"));
	}

	@Test
	public void bicycleOpensTheDiscussion() throws Exception {
		click(page(), R.id.topic_anim2_bicycle);
		Intent intent = opened(TopicAnimationFragment4.class);
		// The discussion fragment gets the whole topic reply as mParam.
		assertEquals("t1", ((TopicBasicInfoRsult0) intent.getSerializableExtra("mParam")).getTopicid());
	}

	@Test
	public void favouriteAsksToSignInFirst() throws Exception {
		// Not signed in, the tap sends no 420166.
		click(page(), R.id.xuanfu_shoucang);
		assertNull(sent("420166"));
	}
}
