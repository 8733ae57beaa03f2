/*
 * Checks the video tab of another user's page, opened as DaRenUserDataFragment with userid u4. It
 * covers the request 400150 that the tab sends, the rows built from three videos, the stop at a
 * whole number of pages, the empty row, the retry after a refused page and the request after a
 * rotation. videoTab() opens the page and picks the video tab, and most tests stub 400150 before
 * calling it.
 */
package com.garbelor.android.fragment;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.garbelor.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A tall screen, so that all rows show below the user's profile. */
@Config(qualifiers = "h1000dp")
public class OtherUserFoundVideoFragmentTest extends VideoTest {

	/** Three videos, each with every key the screen reads. */
	private static final String VIDEOS;
	static {
		// This is the shared tail of each video object and closes it, so each entry is a vid and a
		// title followed by this tail.
		String row = ",\"videoid\":\"\",\"thumbnail\":\"\",\"tag\":\"a\",\"player\":\"\"}";
		VIDEOS = "[{\"vid\":\"v1\",\"title\":\"片一\"" + row + ",{\"vid\":\"v2\",\"title\":\"片二\"" + row
				+ ",{\"vid\":\"v3\",\"title\":\"片三\"" + row + "]";
	}

	private ListView videoTab() throws Exception {
		FragmentActivity a = open(DaRenUserDataFragment.class, "userid", "u4");
		click(a, R.id.daren_info_bt2);
		return (ListView) a.findViewById(R.id.other_user_list);
	}

	@Test
	public void videoTabListsTheUsersUploadsAndOpensThem() throws Exception {
		replyOk("400150", VIDEOS);
		ListView list = videoTab();
		JSONObject sent = param("400150");
		assertEquals("u4", sent.getString("userid"));
		assertEquals("10", sent.getString("pageNumber"));
		assertEquals(2, rows(list));
		assertTrue(texts(list).containsAll(java.util.Arrays.asList("片一", "片二", "片三")));
		// Child 2 of the list holds the third video, so tapping its layout opens v3.
		click(list.getChildAt(2).findViewById(R.id.other_linearlayout1));
		assertEquals("v3", detailOpened());
	}

	@Test
	public void asksNoPagePastACountThatIsAWholeNumberOfPages() throws Exception {
		// PageCount 10 is exactly one page of 10, so loadMore sends nothing further.
		reply("400150", "{\"Error\":\"0\",\"PageCount\":\"10\",\"result0\":" + VIDEOS + "}");
		loadMore(videoTab());
		assertEquals(1, sentAll("400150").size());
	}

	@Test
	public void anEmptyListShowsOneEmptyRowUntilVideosCome() throws Exception {
		// With PageCount 0 and no result0, the list shows "暂无内容" as an extra header row. A refresh
		// that is still empty keeps that row, and a refresh with videos removes it, dropping the
		// header count by one.
		reply("400150", "{\"Error\":\"0\",\"PageCount\":\"0\"}");
		ListView list = videoTab();
		int headers = list.getHeaderViewsCount();
		pullToRefresh(list);
		assertEquals(headers, list.getHeaderViewsCount());
		assertTrue(texts(list).contains("暂无内容"));
		replyOk("400150", VIDEOS);
		pullToRefresh(list);
		assertEquals(headers - 1, list.getHeaderViewsCount());
		assertTrue(texts(list).contains("片一"));
	}

	@Test
	public void aRefusedNextPageCanBeAskedForAgain() throws Exception {
		String page = "{\"Error\":\"0\",\"PageCount\":\"21\",\"result0\":" + VIDEOS + "}";
		reply("400150", page);
		ListView list = videoTab();
		reply("400150", "{\"Error\":\"-30002\"}");
		loadMore(list);
		assertEquals(list.getContext().getString(R.string.appServerErrorClientKeyTimeOut), dialogMessage());
		reply("400150", page);
		loadMore(list);
		// The three requests are the first page, the refused page and the retry, and the retry
		// still asks for page 2.
		assertEquals(3, sentAll("400150").size());
		assertEquals("2", param("400150").getString("pageId"));
	}

	@Test
	public void theVideoTabAsksForThatUserAgainAfterARotation() throws Exception {
		videoTab();
		rotate();
		// One request is sent before the rotation and one after, and both are for u4.
		assertEquals(2, sentAll("400150").size());
		assertEquals("u4", param("400150").getString("userid"));
	}

	@Test
	public void anEmptyTabShowsItsEmptyRowAgainWhenShownAgain() throws Exception {
		// Both tabs are empty here. Leaving the video tab and coming back to it must show its
		// empty row again.
		reply("400149", "{\"Error\":\"0\",\"PageCount\":\"0\"}");
		reply("400150", "{\"Error\":\"0\",\"PageCount\":\"0\"}");
		FragmentActivity a = open(DaRenUserDataFragment.class, "userid", "u4");
		click(a, R.id.daren_info_bt2);
		click(a, R.id.daren_info_bt1);
		assertTrue(texts(a.findViewById(R.id.found_post_list)).contains("暂无内容"));
		click(a, R.id.daren_info_bt2);
		assertTrue(texts(a.findViewById(R.id.other_user_list)).contains("暂无内容"));
	}
}
