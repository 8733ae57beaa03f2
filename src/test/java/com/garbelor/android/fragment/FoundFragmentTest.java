/*
 * Covers the Discover screen, reached from the drawer's found row. found() sets the replies for
 * the video list and the two user lists of the hot tab, starts MainActivity, taps the row and
 * calls settle() before returning. The tests read the video rows and their duration labels, page
 * through and open videos and uploaders, read the hot tab's recommended heads and ranked rows, and
 * follow and unfollow ranked users. One test leaves the ranking unanswered and checks that an
 * error dialog appears and that no progress dialog is left showing.
 */
package com.garbelor.android.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garbelor.R;
import com.garbelor.android.Activity.MainActivity;
import com.garbelor.widget.GlobalProgressDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FoundFragmentTest extends VideoTest {

	/** Opens Discover from the drawer's found row, as a user does. */
	private MainActivity found() throws Exception {
		// PageCount 7 at 3 per page leaves more pages, so loadMore may ask for pageId 2.
		reply("410101", "{\"Error\":\"0\",\"PageCount\":\"7\",\"result0\":[{\"vid\":\"v1\",\"title\":\"片一\","
				+ "\"duration\":\"125.4\",\"view_count\":\"9\",\"userid\":\"u1\"},{\"vid\":\"v2\",\"title\":\"片二\","
				+ "\"duration\":\"30\"}]}");
		// Two recommended users, and u6 has type "1": the second VIP mark is expected to show and
		// the third head to be hidden.
		replyOk("400162", "[{\"userid\":\"u5\",\"nickname\":\"推一\",\"headimgurl\":\"h\"},"
				+ "{\"userid\":\"u6\",\"nickname\":\"推二\",\"headimgurl\":\"h\",\"type\":\"1\"}]");
		// Ranked users: u8 not followed (isub "0"), u9 followed (isub "1").
		replyOk("400163", "[{\"userid\":\"u8\",\"nickname\":\"榜一\",\"isub\":\"0\",\"type\":\"0\"},"
				+ "{\"userid\":\"u9\",\"nickname\":\"榜二\",\"isub\":\"1\"}]");
		MainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		click(main, R.id.sliding_found);
		settle();
		return main;
	}

	@Test
	public void discoverListsVideosAndOpensOne() throws Exception {
		MainActivity main = found();
		assertEquals("3", param("410101").getString("pageNumber"));
		ListView list = (ListView) main.findViewById(R.id.found_video_list);
		assertEquals(2, rows(list));
		// Duration "125.4" shows as "2 ’  5 ” ", that is 2 minutes and 5 seconds with the fraction
		// dropped, and "30" shows as seconds only.
		assertTrue(texts(list).containsAll(java.util.Arrays.asList("片一", "2 ’  5 ” ", "9", "片二", "30 ” ")));
		loadMore(list);
		assertEquals("2", param("410101").getString("pageId"));

		// List position 1 opens v1, so the first video sits one position below the top of the
		// list.
		list.performItemClick(list.getChildAt(1), 1, 0);
		assertEquals("v1", detailOpened());
	}

	@Test
	public void avatarOfAVideoOpensItsUploader() throws Exception {
		MainActivity main = found();
		ListView list = (ListView) main.findViewById(R.id.found_video_list);
		// Child 1 is the v1 row, whose avatar opens its uploader u1.
		click(list.getChildAt(1).findViewById(R.id.found_user_head));
		assertEquals("u1", opened(OtherUserFragment.class).getStringExtra("userid"));
	}

	@Test
	public void hotTabShowsRecommendedAndRankedUsers() throws Exception {
		MainActivity main = found();
		click(main, R.id.found_hot_fragment);
		ListView list = (ListView) main.findViewById(R.id.found_hot_list);
		// The ranking is asked for 20 per page.
		assertEquals("20", param("400163").getString("pageNumber"));
		assertEquals(2, rows(list));
		assertTrue(texts(list).containsAll(java.util.Arrays.asList("推一", "推二", "榜一", "关注", "榜二", "已关注")));
		assertEquals(View.VISIBLE, main.findViewById(R.id.found_hot_vip_image2).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.found_hot_head3).getVisibility());

		// Head 2 is the second recommended user, u6.
		click(main, R.id.found_hot_head2);
		assertEquals("u6", opened(OtherUserFragment.class).getStringExtra("userid"));
		// The ranked users are children 2 and 3, so child 2 is u8.
		click(list.getChildAt(2).findViewById(R.id.hot_guanzhu_iv));
		assertEquals("u8", opened(OtherUserFragment.class).getStringExtra("userid"));
	}

	@Test
	public void aFailedRankingIsToldAndItsSpinnerStops() throws Exception {
		// Every request is answered but the ranking (400163).
		replyOk("420160", "[]");
		replyOk("410101", "[]");
		replyOk("400162", "[]");
		MainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		click(main, R.id.sliding_found);
		// With no ranking reply, this error message is expected in a dialog.
		assertEquals("连接服务器失败，请稍后再试",
				dialogMessage());
		// Every progress dialog that was shown must no longer be showing once the failure is
		// reported.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			assertFalse(dialog instanceof GlobalProgressDialog && dialog.isShowing());
		}
	}

	@Test
	public void rankedUsersAreFollowedAndUnfollowed() throws Exception {
		MainActivity main = found();
		ListView list = (ListView) main.findViewById(R.id.found_hot_list);
		replyOk("400133", "{}");
		replyOk("400134", "{}");
		// u8 starts at 关注, so its click follows with 400133; u9 starts at 已关注, so its click
		// unfollows with 400134, and each label flips.
		TextView follow = (TextView) list.getChildAt(2).findViewById(R.id.guanzhu_bt);
		click(follow);
		assertEquals("u8", param("400133").getString("userid"));
		assertEquals("已关注", follow.getText().toString());
		TextView unfollow = (TextView) list.getChildAt(3).findViewById(R.id.guanzhu_bt);
		click(unfollow);
		assertEquals("u9", param("400134").getString("userid"));
		assertEquals("关注", unfollow.getText().toString());
	}
}
