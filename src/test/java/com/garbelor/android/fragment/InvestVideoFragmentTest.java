/*
 * Exercises the video investment screens against queued round replies. A round whose end lies
 * ahead lets the user invest an amount, in steps of 20 or typed, or share an invested video's
 * short link. A round that has ended shows the last results and the user's own investments.
 * running leads from the entry screen to the investing screen, and hold keeps the galleries from
 * turning on their own before anything is read. round builds the two-video reply, and its end date
 * and invest flag decide which of these paths the screen takes.
 */
package com.garbelor.android.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.garbelor.R;
import com.garbelor.widget.SlidingGallery;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class InvestVideoFragmentTest extends SectionD {

	/** Two videos of a round that ends at this date; the first one already has my investment or not. */
	private static String round(String end, String invest) {
		// Only the first video carries the round's name, dates, duration, ranking and profit; its
		// vndid goes into the investment request, and the shared vnlid l1 into the short link and
		// my-results requests.
		return "[{\"ordername\":\"第3期\",\"name\":\"新锐\",\"startdate\":\"2000-01-01 00:00:00\",\"enddate\":\"" + end
				+ "\",\"vid\":\"v1\",\"vndid\":\"d1\",\"vnlid\":\"l1\",\"title\":\"片一\",\"duration\":\"125.7\","
				+ "\"thumbnail\":\"1.png\",\"invest\":\"" + invest + "\",\"ranking\":\"2\",\"profit\":\"80\"},"
				+ "{\"vid\":\"v2\",\"vndid\":\"d2\",\"vnlid\":\"l1\",\"title\":\"片二\",\"thumbnail\":\"2.png\"}]";
	}

	/**
	 * Holds a finger on the galleries, which keeps them from turning by themselves: a turn
	 * animates with a clock that stands still here.
	 */
	private static FragmentActivity hold(FragmentActivity a, int... galleries) {
		// Each gallery gets an ACTION_DOWN at (1,1) with zero times; no ACTION_UP follows, so the
		// finger stays down for the rest of the test.
		for (int id : galleries) {
			a.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		}
		return a;
	}

	/** Enters the investment from its entry screen, on a running round. */
	private FragmentActivity running(String invest) throws Exception {
		// An end date far ahead keeps the round running, so the entry screen leads on to the
		// investing screen.
		replyOk("410130", round("2999-01-01 00:00:00", invest));
		FragmentActivity entry = open(MyInvsetVideoFragment.class, null);
		click(entry, R.id.invest_video_ib);
		assertTrue(entry.isFinishing());
		// The screen started from the entry is taken and its round gallery held before any
		// assertion reads it.
		return hold(next(), R.id.invest_sg);
	}

	@Test
	public void entryOpensTheRunningRoundWithItsVideos() throws Exception {
		FragmentActivity a = running("0");
		// Dates show as days only, with the time of day dropped; invest 0 gives the support label.
		assertTrue(texts(a).containsAll(Arrays.asList("第3期", "新锐", "活动时间：2000-01-01 - 2999-01-01",
				"片一", "2'5''", "支持它")));
		// One indicator point per video in the round.
		assertEquals(2, ((LinearLayout) a.findViewById(R.id.invest_points)).getChildCount());
		click(a, R.id.voide_invest_help);
		assertTrue(popup().getContentView().findViewById(R.id.close).isShown());
	}

	@Test
	public void roundVideoOpensItsDetails() throws Exception {
		FragmentActivity a = running("0");
		AdapterView<?> gallery = (AdapterView<?>) a.findViewById(R.id.invest_sg);
		// Position 3, with two videos in the round, still opens the second one, v2.
		gallery.performItemClick(null, 3, 0);
		Intent detail = nextIntent();
		assertEquals(VideoDetailFragment.class.getName(), fragmentOf(detail));
		assertEquals("v2", detail.getStringExtra("vid"));
	}

	@Test
	public void investsTheChosenAmountAndReloadsTheRound() throws Exception {
		reply("410133", "{\"Error\":\"0\"}");
		FragmentActivity a = running("0");
		// One tap on invest_add takes the starting 20 to 40, which is the amount sent.
		click(a, R.id.video_invest_bt);
		click(popup().getContentView().findViewById(R.id.invest_add));
		click(popup().getContentView().findViewById(R.id.support_bt2));
		JSONObject sent = param("410133");
		assertEquals("d1", sent.getString("vndid"));
		assertEquals("40", sent.getString("investmentvalue"));
		assertEquals("投资成功", toast());
		// Two sends of 410130 mean the round was asked for again after the investment succeeded.
		assertEquals(2, sentAll("410130").size());
	}

	@Test
	public void supportOpensAfterAFlingBackFromTheFirstVideo() throws Exception {
		FragmentActivity a = running("0");
		// A fling with positive x velocity from the first video; the invest button must still open
		// the amount popup afterwards.
		MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, 1, 0);
		((SlidingGallery) a.findViewById(R.id.invest_sg)).onFling(touch, touch, 500, 0);
		click(a, R.id.video_invest_bt);
		assertTrue(popup().getContentView().findViewById(R.id.support_bt2).isShown());
	}

	@Test
	public void amountPopupStepsByTwentyTakesATypedAmountAndCancels() throws Exception {
		FragmentActivity a = running("0");
		click(a, R.id.video_invest_bt);
		// Traced from the starting 20: minus leaves 20, add gives 40, add gives 60, minus gives
		// 40, so minus never takes the amount below 20.
		click(popup().getContentView().findViewById(R.id.invest_minus));
		click(popup().getContentView().findViewById(R.id.invest_add));
		click(popup().getContentView().findViewById(R.id.invest_add));
		click(popup().getContentView().findViewById(R.id.invest_minus));
		assertEquals("40", ((EditText) popup().getContentView().findViewById(R.id.invest_value_edittext)).getText().toString());
		// support_bt1 cancels: the popup closes and nothing is sent.
		click(popup().getContentView().findViewById(R.id.support_bt1));
		assertNull(sent("410133"));

		click(a, R.id.video_invest_bt);
		((EditText) popup().getContentView().findViewById(R.id.invest_value_edittext)).setText("55");
		// The typed 55 is sent as typed, although it is not a step of 20.
		click(popup().getContentView().findViewById(R.id.support_bt2));
		assertEquals("55", param("410133").getString("investmentvalue"));
	}

	@Test
	public void sharesAnInvestedVideoWithTheRoundsShortLink() throws Exception {
		replyOk("410136", "{\"linkshort\":\"http://s.cn/2\"}");
		// invest 1 marks the video as invested, so its button shares instead of opening the amount
		// popup, and it asks for the short link with the round's vnlid.
		FragmentActivity a = running("1");
		assertEquals("分享它", text(a, R.id.video_invest_bt));
		click(a, R.id.video_invest_bt);
		assertEquals("l1", param("410136").getString("vnlid"));
		click(popup().getContentView().findViewById(R.id.xin_xi_share));
		// The text message joins the video's title with the short link from the 410136 reply.
		assertEquals("快来投资视频《片一》，一起赢金币！http://s.cn/2", nextIntent().getStringExtra("sms_body"));
	}

	@Test
	public void endedRoundShowsTheLastResultsAndMine() throws Exception {
		// An end date already past makes the screen show the last results: the round is asked with
		// an empty vnlid, then my investments with the vnlid that reply returned.
		replyOk("410130", round("2001-01-01 00:00:00", "1"));
		replyOk("410131", round("2001-01-01 00:00:00", "1"));
		replyOk("410132", "[{\"vid\":\"v3\",\"title\":\"我投的片\",\"duration\":\"61\",\"thumbnail\":\"3.png\","
				+ "\"ranking\":\"1\",\"profit\":\"120\"},{\"vid\":\"v4\",\"title\":\"我投的另一片\",\"ranking\":\"9\"}]");
		FragmentActivity a = hold(open(InvestVideoFragment.class, null), R.id.invest_sg, R.id.invest_sg_mine);
		assertEquals("", param("410131").getString("vnlid"));
		assertEquals("l1", param("410132").getString("vnlid"));
		// The ranking 1 and profit 120 come from the first of my investments, whose duration 61
		// shows as 1'1''.
		assertTrue(texts(a).containsAll(Arrays.asList("第3期", "活动时间：2000-01-01 - 2001-01-01", "片一", "2'5''",
				"我投的片", "1'1''", "1", "120")));
		assertEquals(2, ((LinearLayout) a.findViewById(R.id.invest_points_mine)).getChildCount());

		((AdapterView<?>) a.findViewById(R.id.invest_sg_mine)).performItemClick(null, 1, 0);
		Intent detail = nextIntent();
		assertEquals(VideoDetailFragment.class.getName(), fragmentOf(detail));
		assertEquals("v4", detail.getStringExtra("vid"));
	}
}
