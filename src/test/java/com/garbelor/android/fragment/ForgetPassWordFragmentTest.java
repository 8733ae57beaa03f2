/*
 * Tests the phone and code form reached from the login screen's find-password link, which is
 * opened fresh before each test; the tests check the code request and its countdown label, the
 * submit of phone and code, the empty-code refusal, and the two ways out.
 */
package com.garbelor.android.fragment;

import android.app.Activity;
import android.widget.TextView;

import com.garbelor.R;
import com.garbelor.android.Activity.SettingActivity;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ForgetPassWordFragmentTest extends AccountBase {

	private Activity forget;

	@Before
	public void openFromLogin() throws Exception {
		forget = fromLogin(R.id.gofindpassword);
	}

	@Test
	public void theCodeButtonAsksForALoginCodeAndCountsDown() throws Exception {
		replyOk("400103", "{}");
		type(forget, R.id.bind_et1, "13800138000");
		// The label is read right after the click and already shows 59 seconds left.
		click(forget, R.id.code_bt);

		assertEquals("13800138000", param("400103").getString("mobile"));
		assertEquals("59秒后可重新获取", ((TextView) forget.findViewById(R.id.code_bt)).getText().toString());
	}

	@Test
	public void submitsThePhoneAndCodeAndCloses() throws Exception {
		replyOk("400110", "{}");
		type(forget, R.id.bind_et1, "13800138000");
		type(forget, R.id.code_et, "5678");
		click(forget, R.id.bind_bt1);

		// Submit sends only the code and mobile fields, then shows a toast and finishes the
		// activity.
		assertEquals("{\"code\":\"5678\",\"mobile\":\"13800138000\"}", param("400110").toString());
		assertEquals("绑定成功", toast());
		assertTrue(forget.isFinishing());
	}

	@Test
	public void anEmptyCodeIsNotSent() throws Exception {
		type(forget, R.id.bind_et1, "13800138000");
		// The phone is filled and only the code is left empty, so the check that fires is the code
		// check.
		click(forget, R.id.bind_bt1);

		assertEquals("请输入验证码", toast());
		assertNull(sent("400110"));
	}

	@Test
	public void goesToLoginOrBackToTheSettings() throws Exception {
		// Back goes to SettingActivity, not to the login screen this form was opened from.
		click(forget, R.id.bind_back);
		assertEquals(SettingActivity.class.getName(), nextIntent().getComponent().getClassName());
		assertTrue(forget.isFinishing());

		click(forget, R.id.gologin);
		// The login link opens an activity that shows LoginFragment.
		assertTrue(shown(next()) instanceof LoginFragment);
	}
}
