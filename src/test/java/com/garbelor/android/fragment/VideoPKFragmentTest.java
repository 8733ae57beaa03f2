/*
 * Tests of the video PK screen. pk() queues one PK reply (410126) with side A at 5 and side B at
 * 7, a chosen end time and the supported vid, then opens VideoPKFragment. Tests cover the
 * countdown of a running PK, voting (410129) behind sign-in, sharing with a short link (410128),
 * opening either video's detail, the ended layout, and restoring after rotation.
 */
package com.garbelor.android.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.garbelor.R;

import org.json.JSONObject;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class VideoPKFragmentTest extends SectionD {

	/**
	 * Uses the same layout as the reply's startdate and enddate.
	 */
	private static final SimpleDateFormat DATE = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/** Opens the PK screen on a PK that ends at this time, with this support and A 5 : B 7. */
	private FragmentActivity pk(String end, String support) throws Exception {
		replyOk("410126", "{\"vpkid\":\"p1\",\"avid\":\"a1\",\"atitle\":\"甲片\",\"aoutput\":\"5\",\"bvid\":\"b1\","
				+ "\"btitle\":\"乙片\",\"boutput\":\"7\",\"bthumbnail\":\"b.png\",\"profit\":\"30\",\"support\":\"" + support
				+ "\",\"startdate\":\"2000-01-01 00:00:00\",\"enddate\":\"" + end + "\"}");
		return open(VideoPKFragment.class, null);
	}

	private FragmentActivity running(String support) throws Exception {
		// A PK that ends 120000 ms, two minutes, from now is still running.
		return pk(DATE.format(new java.util.Date(System.currentTimeMillis() + 120000L)), support);
	}

	@Test
	public void runningPkShowsBothSidesAndCountsDownToItsEnd() throws Exception {
		Calendar end = Calendar.getInstance();
		end.add(Calendar.DATE, 2);
		end.set(Calendar.HOUR_OF_DAY, 12);
		// Formatting and then parsing back drops the milliseconds, leaving the whole-second end
		// time that the reply carries.
		long endMs = DATE.parse(DATE.format(end.getTime())).getTime();
		long before = System.currentTimeMillis();
		FragmentActivity a = pk(DATE.format(end.getTime()), "");
		assertTrue(texts(a).containsAll(Arrays.asList("甲片", "乙片", "5", "7", "支持它")));

		TextView left = (TextView) a.findViewById(R.id.yingpian_pk_djs1);
		// The countdown is written asynchronously, so the loop settles up to 40 times until the
		// view has text.
		for (int i = 0; i < 40 && left.length() == 0; i++) {
			settle();
		}
		long after = System.currentTimeMillis();
		boolean shown = false;
		// Any whole second from the time left at the start down to the time left after settling,
		// less 2 s of slack, is accepted. For example, 172800500 ms left at the start begins t at
		// 172800000, which then steps down by 1000.
		for (long t = (endMs - before) / 1000 * 1000; t >= endMs - after - 2000; t -= 1000) {
			shown |= ("本期倒计时:" + VideoPKActiveFragment.formatTime(t)).equals(left.getText().toString());
		}
		assertTrue(left.getText().toString(), shown);
	}

	@Test
	public void backingASideAsksToSignInThenCountsTheVote() throws Exception {
		reply("410129", "{\"Error\":\"0\"}");
		FragmentActivity a = running("");
		click(a, R.id.yingpian_pk_bt1);
		assertEquals("登录后才能支持", dialogTitle());
		// Before sign-in, a vote only opens the sign-in dialog and sends nothing.
		assertNull(sent("410129"));

		signIn();
		click(a, R.id.yingpian_pk_bt1);
		JSONObject vote = param("410129");
		assertEquals("p1", vote.getString("vpkid"));
		assertEquals("a1", vote.getString("vid"));
		// The vote is counted on screen, so A's 5 becomes 6 and the button turns to sharing.
		assertEquals("6", text(a, R.id.progressbar_tv1));
		assertEquals("分享它", text(a, R.id.yingpian_pk_bt1));
	}

	@Test
	public void sharesTheBackedSideWithItsShortLink() throws Exception {
		signIn();
		replyOk("410128", "{\"linkshort\":\"http://s.cn/1\"}");
		FragmentActivity a = running("b1");
		// support b1 means side B is backed. A's button still offers support, and B's button
		// fetches the short link.
		assertEquals("支持它", text(a, R.id.yingpian_pk_bt1));
		click(a, R.id.yingpian_pk_bt2);
		assertEquals("p1", param("410128").getString("vpkid"));

		click(popup().getContentView().findViewById(R.id.chizhi_xinxi));
		Intent sms = nextIntent();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		// The SMS names the backed video 乙片 and ends with the short link.
		assertEquals("快来支持视频《乙片》，一起PK赢钻石！http://s.cn/1", sms.getStringExtra("sms_body"));
	}

	@Test
	public void pkVideoOpensItsDetails() throws Exception {
		FragmentActivity a = running("");
		click(a, R.id.byingpian_pk_iv2);
		Intent detail = nextIntent();
		assertEquals(VideoDetailFragment.class.getName(), fragmentOf(detail));
		assertEquals("b1", detail.getStringExtra("vid"));
	}

	@Test
	public void endedPkShowsTheWinnerAndMyDiamonds() throws Exception {
		// The end date lies in the past, B leads 7 to 5, and the user backs b1. B's side must show
		// the win and the profit of 30 as diamonds.
		FragmentActivity a = pk("2001-01-01 00:00:00", "b1");
		assertEquals("失败", text(a, R.id.yingpian_pk_bt1));
		assertEquals("获胜", text(a, R.id.yingpian_pk_bt2));
		assertEquals("我获得了30钻石", text(a, R.id.victory_text));
		assertTrue(a.findViewById(R.id.victory_text).isShown());
		assertTrue(a.findViewById(R.id.pk_victory_b).isShown());
		assertEquals(android.view.View.GONE, a.findViewById(R.id.pk_victory_a).getVisibility());

		click(a, R.id.ayingpian_pk_iv1);
		Intent detail = nextIntent();
		assertEquals(VideoDetailFragment.class.getName(), fragmentOf(detail));
		assertEquals("a1", detail.getStringExtra("vid"));
	}

	@Test
	public void aRunningAndAnEndedPkComeBackAfterARotation() throws Exception {
		running("");
		assertTrue(texts(rotate()).containsAll(Arrays.asList("甲片", "乙片")));
		// After the second rotation, the ended PK must still show side A's count of 5.
		pk("2001-01-01 00:00:00", "");
		assertEquals("5", text(rotate(), R.id.progressbar_tv1));
	}
}
