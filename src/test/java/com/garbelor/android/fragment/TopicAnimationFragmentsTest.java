/*
 * Opens each of the three topic pages with a "topicid" extra and a shared 420162 topic reply. Page
 * one shows the title and digest. Page two adds hot comments and hands the whole topic to the
 * discussion screen. Page three lists providers and paged articles, opens a provider, stars the
 * topic and shows the share popup. The last test checks that the star sends nothing when no topic
 * reply has arrived.
 */
package com.garbelor.android.fragment;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.garbelor.R;
import com.garbelor.json.response.TopicBasicInfoRsult0;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The three topic pages that FragmentHelper opens by class name, with "topicid". */
public class TopicAnimationFragmentsTest extends SectionE {

	/**
	 * The body is percent-encoded, and ifav 0 is the state in which page three's star leads to the
	 * "收藏成功" toast.
	 */
	private static final String TOPIC = "{\"topicid\":\"t1\",\"title\":\"话题\",\"digest\":\"摘要\",\"imgurl\":\"i\",\"bigimgurl\":\"b\","
			+ "\"body\":\"%E6%AD%A3%E6%96%87\",\"ifav\":\"0\"}";

	@Test
	public void pageOneShowsTheTopic() throws Exception {
		replyOk("420162", TOPIC);
		FragmentActivity a = open(TopicAnimation1Fragment.class, "topicid", "t1");
		assertEquals("t1", param("420162").getString("topicid"));
		assertTrue(texts(a).containsAll(java.util.Arrays.asList("话题", "摘要")));
	}

	@Test
	public void pageTwoShowsTheBodyAndHotCommentsAndOpensTheDiscussion() throws Exception {
		replyOk("420162", TOPIC);
		replyOk("420173", "[{\"cid\":\"c1\",\"nickname\":\"评一\"},{\"cid\":\"c2\",\"nickname\":\"评二\"}]");
		FragmentActivity a = open(TopicAnimation2Fragment.class, "topicid", "t1");
		assertEquals("t1", param("420173").getString("topicid"));
		assertEquals(2, rows((ListView) a.findViewById(R.id.tipic_anim2_list)));
		assertTrue(texts(a).containsAll(java.util.Arrays.asList("话题", "评一", "评二")));
		click(a, R.id.topic_anim2_bicycle);
		// The bicycle icon passes the topic as a serializable "mParam", and its topicid must
		// survive the trip.
		assertEquals("t1", ((TopicBasicInfoRsult0) opened(TopicAnimationFragment4.class).getSerializableExtra("mParam")).getTopicid());
	}

	@Test
	public void pageThreeShowsProvidersAndArticlesAndFavourites() throws Exception {
		replyOk("420162", TOPIC);
		replyOk("420163", "[{\"userid\":\"u7\",\"nickname\":\"甲\"},{\"userid\":\"u8\",\"nickname\":\"乙\"}]");
		// PageCount 21 lets loadMore fetch page 2 of the articles, which doubles the two rows to
		// four. 420166 gets an empty success reply for the star.
		reply("420164", "{\"Error\":\"0\",\"PageCount\":\"21\",\"result0\":[{\"articleid\":\"a1\",\"title\":\"文一\"},{\"articleid\":\"a2\"}]}");
		replyOk("420166", "{}");
		FragmentActivity a = open(TopicAnimation3Fragment.class, "topicid", "t1");
		assertEquals("t1", param("420164").getString("topicid"));
		assertTrue(texts(a).containsAll(java.util.Arrays.asList("甲", "乙")));
		ListView list = (ListView) a.findViewById(R.id.topic_anim3_list);
		loadMore(list);
		assertEquals("2", param("420164").getString("pageId"));
		assertEquals(4, rows(list));
		// The second provider image belongs to u8, the second provider in the reply.
		click(a, R.id.topic_anima3_iamge2);
		assertEquals("u8", opened(OtherUserFragment.class).getStringExtra("userid"));
		click(a, R.id.xuanfu_shoucang);
		assertEquals("收藏成功", toast());
		click(a, R.id.xuanfu_fenxiang);
		assertTrue(popup().isShowing());
	}

	@Test
	public void pageThreeStarSendsNothingWithoutTheTopic() throws Exception {
		// No reply is queued, so the topic never loads, and the star must then send neither 420166
		// nor 420167.
		FragmentActivity a = open(TopicAnimation3Fragment.class, "topicid", "t1");
		click(a, R.id.xuanfu_shoucang);
		assertNull(sent("420166"));
		assertNull(sent("420167"));
	}
}
