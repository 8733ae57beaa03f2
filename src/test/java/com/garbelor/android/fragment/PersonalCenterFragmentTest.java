/*
 * Checks the personal centre inside the main screen. center() signs in or not, stubs the drawer's
 * profile (400112) and my info (400111), starts MainActivity, switches to the centre and settles.
 * The tests check the shown profile and its cache, the sign-in prompt when signed out, and the
 * sub-screen each row opens, including follows and fans. They also cover the about page, the
 * invite popup with request 400148 and its SMS and WeChat shares, and the spring-back of the
 * stretched header picture in DampView.
 */
package com.garbelor.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.garbelor.GlobalApplication;
import com.garbelor.R;
import com.garbelor.StandInTest;
import com.garbelor.android.Activity.MainActivity;
import com.garbelor.android.Activity.SettingActivity;
import com.garbelor.json.response.GetPersonageInfoResult0;
import com.garbelor.uitls.HttpUtils;
import com.garbelor.widget.DampView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PersonalCenterFragmentTest extends StandInTest {

	/** The personal centre in the main screen, after the drawer has cached my profile. */
	private MainActivity center(boolean signedIn) throws Exception {
		if (signedIn) {
			signIn();
		}
		replyOk("400112", "{\"userid\":\"u1\",\"nickname\":\"小明\"}");
		// authenticated "1" is what shows personal_type and hides the verification row in
		// showsMyProfile.
		replyOk("400111", "{\"nickname\":\"小明\",\"signature\":\"你好\",\"authenticated\":\"1\","
				+ "\"diamond\":\"3\",\"energy\":\"40\",\"goldcoin\":\"9\"}");
		MainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		main.PersonalCenter();
		settle();
		return main;
	}

	@Test
	public void showsMyProfile() throws Exception {
		MainActivity main = center(true);
		assertTrue(texts(main).containsAll(Arrays.asList("小明", "你好", "3", "40", "9")));
		assertEquals(View.VISIBLE, main.findViewById(R.id.personal_type).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.verification_geren).getVisibility());
		// After the centre has loaded, "basicInfo" holds a GetPersonageInfoResult0.
		assertTrue(GlobalApplication.cache.get("basicInfo") instanceof GetPersonageInfoResult0);
	}

	@Test
	public void signedOutRowsAskToSignIn() throws Exception {
		MainActivity main = center(false);
		// While signed out the page shows "登录" and "--", and the fans row only raises the sign-in
		// dialog.
		assertTrue(texts(main).containsAll(Arrays.asList("登录", "--")));
		click(main, R.id.fans_btn);
		assertEquals("您还未登录", dialogTitle().toString());
		assertNull(nextIntent());
	}

	@Test
	public void rowsOpenMySubScreens() throws Exception {
		MainActivity main = center(true);
		// rows and screens are parallel arrays, so each row must open the fragment at the same
		// index.
		int[] rows = { R.id.jinbi_layout, R.id.zhuanshi_rl, R.id.nengliang_rl, R.id.personal_pianhao_layout,
				R.id.personal_shoucang_layout, R.id.personal_viewrecord_layout, R.id.personal_videopool_layout,
				R.id.verification_geren };
		Class<?>[] screens = { JinBiAndTiXianFragment.class, ZuanshiFragment.class, NengLiangFragment.class,
				MyPianHaoFragment.class, ShouCang2Fragment.class, VideoViewRecordFragment.class,
				VideoKuFragment.class, AuditIdFragment.class };
		for (int i = 0; i < rows.length; i++) {
			click(main, rows[i]);
			assertEquals(screens[i].getName(), fragmentOf(nextIntent()));
		}
		click(main, R.id.setting);
		assertEquals(SettingActivity.class.getName(), nextIntent().getComponent().getClassName());
	}

	@Test
	public void videoLibraryOpensWhenMyInfoFailed() throws Exception {
		// No 400111 reply is set here, so my info does not load, yet the video library row must
		// still open.
		signIn();
		replyOk("400112", "{\"userid\":\"u1\",\"nickname\":\"小明\"}");
		MainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		main.PersonalCenter();
		settle();
		click(main, R.id.personal_videopool_layout);
		assertEquals(VideoKuFragment.class.getName(), fragmentOf(nextIntent()));
	}

	@Test
	public void myFollowsAndFansOpen() throws Exception {
		MainActivity main = center(true);
		click(main, R.id.guanzhu_btn);
		// Follows is opened under the tag "GuangZhuFragment" and asks for 400130, while fans asks
		// for 400129.
		assertEquals(GuangZhuFragment.class, ((android.support.v4.app.FragmentActivity) next())
				.getSupportFragmentManager().findFragmentByTag("GuangZhuFragment").getClass());
		assertTrue(sent("400130") != null);
		click(main, R.id.fans_btn);
		next();
		assertTrue(sent("400129") != null);
	}

	@Test
	public void aboutPageOpensAndCloses() throws Exception {
		MainActivity main = center(false);
		click(main, R.id.personal_about_layout);
		Activity about = next();
		click(about, R.id.close_imageview);
		assertTrue(about.isFinishing());
	}

	@Test
	public void inviteSharesMyCodeBySms() throws Exception {
		MainActivity main = center(true);
		replyOk("400148", "{\"linkshort\":\"http://t.example/x\",\"invitationcode\":\"AB12\"}");
		click(main, R.id.personal_tuijian_layout);
		click(popup().getContentView().findViewById(R.id.xin_xi_share));
		String body = nextIntent().getStringExtra("sms_body");
		assertTrue(body.contains("AB12") && body.endsWith("http://t.example/x"));
	}

	@Test
	public void sharePopupRefusedByWeChatStartsNothing() throws Exception {
		MainActivity main = center(true);
		replyOk("400148", "{\"linkshort\":\"http://t.example/x\",\"invitationcode\":\"AB12\"}");
		click(main, R.id.personal_tuijian_layout);
		click(main, R.id.personal_tuijian_layout);
		// The row is tapped twice, but only one 400148 request goes out.
		assertEquals(1, sentAll("400148").size());
		PopupWindow popup = popup();
		assertTrue(texts(popup.getContentView()).containsAll(Arrays.asList("短信", "微博", "微信", "朋友圈")));
		// WeChat refuses the share, so the popup closes and no activity starts.
		click(popup.getContentView().findViewById(R.id.wei_xin_share));
		assertFalse(popup.isShowing());
		assertNull(nextIntent());
	}

	@Test
	public void theStretchedPictureSpringsBackAfterATouchStopsIt() throws Exception {
		// A green picture is served at pic/head.png under the server URL and used as the header's
		// head image.
		File picture = new File(replies, "pic/head.png");
		greenPicture(picture);
		signIn();
		replyOk("400111", "{\"nickname\":\"小明\",\"headimgurl\":\"" + HttpUtils.serverUrl + "pic/head.png\"}");
		MainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		main.PersonalCenter();
		settle();
		DampView page = (DampView) main.findViewById(R.id.scrollview);
		// Settles at most 250 times, until DampView turns on its vertical scroll bar, before the
		// drag is made.
		for (int i = 0; i < 250 && !page.isVerticalScrollBarEnabled(); i++) {
			settle();
		}
		View background = main.findViewById(R.id.personal_background);
		int height = background.getHeight();
		long t = SystemClock.uptimeMillis();
		page.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 10, 0));
		page.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 5, 110, 0));
		// A drag of 100 pixels, from y 10 to y 110, stretches the background by half that, so its
		// height becomes height + 50.
		assertEquals(height + 50, background.getLayoutParams().height);
		page.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 110, 0));
		// The touch comes before the spring-back's first frame.
		page.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 50, 0));
		page.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 50, 0));
		// After the interrupted spring-back and 500 ms of main-looper time, the layout height must
		// be back at MATCH_PARENT, so the stopped animation does not leave the picture stretched.
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, background.getLayoutParams().height);
	}
}
