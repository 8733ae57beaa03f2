/*
 * Covers the coins screen: a pager with a coin-records tab and a withdraw tab, each showing the
 * gold total and its own record list. coins queues the three replies the screen asks for when it
 * opens. The withdraw form is found through tiXian, refuses an empty account, shows the server's
 * not-enough-coins error and, on success, clears the account and reloads the withdraw records. The
 * rules screen closes back to the coins screen.
 */
package com.garbelor.android.fragment;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.garbelor.R;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class JinBiAndTiXianFragmentTest extends SectionD {

	/**
	 * All three replies are queued before opening because the screen asks for the total, the coin
	 * records and the withdraw records as it opens.
	 */
	private FragmentActivity coins() throws Exception {
		replyOk("400111", "{\"goldcoin\":\"500\"}");
		// A type 1 record is shown with + before its number and a type 0 record with -.
		replyOk("400155", "[{\"type\":\"1\",\"mode\":\"签到\",\"number\":\"10\",\"insertdate\":\"d\"},"
				+ "{\"type\":\"0\",\"mode\":\"提现\",\"number\":\"5\",\"insertdate\":\"d\"}]");
		// Statuses 1, 0 and 2 appear once each, so every one of the three status labels is shown.
		replyOk("400158", "[{\"out_trade_no\":\"o\",\"number\":\"50\",\"status\":\"1\",\"insertdate\":\"2015-06-01\"},"
				+ "{\"out_trade_no\":\"o\",\"number\":\"60\",\"status\":\"0\",\"insertdate\":\"d\"},"
				+ "{\"out_trade_no\":\"o\",\"number\":\"70\",\"status\":\"2\",\"insertdate\":\"d\"}]");
		return open(JinBiAndTiXianFragment.class, null);
	}

	/** The withdraw tab's page. */
	private static View tiXian(FragmentActivity a) {
		// The lookup starts from the list's parent, so the fields found are the ones on the
		// withdraw page.
		return (View) a.findViewById(R.id.tixian_list).getParent();
	}

	@Test
	public void tabsSwitchPagesAndRuleButtonShowsHelp() throws Exception {
		FragmentActivity a = coins();
		click(a, R.id.tixian_layout);
		// The withdraw tab is page 1 of the pager; it shows its own underline and hides the coin
		// tab's.
		assertEquals(1, ((ViewPager) a.findViewById(R.id.jinbi_and_tixian_frame)).getCurrentItem());
		assertTrue(a.findViewById(R.id.tixian_line).isShown());
		assertFalse(a.findViewById(R.id.laiyuan_line).isShown());
		click(a, R.id.jinbi_layout);
		assertEquals(0, ((ViewPager) a.findViewById(R.id.jinbi_and_tixian_frame)).getCurrentItem());
		click(a, R.id.rule_bt);
		assertTrue(popup().getContentView().isShown());
		click(a, R.id.topic_back);
		assertTrue(a.isFinishing());
	}

	@Test
	public void coinTabListsRecordsAndTotal() throws Exception {
		FragmentActivity a = coins();
		assertEquals("30", param("400155").getString("pageNumber"));
		ListView list = (ListView) a.findViewById(R.id.jinbi_list);
		assertEquals(2, rows(list));
		assertTrue(rowTexts(list).containsAll(Arrays.asList("签到", "+10", "提现", "-5")));
		// The total is the goldcoin of the 400111 reply, shown after a leading space.
		assertEquals(" 总计: 500", text(a, R.id.jb_sum));
	}

	@Test
	public void withdrawTabListsRecordsWithTheirStatus() throws Exception {
		FragmentActivity a = coins();
		assertEquals("1", param("400158").getString("pageId"));
		ListView list = (ListView) a.findViewById(R.id.tixian_list);
		assertEquals(3, rows(list));
		assertTrue(rowTexts(list).containsAll(Arrays.asList("50", "处理中", "2015-06-01", "提现失败", "提现成功")));
		// Both tabs show the same total from the single 400111 reply.
		assertEquals(" 总计: 500", text(a, R.id.tixian_sum));
	}

	@Test
	public void withdrawsCoinsToTheAccountGiven() throws Exception {
		FragmentActivity a = coins();
		click(a, R.id.tixian_layout);
		View page = tiXian(a);
		EditText account = (EditText) page.findViewById(R.id.txian_et1);
		EditText number = (EditText) page.findViewById(R.id.txian_et2);
		number.setText("100");
		click(page.findViewById(R.id.tixian_bt));
		// An empty account stops the request before anything is sent and shows a toast.
		assertEquals("请输入支付宝账号", toast());
		assertNull(sent("400157"));

		account.setText("a@b.cn");
		// Error -30008 becomes a not-enough-coins toast; the reply queued next, with Error 0,
		// succeeds.
		reply("400157", "{\"Error\":\"-30008\"}");
		click(page.findViewById(R.id.tixian_bt));
		assertEquals("金币不足", toast());
		reply("400157", "{\"Error\":\"0\"}");
		click(page.findViewById(R.id.tixian_bt));
		JSONObject sent = param("400157");
		assertEquals("a@b.cn", sent.getString("payaccount"));
		assertEquals("100", sent.getString("number"));
		assertEquals("提交成功", toast());
		// On success the account field is emptied and the withdraw records are asked for again,
		// hence two sends of 400158.
		assertEquals("", account.getText().toString());
		assertEquals(2, sentAll("400158").size());
	}

	@Test
	public void rulesCloseBackToCoins() throws Exception {
		FragmentActivity a = open(RuleFragment.class, null);
		click(a, R.id.close);
		// Closing the rules opens the coins screen instead of only finishing.
		assertEquals(JinBiAndTiXianFragment.class.getName(), fragmentOf(nextIntent()));
		assertTrue(a.isFinishing());
	}
}
