/*
 * Opens the messages screen from MainActivity's drawer and checks its comment and notice pages
 * against queued replies. Tapping an unread row marks it read, a comment row with an article opens
 * it, and read rows send nothing. The notice page loads a further page. main is set by
 * openMessages and read by list, so every test opens the messages first.
 */
package com.garbelor.android.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.garbelor.R;
import com.garbelor.StandInTest;
import com.garbelor.android.Activity.MainActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The messages screen from the drawer, its comment and notice pages and their rows; private messages. */
public class MessageFragmentTest extends StandInTest {

	/**
	 * Set by openMessages; list looks its lists up in this activity, so openMessages must run
	 * first.
	 */
	private MainActivity main;

	private MainActivity openMessages() throws Exception {
		main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		click(main, R.id.sliding_menu);
		click(main, R.id.sliding_message);
		return main;
	}

	private ListView list(int id) {
		return (ListView) main.findViewById(id);
	}

	@Test
	public void commentsPageListsMessagesAndOpensTheArticle() throws Exception {
		replyOk("400168", "[{\"cmsgid\":\"c1\",\"iread\":\"0\",\"articleid\":\"a1\",\"nickname\":\"甲\",\"title\":\"标题一\"},"
				+ "{\"cmsgid\":\"c2\",\"iread\":\"1\",\"nickname\":\"乙\",\"title\":\"标题二\"}]");
		openMessages();
		click(main, R.id.message_sliding_back);
		// The first tap on message_sliding_back shows the drawer menu; a second tap is made before
		// the lists are read.
		assertTrue(main.side_drawer.isMenuShowing());
		click(main, R.id.message_sliding_back);
		ListView comments = list(R.id.comment_list);
		assertEquals("20", param("400168").getString("pageNumber"));
		assertEquals(2, rows(comments));
		assertTrue(texts(comments).containsAll(java.util.Arrays.asList("甲", "标题一", "乙", "标题二")));

		// Child positions skip the list's header views; the first row is the unread c1 with an
		// article, so it is marked read under 400169 and opens that article.
		click(comments.getChildAt(comments.getHeaderViewsCount()));
		assertEquals("c1", param("400169").getString("cmsgid"));
		Intent article = nextIntent();
		assertEquals(ArticleDetailFragment.class.getName(), fragmentOf(article));
		assertEquals("a1", article.getStringExtra("articleid"));

		// A read message without an article sends nothing and opens nothing.
		click(comments.getChildAt(comments.getHeaderViewsCount() + 1));
		assertEquals(1, sentAll("400169").size());
		assertNull(nextIntent());
	}

	@Test
	public void noticesTabListsNoticesAndMarksAnUnreadOneRead() throws Exception {
		// The first notice is unread and dated; its date shows as days ago in the text right after
		// its content.
		reply("400170", "{\"Error\":\"0\",\"PageCount\":\"21\",\"result0\":[{\"msgid\":\"m1\",\"iread\":\"0\","
				+ "\"content\":\"通知一\",\"insertdate\":\"2000-01-01 00:00\"},{\"msgid\":\"m2\",\"iread\":\"1\",\"content\":\"通知二\"}]}");
		openMessages();
		click(main, R.id.message_tongzhi);
		assertEquals(1, ((ViewPager) main.findViewById(R.id.message_viewpager)).getCurrentItem());
		ListView notices = list(R.id.inform_list);
		assertEquals(2, rows(notices));
		List<String> shown = texts(notices);
		assertTrue(shown.contains("通知一") && shown.contains("通知二"));
		assertTrue(shown.toString(), shown.get(shown.indexOf("通知一") + 1).endsWith("天前更新"));

		// Tapping the read notice sends nothing; only the unread m1 is marked read under 400171.
		click(notices.getChildAt(notices.getHeaderViewsCount() + 1));
		assertNull(sent("400171"));
		click(notices.getChildAt(notices.getHeaderViewsCount()));
		assertEquals("m1", param("400171").getString("msgid"));

		loadMore(notices); // PageCount 21: a second page of 20
		assertEquals("2", param("400170").getString("pageId"));
		// The same two-row reply fills page 2, so the list holds 4 rows.
		assertEquals(4, rows(notices));
	}

	@Test
	public void privateMessagesShowFiveEmptyRows() throws Exception {
		android.app.Activity screen = open(SiXinFragment.class, null);
		// With no reply queued, the private messages list still shows five rows.
		assertEquals(5, rows((ListView) screen.findViewById(R.id.sixin_list)));
	}
}
