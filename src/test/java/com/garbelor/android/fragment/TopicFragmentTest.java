/*
 * Covers the topics and articles pager. The tab buttons switch pages and underlines. The topic
 * list shows provider heads per row, pages forward and refreshes back to page one. A row opens its
 * topic and sends a read record, and a failed next page can be asked for again. The openTopics
 * helper queues one topic reply with a PageCount chosen by the caller; the paging tests pass 21.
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
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The topics / articles pager, the topic list and opening a topic. */
public class TopicFragmentTest extends SectionE {

	private FragmentActivity openTopics(String pageCount) throws Exception {
		// t1 has no providers, t2 has two provider heads and t3 has three, so the rows exercise
		// the head images' visibility.
		reply("420161", "{\"Error\":\"0\",\"PageCount\":\"" + pageCount + "\",\"result0\":[{\"topicid\":\"t1\",\"type\":\"0\",\"title\":\"话题一\"},"
				+ "{\"topicid\":\"t2\",\"type\":\"1\",\"title\":\"话题二\",\"provideruser\":[{\"headimgurl\":\"h1\"},{\"headimgurl\":\"h2\"}]},"
				+ "{\"topicid\":\"t3\",\"type\":\"1\",\"title\":\"话题三\",\"provideruser\":[{\"headimgurl\":\"h1\"},{\"headimgurl\":\"h2\"},{\"headimgurl\":\"h3\"}]}]}");
		return open(TopicAndArticleFragment.class, null);
	}

	@Test
	public void tabsSwitchBetweenTopicsAndArticles() throws Exception {
		FragmentActivity a = openTopics("1");
		ViewPager pager = (ViewPager) a.findViewById(R.id.huati_and_wenzhang);
		click(a, R.id.huati_wenzhang_bt2);
		assertEquals(1, pager.getCurrentItem());
		assertEquals(View.VISIBLE, a.findViewById(R.id.topic_line2).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.topic_line1).getVisibility());
		click(a, R.id.huati_wenzhang_bt1);
		assertEquals(0, pager.getCurrentItem());
		assertEquals(View.VISIBLE, a.findViewById(R.id.topic_line1).getVisibility());
	}

	@Test
	public void listShowsTopicsWithTheirProvidersAndLoadsTheNextPage() throws Exception {
		FragmentActivity a = openTopics("21");
		ListView list = (ListView) a.findViewById(R.id.topic_list);
		assertEquals(3, rows(list));
		assertEquals("20", (param("420161")).getString("pageNumber"));
		assertTrue(texts(list).containsAll(java.util.Arrays.asList("话题一", "话题二")));
		View two = row(list, 1), three = row(list, 2);
		// With two providers the third head stays gone; with three, heads two and three both show.
		assertEquals(View.GONE, two.findViewById(R.id.topic_head3).getVisibility());
		assertEquals(View.VISIBLE, three.findViewById(R.id.topic_head2).getVisibility());
		assertEquals(View.VISIBLE, three.findViewById(R.id.topic_head3).getVisibility());
		loadMore(list);
		assertEquals("2", (param("420161")).getString("pageId"));
		assertEquals(6, rows(list));
		// The test scrolls to the top and settles before the pull. The refresh then asks for
		// pageId 1 and replaces the six rows with three.
		list.setSelection(0);
		settle();
		pullToRefresh(list);
		assertEquals("1", param("420161").getString("pageId"));
		assertEquals(3, rows(list));
	}

	@Test
	public void rowOpensTheTopicAndRecordsTheRead() throws Exception {
		ListView list = (ListView) openTopics("1").findViewById(R.id.topic_list);
		// Row 1 is t2. Tapping it opens TopicAnim1Activity with t2 and also sends t2 in a 420168
		// request.
		tapRow(list, 1);
		Intent next = nextIntent();
		assertEquals(TopicAnim1Activity.class.getName(), next.getComponent().getClassName());
		assertEquals("t2", next.getStringExtra("topicid"));
		assertEquals("t2", (param("420168")).getString("topicid"));
	}

	@Test
	public void aNextPageThatFailsShowsTheErrorAndCanBeAskedForAgain() throws Exception {
		FragmentActivity a = openTopics("21");
		ListView list = (ListView) a.findViewById(R.id.topic_list);
		// The reply file is read and deleted so that the next page finds no reply and fails.
		// ShadowAlertDialog.reset clears earlier dialogs so that an old one cannot satisfy the
		// message check.
		File page = new File(replies, "420161.json");
		byte[] reply = java.nio.file.Files.readAllBytes(page.toPath());
		page.delete();
		ShadowAlertDialog.reset();
		loadMore(list);
		assertEquals(a.getString(R.string.appServerErrorFail),
				dialogMessage());
		// Restoring the bytes lets the retry ask again for pageId 2, showing that the failed
		// request did not advance the page. The rows then grow from three to six.
		java.nio.file.Files.write(page.toPath(), reply);
		loadMore(list);
		assertEquals("2", param("420161").getString("pageId"));
		assertEquals(6, rows(list));
	}
}
