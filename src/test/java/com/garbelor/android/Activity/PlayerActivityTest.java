package com.garbelor.android.Activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.garbelor.R;
import com.garbelor.android.fragment.UserInfoFragment;
import com.garbelor.android.fragment.VideoTest;
import com.youku.player.base.YoukuPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "h1000dp")
public class PlayerActivityTest extends VideoTest {

	private static final String COMMENTS = "[{\"cid\":\"c1\",\"comment\":\"好看\",\"nickname\":\"甲\",\"userid\":\"u7\","
			+ "\"isup\":\"0\",\"up_count\":\"4\"},{\"cid\":\"c2\",\"comment\":\"一般\",\"isup\":\"1\",\"up_count\":\"2\","
			+ "\"supercomment\":{\"nickname\":\"乙\",\"comment\":\"引用\"}}]";

	/** Opens the player as ShiPingKuListAdapter does: vid, videoid and player extras. */
	private PlayerActivity player(String videoid, String player, String pageCount) throws Exception {
		replyOk("410102", "{\"vid\":\"v1\",\"title\":\"片名\"}");
		reply("410104", "{\"Error\":\"0\",\"PageCount\":\"" + pageCount + "\",\"result0\":" + COMMENTS + "}");
		Intent i = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class);
		i.putExtra("vid", "v1").putExtra("videoid", videoid).putExtra("player", player);
		return start(i);
	}

	@Test
	public void showsTheCommentsOfTheVideoPageByPage() throws Exception {
		PlayerActivity a = player("XK1", "", "25");
		assertEquals("v1", param("410102").getString("vid"));
		JSONObject page = param("410104");
		assertEquals("v1", page.getString("vid"));
		assertTrue(texts(a).containsAll(java.util.Arrays.asList("好看", "甲", "一般", "乙", "引用")));
		ListView list = (ListView) a.findViewById(R.id.video_commentlist);
		assertEquals(3, rows(list));
		// The rows fit on this screen, so it goes on to the last of the pages 25 comments fill.
		loadMore(list);
		assertEquals(3, sentAll("410104").size());
		assertEquals("3", param("410104").getString("pageId"));
		assertEquals(7, rows(list));
	}

	@Test
	public void thumbnailPlaysTheVideoIdItWasHanded() throws Exception {
		PlayerActivity a = player("XK1", "", "1");
		click(a, R.id.video_bigthumbnail);
		YoukuPlayer youku = ReflectionHelpers.getField(a, "youkuPlayer");
		assertEquals("XK1", youku.getVideoId());
		assertEquals("v1", param("410112").getString("vid"));
	}

	@Test
	public void withoutAVideoIdNothingPlays() throws Exception {
		PlayerActivity a = player(null, null, "1");
		click(a, R.id.video_bigthumbnail);
		assertEquals("视频地址错误", toast());
		assertNull(sent("410112"));
	}

	@Test
	public void aWebPlayerValueOpensTheWebPlayer() throws Exception {
		PlayerActivity a = player("XK1", "http%3A%2F%2Fp%2F1 ", "1");
		click(a, R.id.video_bigthumbnail);
		webPlayerOpened("http://p/1", "片名");
	}

	@Test
	public void aFailedLoadIsToldAndTheWebPlayerStillOpens() throws Exception {
		// No replies: the detail (410102) and comment (410104) requests both fail.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class);
		PlayerActivity a = start(i.putExtra("vid", "v1").putExtra("videoid", "XK1").putExtra("player", "http%3A%2F%2Fp%2F1"));
		assertEquals("连接服务器失败，请稍后再试", toast());
		click(a, R.id.video_bigthumbnail);
		webPlayerOpened("http://p/1", null);
	}

	@Test
	public void likesACommentOnceAndOpensItsAuthor() throws Exception {
		PlayerActivity a = player("XK1", "", "1");
		ListView list = (ListView) a.findViewById(R.id.video_commentlist);
		replyOk("410120", "{}");
		android.view.View row = list.getChildAt(list.getHeaderViewsCount() + 1);
		click(row.findViewById(R.id.ding_layout));
		assertEquals("c1", param("410120").getString("cid"));
		assertEquals("点赞评论成功", toast());
		row = list.getChildAt(list.getHeaderViewsCount() + 1);
		assertTrue(texts(row).contains("5"));
		click(row.findViewById(R.id.ding_layout));
		assertEquals("已顶", toast());
		assertEquals(1, sentAll("410120").size());

		click(row.findViewById(R.id.comment_user_headimg));
		assertEquals("u7", opened(UserInfoFragment.class).getStringExtra("userid"));
	}

	@Test
	public void likingACommentWithoutACountCountsOne() throws Exception {
		ListView list = (ListView) player("XK1", "", "1").findViewById(R.id.video_commentlist);
		reply("410104", "{\"Error\":\"0\",\"PageCount\":\"1\",\"result0\":[{\"cid\":\"c3\",\"isup\":\"0\"}]}");
		pullToRefresh(list);
		replyOk("410120", "{}");
		click(list.getChildAt(list.getHeaderViewsCount() + 1).findViewById(R.id.ding_layout));
		assertEquals("c3", param("410120").getString("cid"));
		assertEquals("1", ((TextView) list.getChildAt(list.getHeaderViewsCount() + 1).findViewById(R.id.zan_cout)).getText().toString());
	}
}
