/*
 * Robolectric tests of a topic's discussion screen, TopicAnimationFragment4. discussion() queues a
 * paged entry reply (420174) and opens the screen with a topic object that Gson builds from JSON.
 * Tests then check paging, posting (420170) and liking (420171) against the requests sent and the
 * rows shown.
 */
package com.garbelor.android.fragment;

import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garbelor.R;
import com.garbelor.json.response.TopicBasicInfoRsult0;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A topic's discussion, posting in it, liking an entry, opening a poster. */
public class TopicAnimationFragment4Test extends SectionE {

	/** Opens the discussion as the topic page's bicycle icon does. */
	private FragmentActivity discussion() throws Exception {
		// PageCount 21 leaves a second page. c1 has up_count 2 and poster u3, while c2 has no
		// count.
		reply("420174", "{\"Error\":\"0\",\"PageCount\":\"21\",\"result0\":[{\"cid\":\"c1\",\"nickname\":\"甲\",\"up_count\":\"2\",\"isup\":\"0\",\"userid\":\"u3\"},{\"cid\":\"c2\",\"nickname\":\"乙\"}]}");
		TopicBasicInfoRsult0 topic = new com.google.gson.Gson().fromJson("{\"topicid\":\"t1\",\"title\":\"话题\",\"digest\":\"摘要\"}", TopicBasicInfoRsult0.class);
		return open(TopicAnimationFragment4.class, "mParam", topic);
	}

	@Test
	public void showsTheTopicAndItsEntriesPageByPage() throws Exception {
		FragmentActivity a = discussion();
		assertTrue(texts(a).containsAll(java.util.Arrays.asList("话题", "摘要", "甲", "乙")));
		assertEquals("t1", param("420174").getString("topicid"));
		ListView list = (ListView) a.findViewById(R.id.topic_anim4_list);
		// The same two entries answer page 2, giving 4 rows.
		loadMore(list);
		assertEquals("2", param("420174").getString("pageId"));
		assertEquals(4, rows(list));
	}

	@Test
	public void postsAnEntryAndReloads() throws Exception {
		signIn();
		FragmentActivity a = discussion();
		EditText box = (EditText) a.findViewById(R.id.send_content);
		// An empty box is refused with a toast, and no 420170 request is sent.
		click(a, R.id.send_imageview);
		assertEquals("评论内容不能为空", toast());
		assertNull(sent("420170"));
		replyOk("420170", "{}");
		box.setText("说两句");
		// The shadow reports the box as the activity's focused view while the send runs.
		org.robolectric.Shadows.shadowOf(a).setCurrentFocus(box);
		click(a, R.id.send_imageview);
		assertEquals("说两句", param("420170").getString("comment"));
		assertEquals("评论成功", toast());
		assertEquals("", box.getText().toString());
		// Success clears the box and reloads the entries once, making two 420174 requests in all.
		assertEquals(2, sentAll("420174").size());
	}

	@Test
	public void likeCountsOnceAndAvatarOpensThePoster() throws Exception {
		signIn();
		ListView list = (ListView) discussion().findViewById(R.id.topic_anim4_list);
		replyOk("420171", "{}");
		// Liking c1 raises its count in the row from 2 to 3.
		click(row(list, 0).findViewById(R.id.dianzan_layout));
		assertEquals("c1", param("420171").getString("cid"));
		assertEquals("点赞评论成功", toast());
		assertEquals("3", ((TextView) row(list, 0).findViewById(R.id.topic_anim4_upcount)).getText().toString());
		click(row(list, 0).findViewById(R.id.topic_discuss_user_head));
		assertEquals("u3", opened(OtherUserFragment.class).getStringExtra("userid"));
	}

	@Test
	public void likingAnEntryWithoutACountCountsOne() throws Exception {
		signIn();
		ListView list = (ListView) discussion().findViewById(R.id.topic_anim4_list);
		// The refresh replaces the page with a single entry, c3, that has no up_count, so one like
		// shows 1.
		reply("420174", "{\"Error\":\"0\",\"PageCount\":\"1\",\"result0\":[{\"cid\":\"c3\",\"isup\":\"0\"}]}");
		pullToRefresh(list);
		replyOk("420171", "{}");
		click(row(list, 0).findViewById(R.id.dianzan_layout));
		assertEquals("c3", param("420171").getString("cid"));
		assertEquals("1", ((TextView) row(list, 0).findViewById(R.id.topic_anim4_upcount)).getText().toString());
	}
}
