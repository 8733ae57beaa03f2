/*
 * Covers the fans list on the signed-in user's profile and on another user's profile, both built
 * from the shared FANS reply. Each test sets the list reply, opens the tab through the inherited
 * helpers, then reads the rows, the follow button texts and the screen opened from an avatar.
 * Follow and unfollow replies are set before the clicks that send them.
 */
package com.garbelor.android.fragment;

import android.widget.ListView;

import com.garbelor.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My fans and a user's fans, their follow buttons and avatars. */
public class FanSFragmentTest extends ListScreenTest {

	/**
	 * Three fans: u2 not followed (isub "0"), u3 followed (isub "1") with the text "null" as
	 * signature, and u1, the signed-in user's own id, whose row the my-fans tab is expected to
	 * hide.
	 */
	static final String FANS = "[{\"userid\":\"u2\",\"nickname\":\"粉一\",\"isub\":\"0\",\"type\":\"1\"},"
			+ "{\"userid\":\"u3\",\"nickname\":\"粉二\",\"isub\":\"1\",\"signature\":\"null\"},{\"userid\":\"u1\",\"nickname\":\"我\"}]";

	@Test
	public void myFansTabListsFansWhoCanBeFollowedAndOpened() throws Exception {
		replyOk("400129", FANS);
		ListView fans = (ListView) openMyProfile(R.id.user_fans_bt).findViewById(R.id.user_fansi_list);
		// My fans are asked for 20 per page.
		assertEquals("20", param("400129").getString("pageNumber"));
		assertTrue(texts(row(fans, 0)).contains("粉一"));
		assertTrue(texts(row(fans, 1)).contains("粉二"));
		// Row 2 exists but shows no text.
		assertTrue("my own row is hidden", texts(row(fans, 2)).isEmpty());

		replyOk("400133", "{}");
		replyOk("400134", "{}");
		// With isub "0" the button reads 关注; the first click sends 400133 and shows 已关注, the
		// second sends 400134 and goes back to 关注.
		assertEquals("关注", button(fans, 0));
		click(row(fans, 0).findViewById(R.id.guanzhu_bt));
		assertEquals("u2", param("400133").getString("userid"));
		assertEquals("已关注", button(fans, 0));
		click(row(fans, 0).findViewById(R.id.guanzhu_bt));
		assertEquals("u2", param("400134").getString("userid"));
		assertEquals("关注", button(fans, 0));

		// The expected value joins the opened fragment's name with the userid it was given, here
		// u3 from row 1's avatar.
		assertEquals("OtherUserFragment u3", opened(row(fans, 1), R.id.hot_guanzhu_iv, "userid"));
	}

	@Test
	public void myFansLoadTheNextPage() throws Exception {
		// PageCount 21 at 20 per page leaves a second page, so loadMore asks for pageId 2 and the
		// same three fans are appended: 3 + 3 = 6 rows.
		reply("400129", "{\"Error\":\"0\",\"PageCount\":\"21\",\"result0\":" + FANS + "}");
		ListView fans = (ListView) openMyProfile(R.id.user_fans_bt).findViewById(R.id.user_fansi_list);
		loadMore(fans);
		assertEquals("2", param("400129").getString("pageId"));
		assertEquals(6, rows(fans));
	}

	@Test
	public void aUsersFansTabListsTheirFans() throws Exception {
		// Another user's fans come from 400131, sent with that user's id.
		replyOk("400131", FANS);
		ListView fans = (ListView) openUser("u7", R.id.other_user_fans_bt).findViewById(R.id.user_fansi_list);
		assertEquals("u7", param("400131").getString("userid"));
		assertEquals(3, rows(fans));
		// Row 1 has isub "1", so its button starts as 已关注.
		assertEquals("已关注", button(fans, 1));
		assertEquals("OtherUserFragment u2", opened(row(fans, 0), R.id.hot_guanzhu_iv, "userid"));
	}

	@Test
	public void aUsersFanIsFollowedFromTheButton() throws Exception {
		replyOk("400131", FANS);
		ListView fans = (ListView) openUser("u7", R.id.other_user_fans_bt).findViewById(R.id.user_fansi_list);
		replyOk("400133", "{}");
		click(row(fans, 0).findViewById(R.id.guanzhu_bt));
		assertEquals("u2", param("400133").getString("userid"));
		assertEquals("已关注", button(fans, 0));
	}
}
