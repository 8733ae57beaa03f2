/*
 * Tests the phone binding screen, which each test opens from the settings first. Tapping the code
 * button sends the typed mobile through 400107, and binding sends code and mobile through 400110.
 * A number that fails the local check is refused with a toast.
 */
package com.garbelor.android.fragment;

import android.app.Activity;
import android.widget.TextView;

import com.garbelor.R;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class BindPhoneFragmentTest extends AccountBase {

	private Activity bind;

	@Before
	public void openFromTheSettings() throws Exception {
		click(settings(), R.id.phone_bind);
		bind = next();
	}

	@Test
	public void asksForACodeThenBindsThePhone() throws Exception {
		replyOk("400107", "{}");
		replyOk("400110", "{}");
		type(bind, R.id.bind_et1, "13800138000");
		click(bind, R.id.code_bt);
		assertEquals("13800138000", param("400107").getString("mobile"));
		// Right after the code request, the code button turns into a countdown that starts at 59
		// seconds.
		assertEquals("59秒后可重新获取", ((TextView) bind.findViewById(R.id.code_bt)).getText().toString());

		type(bind, R.id.code_et, "2468");
		click(bind, R.id.bind_bt1);
		assertEquals("{\"code\":\"2468\",\"mobile\":\"13800138000\"}", param("400110").toString());
		assertEquals("绑定成功", toast());
		assertTrue(bind.isFinishing());
	}

	@Test
	public void aBadPhoneNumberIsNotSent() throws Exception {
		// This number differs from the accepted one only in its first digit, 2 instead of 1, and
		// it is refused before any request.
		type(bind, R.id.bind_et1, "23800138000");
		type(bind, R.id.code_et, "2468");
		click(bind, R.id.bind_bt1);

		assertEquals("请输入正确的手机号码", toast());
		assertNull(sent("400110"));
	}
}
