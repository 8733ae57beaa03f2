/*
 * Checks the collections screens. In ShouCangFragment, the tab buttons move a ViewPager, the
 * article page loads more and opens an article, and the topic page lists and opens topics.
 * ShouCang2Fragment swaps its video and post fragments on a radio button. The collections helper
 * queues both list replies before opening, so each page finds its reply whichever asks first.
 */
package com.garbelor.android.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.garbelor.R;
import com.garbelor.android.Activity.TopicAnim1Activity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The collections pagers with their collected articles and topics. */
public class ShouCangFragmentTest extends SectionE {

	private FragmentActivity collections() throws Exception {
		// A PageCount of 21 leaves more than one page, so the article test's loadMore has a second
		// page to ask for. The topic reply is a bare list sent through replyOk.
		reply("420139", "{\"Error\":\"0\",\"PageCount\":\"21\",\"result0\":[{\"articleid\":\"a1\",\"title\":\"文一\"},{\"articleid\":\"a2\",\"title\":\"文二\"}]}");
		replyOk("420165", "[{\"topicid\":\"t1\",\"title\":\"话题一\",\"view_count\":\"5\"},{\"topicid\":\"t2\",\"title\":\"话题二\"}]");
		return open(ShouCangFragment.class, null);
	}

	@Test
	public void tabsSwitchTheCollectionPages() throws Exception {
		FragmentActivity a = collections();
		ViewPager pager = (ViewPager) a.findViewById(R.id.shoucang_frame);
		// The topic tab is pager item 2 and the video tab item 1, and the chosen tab's underline
		// turns visible.
		click(a, R.id.shoucang_topic);
		assertEquals(2, pager.getCurrentItem());
		assertEquals(View.VISIBLE, a.findViewById(R.id.shoucang_topic_line).getVisibility());
		click(a, R.id.shoucang_video);
		assertEquals(1, pager.getCurrentItem());
	}

	@Test
	public void collectedArticlesPageByPageAndOpen() throws Exception {
		ListView list = (ListView) collections().findViewById(R.id.shoucang_article_list);
		// Loading more sends pageId 2. Because the same reply is served again, the two rows become
		// four.
		loadMore(list);
		assertEquals("2", param("420139").getString("pageId"));
		assertEquals(4, rows(list));
		// Row 1 is the second article, so the opened detail must carry articleid a2.
		tapRow(list, 1);
		assertEquals("a2", opened(ArticleDetailFragment.class).getStringExtra("articleid"));
	}

	@Test
	public void collectedTopicsShowWithoutHeadsAndOpen() throws Exception {
		FragmentActivity a = collections();
		click(a, R.id.shoucang_topic);
		ListView list = (ListView) a.findViewById(R.id.shoucang_tipic_list);
		// The topic page asks for 20 per page. Its rows hide the third head image, and view_count
		// 5 is shown as "5 次".
		assertEquals("20", param("420165").getString("pageNumber"));
		assertEquals(2, rows(list));
		View row = row(list, 0);
		assertTrue(texts(row).containsAll(java.util.Arrays.asList("话题一", "5 次")));
		assertEquals(View.GONE, row.findViewById(R.id.topic_head3).getVisibility());
		click(row(list, 1).findViewById(R.id.shoucang_topic_layout));
		Intent intent = nextIntent();
		assertEquals(TopicAnim1Activity.class.getName(), intent.getComponent().getClassName());
		assertEquals("t2", intent.getStringExtra("topicid"));
	}

	@Test
	public void videoAndPostTabsSwapTheirLists() throws Exception {
		// ShouCang2Fragment starts with VideoShouCangFragment in its container. The posts radio
		// button replaces it with PostsShouCangFragment, which sends its own 420119 request.
		FragmentActivity a = open(ShouCang2Fragment.class, null);
		assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.shoucang_fragment) instanceof VideoShouCangFragment);
		click(a, R.id.posts_radiobutton);
		assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.shoucang_fragment) instanceof PostsShouCangFragment);
		assertNotNull(sent("420119"));
	}
}
