/*
 * Checks the feedback screen: the typed text is trimmed and then sent with a success toast, while
 * blank text is refused with a toast and no request at all.
 */
package com.garbelor.android.fragment;

import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.garbelor.R;
import com.garbelor.StandInTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class FanKuiFragmentTest extends StandInTest {

	@Test
	public void sendsTheFeedback() throws Exception {
		FragmentActivity page = open(FanKuiFragment.class, null);
		// The send has to succeed for the success toast, so the reply carries Error "0".
		reply("400137", "{\"Error\":\"0\"}");
		((EditText) page.findViewById(R.id.fankui_content)).setText(" 太慢了 ");
		click(page, R.id.fankui_bt);
		// The spaces around " 太慢了 " are cut before the content is sent.
		assertEquals("太慢了", param("400137").getString("content"));
		assertEquals("提交反馈建议成功", toast());
	}

	@Test
	public void emptyFeedbackIsNotSent() throws Exception {
		FragmentActivity page = open(FanKuiFragment.class, null);
		((EditText) page.findViewById(R.id.fankui_content)).setText("  ");
		click(page, R.id.fankui_bt);
		assertEquals("反馈意见内容不能为空", toast());
		// Two spaces count as empty, so the request is never sent.
		assertNull(sent("400137"));
	}
}
