package com.garbelor.android.Activity;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.support.v4.app.Fragment;

import com.garbelor.R;
import com.garbelor.android.fragment.ArticleDetailFragment;
import com.garbelor.StandInTest;
import com.garbelor.android.fragment.TopicAndArticleFragment;
import com.garbelor.android.fragment.UserInfoFragment;
import com.garbelor.android.fragment.DongTaiFragment;
import com.garbelor.android.fragment.FoundFragment;
import com.garbelor.android.fragment.HomePageFragment;
import com.garbelor.android.fragment.MessageFragment;
import com.garbelor.android.fragment.SheQuFragment;
import com.garbelor.android.fragment.ShuMiaoCZFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends StandInTest {

	private MainActivity startMain() throws Exception {
		return start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
	}

	@Test
	public void startsOnTheHomeFeedFromItsListRequest() throws Exception {
		replyOk("420160", "[{\"type\":\"1\",\"topic\":{\"topicid\":\"t1\",\"title\":\"话题一\",\"view_count\":\"12\"}},"
				+ "{\"type\":\"0\",\"article\":{\"articleid\":\"a1\",\"title\":\"文章一\",\"name\":\"小组\"},"
				+ "\"user\":{\"nickname\":\"作者\"}}]");
		MainActivity main = startMain();

		assertEquals("1", param("420160").getString("pageId"));
		assertTrue(texts(main).containsAll(java.util.Arrays.asList("话题一", "文章一", "作者")));
	}

	@Test
	public void homeFeedLoadsItsNextPage() throws Exception {
		StringBuilder page = new StringBuilder("{\"type\":\"1\",\"topic\":{\"title\":\"话题\"}}");
		for (int i = 1; i < 20; i++) {
			page.append(",{\"type\":\"1\",\"topic\":{}}");
		}
		reply("420160", "{\"Error\":\"0\",\"PageCount\":\"45\",\"result0\":[" + page + "]}");
		MainActivity main = startMain();
		ListView list = (ListView) main.findViewById(R.id.home_list);
		loadMore(list);
		assertEquals("2", param("420160").getString("pageId"));
		assertEquals(40, rows(list));
	}

	@Test
	public void drawerRowsSwitchTheContent() throws Exception {
		MainActivity main = startMain();
		int[] rows = { R.id.sliding_dongtai, R.id.sliding_found, R.id.sliding_shequ,
				R.id.sliding_message, R.id.sliding_shumiao, R.id.sliding_home };
		Class<?>[] screens = { DongTaiFragment.class, FoundFragment.class, SheQuFragment.class,
				MessageFragment.class, ShuMiaoCZFragment.class, HomePageFragment.class };
		for (int i = 0; i < rows.length; i++) {
			click(main, R.id.sliding_menu);
			assertTrue(main.side_drawer.isMenuShowing());
			click(main, rows[i]);
			Fragment content = main.getSupportFragmentManager().findFragmentById(R.id.content_container);
			assertEquals(screens[i], content.getClass());
			assertFalse(main.side_drawer.isMenuShowing());
		}
	}

	@Test
	public void comesBackAfterRecreationWithTheHomeOrADrawerScreenShown() throws Exception {
		// No reply to the home feed: its failure comes after the screen it was for is gone.
		startMain();
		MainActivity main = rotate();
		for (int row : new int[] { R.id.sliding_message, R.id.sliding_dongtai, R.id.sliding_found, R.id.sliding_shequ }) {
			click(main, R.id.sliding_menu);
			click(main, row);
			main = rotate();
			Fragment content = main.getSupportFragmentManager().findFragmentById(R.id.content_container);
			assertEquals(HomePageFragment.class, content.getClass());
		}
	}

	/** Signed in, with the drawer's replies: my profile (400112) and my energy (400111). */
	private MainActivity startSignedIn(String energy) throws Exception {
		signIn();
		replyOk("400112", "{\"userid\":\"u1\",\"nickname\":\"小明\",\"headimgurl\":\"h.png\"}");
		replyOk("400111", "{\"nickname\":\"小明\",\"headimgurl\":\"h.png\",\"energy\":\"" + energy
				+ "\",\"goldcoin\":\"7\",\"subscribecout\":\"0\"}");
		return startMain();
	}

	private static Dialog updateDialog() {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof com.garbelor.widget.GlobalAlertDialog) {
				return dialog;
			}
		}
		return null;
	}

	@Test
	public void offersANewerVersionAndDownloadsIt() throws Exception {
		replyOk("400135", "{\"version\":\"1.2\",\"appstore\":\"http://127.0.0.1/dl/app.apk\"}");
		startMain();
		assertEquals(null, sent("400135"));
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		settle();
		Dialog dialog = updateDialog();
		assertTrue(texts(dialog.getWindow().getDecorView()).contains("当前版本 1.0，发现新版本 1.2，是否更新？"));
		click(dialog.findViewById(R.id.btnSubmit));
		DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication()
				.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
		assertEquals(1, shadowOf(downloads).getRequestCount());
		assertEquals("http://127.0.0.1/dl/app.apk", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
	}

	@Test
	public void sameVersionShowsNoDialog() throws Exception {
		replyOk("400135", "{\"version\":\"1.0\",\"appstore\":\"http://127.0.0.1/dl/app.apk\"}");
		startMain();
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		settle();
		assertTrue(sent("400135") != null);
		assertEquals(null, updateDialog());
	}

	@Test
	public void backTwiceLeaves() throws Exception {
		MainActivity main = startMain();
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals("再次点击确认退出", toast());
		assertFalse(main.isFinishing());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}

	@Test
	public void drawerShowsMyNameAndSeedling() throws Exception {
		MainActivity main = startSignedIn("50");
		assertEquals("小明", ((TextView) main.findViewById(R.id.sliding_name)).getText().toString());
		assertEquals(R.drawable.shumiao_5_3, background(main, R.id.shumiao_image));
	}

	@Test
	public void headRowAsksToSignInWhenSignedOut() throws Exception {
		MainActivity main = startMain();
		assertEquals("--", ((TextView) main.findViewById(R.id.sliding_name)).getText().toString());
		click(main, R.id.sliding_login);
		assertEquals("现在登录吗", dialogMessage());
		assertEquals(null, nextIntent());
	}

	@Test
	public void headRowOpensMyProfileAndSettingRowTheSettings() throws Exception {
		MainActivity main = startSignedIn("75");
		click(main, R.id.sliding_login);
		assertEquals(UserInfoFragment.class,
				main.getSupportFragmentManager().findFragmentById(R.id.content_container).getClass());
		assertTrue(texts(main).containsAll(java.util.Arrays.asList("小明", "LV_3 树苗", "7")));
		click(main, R.id.sliding_setting);
		assertEquals(SettingActivity.class.getName(), nextIntent().getComponent().getClassName());
	}

	@Test
	public void drawerRowsBeforeMyInfoArrivesDoNotCrash() throws Exception {
		signIn();
		MainActivity main = startMain();
		click(main, R.id.sliding_login);
		click(main, R.id.sliding_setting);
		assertEquals(SettingActivity.class.getName(), nextIntent().getComponent().getClassName());
	}

	@Test
	public void inviteRowSharesTheLinkBySms() throws Exception {
		MainActivity main = startSignedIn("0");
		replyOk("400148", "{\"linkshort\":\"http://t.example/x\",\"invitationcode\":\"AB12\"}");
		click(main, R.id.sliding_tuijian);
		PopupWindow popup = popup();
		assertTrue(popup.isShowing());
		click(popup.getContentView().findViewById(R.id.xin_xi_share));
		assertFalse(popup.isShowing());
		Intent sms = nextIntent();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertTrue(sms.getStringExtra("sms_body").endsWith("http://t.example/x"));
	}

	@Test
	public void inviteWithAnExpiredKeyAsksToSignIn() throws Exception {
		MainActivity main = startSignedIn("0");
		reply("400148", "{\"Error\":\"-30002\"}");
		click(main, R.id.sliding_tuijian);
		assertEquals("登录后才可以分享", dialogTitle().toString());
	}

	/** The row of the home list at this position. */
	private View row(MainActivity main, int position) {
		return row((ListView) main.findViewById(R.id.home_list), position);
	}

	@Test
	public void topicRowOpensTheTopicAndRecordsTheRead() throws Exception {
		replyOk("420160", "[{\"type\":\"1\",\"topic\":{\"topicid\":\"t1\",\"title\":\"话题一\"}}]");
		MainActivity main = startMain();
		click(row(main, 0).findViewById(R.id.topic_layout));
		Intent topic = nextIntent();
		assertEquals(TopicAnim1Activity.class.getName(), topic.getComponent().getClassName());
		assertEquals("t1", topic.getStringExtra("topicid"));
		assertEquals("t1", param("420168").getString("topicid"));
	}

	@Test
	public void articleRowOpensTheArticle() throws Exception {
		replyOk("420160", "[{\"type\":\"0\",\"article\":{\"articleid\":\"a7\",\"title\":\"文章\"},\"user\":{}}]");
		MainActivity main = startMain();
		click(row(main, 0).findViewById(R.id.article_layout2));
		Intent article = nextIntent();
		assertEquals(ArticleDetailFragment.class.getName(), fragmentOf(article));
		start(article);
		assertEquals("a7", param("420135").getString("articleid"));
	}

	@Test
	public void nextOpensTopicsAndArticles() throws Exception {
		MainActivity main = startMain();
		click(main, R.id.home_next);
		assertEquals(TopicAndArticleFragment.class.getName(), fragmentOf(nextIntent()));
	}

	@Test
	public void seedlingPageShowsMyEnergy() throws Exception {
		MainActivity main = startSignedIn("120");
		click(main, R.id.sliding_shumiao);
		assertEquals(120, ((ProgressBar) main.findViewById(R.id.yingpian_pk_seekBar1)).getProgress());
	}
}
