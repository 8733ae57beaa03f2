/*
 * Robolectric tests of the video detail screen. detail() queues the detail reply (410102) and
 * starts VideoDetailFragment inside BaseActivity with vid v1 and an optional player extra. Tests
 * check the shown text and picture, and playback in place through PlayerFragment or through the
 * web player when player is set. They also cover favouriting behind sign-in, sharing a short link
 * by SMS, and that nothing acts before a detail has arrived.
 */
package com.garbelor.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.garbelor.R;
import com.garbelor.android.Activity.BaseActivity;
import com.garbelor.uitls.HttpUtils;
import com.youku.player.base.YoukuPlayer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class VideoDetailFragmentTest extends VideoTest {

	/** Opens the detail of video v1 as the list adapters do: FH VideoDetailFragment, "vid", "player". */
	private FragmentActivity detail(String reply, String player) throws Exception {
		replyOk("410102", reply);
		Intent i = FragmentHelper.getFragmentIntent(RuntimeEnvironment.getApplication(), "VideoDetailFragment",
				VideoDetailFragment.class.getName(), null, 0, 0, BaseActivity.class);
		i.putExtra("vid", "v1");
		// With a null player the thumbnail plays in place; with a URL it opens the web player
		// instead.
		i.putExtra("player", player);
		return start(i);
	}

	@Test
	public void showsTheDetailOfTheVideoItWasOpenedWith() throws Exception {
		Activity a = detail("{\"vid\":\"v1\",\"title\":\"片名\",\"view_count\":\"120\",\"tag\":\"搞笑\","
				+ "\"description\":\"简介\",\"ifav\":\"1\"}", null);
		assertEquals("v1", param("410102").getString("vid"));
		assertTrue(texts(a).containsAll(java.util.Arrays.asList("片名", "120", "搞笑", "简介")));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void showsThePictureThatTheReplyNames() throws Exception {
		// The green picture is written under replies at pic/big.png, the same relative path the
		// reply names after HttpUtils.serverUrl.
		File picture = new File(replies, "pic/big.png");
		greenPicture(picture);
		Activity a = detail("{\"vid\":\"v1\",\"bigthumbnail\":\"" + HttpUtils.serverUrl + "pic/big.png\"}", null);
		ImageView big = (ImageView) a.findViewById(R.id.video_bigthumbnail);
		// Loading is asynchronous, so the loop settles up to 250 times until a bitmap is set. If
		// none arrives, the line below fails rather than the test hanging.
		for (int i = 0; i < 250 && !(big.getDrawable() instanceof BitmapDrawable); i++) {
			settle();
		}
		assertEquals(Color.GREEN, ((BitmapDrawable) big.getDrawable()).getBitmap().getPixel(1, 1));
	}

	@Test
	public void thumbnailPlaysTheVideoOfTheReplyInPlace() throws Exception {
		FragmentActivity a = detail("{\"vid\":\"v1\",\"videoid\":\"XK1\",\"title\":\"片名\"}", null);
		click(a, R.id.video_bigthumbnail);
		// The thumbnail click sends 410112 with the vid and places a PlayerFragment in the
		// thumbnail frame.
		assertEquals("v1", param("410112").getString("vid"));
		PlayerFragment player = (PlayerFragment) a.getSupportFragmentManager()
				.findFragmentById(R.id.video_thumbnail_framelayout);
		// The private youkuPlayer field is read by reflection to confirm it received the reply's
		// videoid XK1.
		YoukuPlayer youku = ReflectionHelpers.getField(player, "youkuPlayer");
		assertEquals("XK1", youku.getVideoId());
		assertEquals(android.view.View.GONE, a.findViewById(R.id.video_detail_layout2).getVisibility());
	}

	@Test
	public void favouriteNeedsASignInThenAddsTheVideo() throws Exception {
		FragmentActivity a = detail("{\"vid\":\"v1\",\"ifav\":\"0\"}", null);
		// Before sign-in, an alert shows and nothing is sent. With ifav 0, the first signed-in
		// click adds the video (410106) and the next sends 410107 for the same vid.
		click(a, R.id.xuanfu_shoucang);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertNull(sent("410106"));

		signIn();
		replyOk("410106", "{}");
		click(a, R.id.xuanfu_shoucang);
		assertEquals("v1", param("410106").getString("vid"));
		assertEquals("收藏成功", toast());
		replyOk("410107", "{}");
		click(a, R.id.xuanfu_shoucang);
		assertEquals("v1", param("410107").getString("vid"));
	}

	@Test
	public void aVideoWithAWebPlayerOpensIt() throws Exception {
		FragmentActivity a = detail("{\"vid\":\"v1\",\"videoid\":\"XK1\",\"title\":\"片名\"}", "http://p/1");
		click(a, R.id.video_bigthumbnail);
		webPlayerOpened("http://p/1", "片名");
	}

	@Test
	public void shareFetchesTheShortLinkAndSendsItBySms() throws Exception {
		FragmentActivity a = detail("{\"vid\":\"v1\",\"title\":\"片名\"}", null);
		signIn();
		replyOk("410114", "{\"linkshort\":\"http://s/1\"}");
		click(a, R.id.xuanfu_fenxiang);
		assertEquals("v1", param("410114").getString("vid"));
		PopupWindow popup = popup();
		click(popup.getContentView().findViewById(R.id.zhichi_weixin));
		// The WeChat entry starts no activity.
		assertNull(nextIntent());
		click(a, R.id.xuanfu_fenxiang);
		popup = popup();
		click(popup.getContentView().findViewById(R.id.chizhi_xinxi));
		assertFalse(popup.isShowing());
		Intent sms = nextIntent();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertTrue(sms.getStringExtra("sms_body").endsWith("http://s/1"));
		// The short link is fetched once, so the second share popup sends no further 410114.
		assertEquals(1, sentAll("410114").size());
	}

	@Test
	public void favouriteAndThumbnailDoNothingWithoutTheDetail() throws Exception {
		signIn();
		// No 410102 reply is queued, so no detail arrives. Favourite and thumbnail clicks then
		// send nothing and add no player.
		FragmentActivity a = start(FragmentHelper.getFragmentIntent(RuntimeEnvironment.getApplication(),
				"VideoDetailFragment", VideoDetailFragment.class.getName(), null, 0, 0, BaseActivity.class)
				.putExtra("vid", "v1"));
		click(a, R.id.xuanfu_shoucang);
		click(a, R.id.video_bigthumbnail);
		assertNull(sent("410106"));
		assertNull(sent("410107"));
		assertNull(a.getSupportFragmentManager().findFragmentById(R.id.video_thumbnail_framelayout));
	}
}
