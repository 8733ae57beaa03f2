/*
 * Drives the community screen through its hot-post tab and its group tab, with canned replies for
 * request 420101 (posts), 420102 (groups) and, in one test, 420127 (banners). Each test builds the
 * screen through community(), then clicks gallery items, rows or buttons and checks the intent
 * that follows, the parameters sent or the text shown.
 */
package com.garbelor.android.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ListView;

import com.garbelor.R;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CommunityFragmentTest extends GroupsBase {

	/**
	 * The replies are set before the screen opens. The first post has the string "null" as its vid
	 * and carries a nickname, while the second has a real vid and no nickname. The first group has
	 * a member count, and the second carries guanzhu true.
	 */
	private FragmentActivity community() throws Exception {
		replyOk("420101", "[{\"pid\":\"p1\",\"vid\":\"null\",\"type\":\"1\",\"title\":\"文字帖\",\"nickname\":\"甲\"},"
				+ "{\"pid\":\"p2\",\"vid\":\"v2\",\"type\":\"1\",\"title\":\"视频帖\"}]");
		replyOk("420102", "[{\"gid\":\"g1\",\"name\":\"组一\",\"subcount\":\"3\"},{\"gid\":\"g2\",\"name\":\"组二\",\"guanzhu\":true}]");
		return open(CommunityFragment.class, null);
	}

	@Test
	public void showsBannersAndHotPosts() throws Exception {
		// Only here: a shown banner gallery scrolls by itself after 6 s, and under Robolectric's
		// paused clock that scroll never ends.
		replyOk("420127", "[{\"articleid\":\"a1\",\"pid\":\"p7\"},{\"articleid\":\"a2\",\"pid\":\"p8\"}]");
		FragmentActivity activity = community();
		Gallery banners = (Gallery) activity.findViewById(R.id.sliding_gallery);
		assertEquals(2, ((android.view.ViewGroup) activity.findViewById(R.id.view_points)).getChildCount());
		// Position 1 is the second banner, so the detail screen gets its pid p8 rather than p7.
		banners.performItemClick(null, 1, 1);
		Intent banner = nextIntent();
		assertEquals(PostsDetailFragment.class.getName(), fragmentOf(banner));
		assertEquals("p8", banner.getStringExtra("pid"));

		ListView posts = (ListView) activity.findViewById(R.id.hotposts_list);
		// Row 0 holds the "热门帖子" heading as well as the first post, and the poster's nickname
		// shows prefixed by " · ".
		assertTrue(rowTexts(posts, 0).containsAll(Arrays.asList("热门帖子", "文字帖", " · 甲")));
		assertTrue(rowTexts(posts, 1).contains("视频帖"));
		posts.performItemClick(null, 1, 1);
		Intent post = nextIntent();
		assertEquals(PostsDetailFragment.class.getName(), fragmentOf(post));
		assertEquals("p2", post.getStringExtra("pid"));
	}

	@Test
	public void groupTabListsJoinedGroupsAndJoinsOrQuits() throws Exception {
		FragmentActivity activity = community();
		click(activity, R.id.group_radiobutton);
		ListView groups = (ListView) activity.findViewById(R.id.hotposts_list);
		// Group one's subcount of 3 shows as "3人", and the two groups between them show both join
		// labels.
		assertTrue(texts(groups).containsAll(Arrays.asList("组一", "3人", "已加入", "组二", "加入")));

		// Tapping the second row's layout opens that group's post list with gid g2.
		click(row(groups, 1).findViewById(R.id.my_join_group_layout));
		Intent group = nextIntent();
		assertEquals(GroupPostListFragment.class.getName(), fragmentOf(group));
		assertEquals("g2", group.getStringExtra("gid"));

		replyOk("420154", "{}");
		Button first = (Button) row(groups, 0).findViewById(R.id.filtrate_list_bt);
		// Each click flips the button. The first sends 420154 with g1 and turns the label to "加入",
		// and the second sends 420153 and turns it back to "已加入".
		click(first);
		assertEquals("g1", param("420154").getString("gid"));
		assertEquals("加入", first.getText().toString());
		replyOk("420153", "{}");
		click(first);
		assertEquals("g1", param("420153").getString("gid"));
		assertEquals("已加入", first.getText().toString());
	}

	@Test
	public void groupTabLinksToMyPostsAfterSignInAndToTheFilter() throws Exception {
		FragmentActivity activity = community();
		click(activity, R.id.group_radiobutton);
		click(activity, R.id.my_posts_layout);
		// While signed out, my posts only raises the sign-in dialog and starts no screen. After
		// signIn() the same click opens the publish screen.
		assertEquals("您还未登录", dialogTitle());
		assertNull(nextIntent());
		signIn();
		click(activity, R.id.my_posts_layout);
		assertEquals(PublishRespondFragment.class.getName(), fragmentOf(nextIntent()));
		click(activity, R.id.group_all_ll);
		assertEquals(FiltrateFragment.class.getName(), fragmentOf(nextIntent()));
	}
}
