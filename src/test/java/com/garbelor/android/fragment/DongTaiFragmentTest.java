/*
 * Tests the activity feed reached from MainActivity's drawer, and the same feed rows on the user's
 * own profile and on other users' profiles. openFeed() stores the list in the feed field, which
 * the after-test method also uses to press on the banner gallery. FEED holds one item of each of
 * four types. Each row's view ids decide which screen, and which id, a tap opens.
 */
package com.garbelor.android.fragment;

import android.content.Intent;
import android.widget.ListView;

import com.garbelor.R;
import com.garbelor.android.Activity.MainActivity;
import com.garbelor.android.Activity.TopicAnim1Activity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The activity feed from the drawer, its banners, items and heads. */
public class DongTaiFragmentTest extends ListScreenTest {

	/** An article without a picture, a video, a topic and a follow, as the feed replies send them. */
	static final String FEED = "[{\"type\":\"1\",\"userid\":\"u7\",\"nickname\":\"作者\",\"article\":{\"articleid\":\"a1\",\"title\":\"文章一\",\"imgurl\":\"null\"}},"
			+ "{\"type\":\"5\",\"userid\":\"u7\",\"nickname\":\"播主\",\"video\":{\"vid\":\"v1\",\"title\":\"片\",\"bigthumbnail\":\"b\",\"duration\":\"1\"}},"
			+ "{\"type\":\"3\",\"userid\":\"u7\",\"nickname\":\"话主\",\"topic\":{\"topicid\":\"t1\",\"title\":\"话题一\",\"imgurl\":\"i\",\"digest\":\"d\"}},"
			+ "{\"type\":\"4\",\"userid\":\"u7\",\"nickname\":\"粉\",\"subuser\":{\"userid\":\"u8\",\"headimgurl\":\"h\",\"nickname\":\"被关注\",\"authenticated\":\"1\"}}]";

	/**
	 * Stays null unless openFeed() runs, so the after-test method only touches the banners in
	 * tests that opened the drawer feed.
	 */
	private ListView feed;

	private void openFeed() throws Exception {
		// The feed is reached through the drawer menu, the way a user opens it.
		MainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		click(main, R.id.sliding_menu);
		click(main, R.id.sliding_dongtai);
		feed = (ListView) main.findViewById(R.id.dongtai_list);
	}

	/**
	 * Holds a finger on the banners, which pauses their auto-scroll thread: nothing stops that
	 * thread, and its next scroll, under Robolectric's still clock, would never end and would hang
	 * the tests that run after this one.
	 */
	@After
	public void holdTheBanners() {
		if (feed != null) {
			feed.getRootView().findViewById(R.id.sliding_gallery).dispatchTouchEvent(
					android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
		}
	}

	@Test
	public void feedShowsItsItemsAndEachOpensItsScreen() throws Exception {
		replyOk("400164", FEED);
		openFeed();
		// The drawer feed asks for pages of 10, unlike the 20 of the own-profile tab.
		assertEquals("10", param("400164").getString("pageNumber"));
		assertEquals(4, rows(feed));
		// Each check reads as the name of the screen opened followed by the named extra it
		// carried.
		assertEquals("ArticleDetailFragment a1", opened(row(feed, 0), R.id.dongtai_layout2, "articleid"));
		assertEquals("OtherUserFragment u7", opened(row(feed, 0), R.id.dongtai_article_head2, "userid"));
		assertEquals("VideoDetailFragment v1", opened(row(feed, 1), R.id.dongtai_layout3, "vid"));
		assertEquals("TopicAnim1Activity t1", opened(row(feed, 2), R.id.dongtai_layout8, "topicid"));
		assertTrue(texts(row(feed, 3)).contains("粉"));
		assertEquals("OtherUserFragment u8", opened(row(feed, 3), R.id.guanzhu_user_head2, "userid"));
	}

	@Test
	public void feedLoadsItsNextPageOfTenAndRefreshes() throws Exception {
		// A PageCount of 11 is more than the 10 asked for, so a second page exists and loadMore
		// requests it.
		reply("400164", "{\"Error\":\"0\",\"PageCount\":\"11\",\"result0\":" + FEED + "}");
		openFeed();
		loadMore(feed);
		assertEquals("2", param("400164").getString("pageId"));
		// Both pages return the same four items, giving eight rows.
		assertEquals(8, rows(feed));
		// The list is scrolled back to its top and settled, so the pull starts from the first row.
		feed.setSelection(0);
		settle();
		pullToRefresh(feed);
		// Refreshing goes back to page 1 and replaces the rows with that page's four items.
		assertEquals("1", param("400164").getString("pageId"));
		assertEquals(4, rows(feed));
	}

	@Test
	public void bannersOpenTheirArticleOrTopic() throws Exception {
		replyOk("400167", "[{\"articleid\":\"a5\",\"vid\":\"null\",\"topicid\":\"null\",\"imgurl\":\"x\"},"
				+ "{\"articleid\":\"null\",\"vid\":\"null\",\"topicid\":\"t5\",\"imgurl\":\"y\"}]");
		openFeed();
		android.widget.AdapterView<?> gallery = (android.widget.AdapterView<?>) feed.getRootView().findViewById(R.id.sliding_gallery);
		assertEquals(2, ((android.view.ViewGroup) feed.getRootView().findViewById(R.id.view_points)).getChildCount());
		// Positions wrap around the two banners: position 2 opens the first, a5, and position 1
		// opens the second, t5.
		gallery.performItemClick(null, 2, 0);
		Intent article = nextIntent();
		assertEquals("a5", article.getStringExtra("articleid"));
		assertEquals(ArticleDetailFragment.class.getName(), fragmentOf(article));
		gallery.performItemClick(null, 1, 0);
		Intent topic = nextIntent();
		// A topic banner starts TopicAnim1Activity itself rather than a fragment host.
		assertEquals(TopicAnim1Activity.class.getName(), topic.getComponent().getClassName());
		assertEquals("t5", topic.getStringExtra("topicid"));
	}

	@Test
	public void myActivityTabShowsMyFeed() throws Exception {
		replyOk("400165", FEED);
		// The own-profile feed uses request 400165 with pages of 20.
		ListView mine = (ListView) openMyProfile(R.id.user_dongtai_bt).findViewById(R.id.user_dongtai_list);
		assertEquals("20", param("400165").getString("pageNumber"));
		assertEquals(4, rows(mine));
		assertEquals("ArticleDetailFragment a1", opened(row(mine, 0), R.id.dongtai_layout2, "articleid"));
	}

	@Test
	public void aUsersActivityTabShowsTheirFeed() throws Exception {
		replyOk("400166", FEED);
		ListView theirs = (ListView) openUser("u7", R.id.other_user_dongtai_bt).findViewById(R.id.user_dongtai_list);
		assertEquals("u7", param("400166").getString("userid"));
		assertEquals(4, rows(theirs));
		// On another user's page, the followed user's head has its own id, guanzhu_user_head7_1.
		assertEquals("OtherUserFragment u8", opened(row(theirs, 3), R.id.guanzhu_user_head7_1, "userid"));
	}
}
