/*
 * Checks the register page, reached before each test by tapping goregister on the login page. The
 * tests cover the verification code request and its countdown label, a full registration that
 * stores the returned client id and key, the empty code check, and the links to login and Weibo.
 */
package com.garbelor.android.fragment;

import android.app.Activity;
import android.widget.TextView;

import com.garbelor.R;
import com.garbelor.android.Activity.WBAuthActivity;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RegisterFragmentTest extends AccountBase {

	private Activity register;

	@Before
	public void openFromLogin() throws Exception {
		register = fromLogin(R.id.goregister);
	}

	@Test
	public void theCodeButtonAsksForACodeAndCountsDown() throws Exception {
		replyOk("400107", "{}");
		type(register, R.id.register_username_txt, "13800138000");
		click(register, R.id.register_get_duanxin_verfication_btn);

		assertEquals("13800138000", param("400107").getString("mobile"));
		// The button label turns into the countdown text as soon as the code request goes out.
		assertEquals("59秒后可重新获取",
				((TextView) register.findViewById(R.id.register_get_duanxin_verfication_btn)).getText().toString());
	}

	@Test
	public void registersAndStoresTheClient() throws Exception {
		reply("400106", "{\"Error\":\"0\",\"ClientId\":\"c8\",\"ClientKey\":\"k8\"}");
		type(register, R.id.register_username_txt, "13800138000");
		type(register, R.id.register_verfication_code_txt, "4321");
		type(register, R.id.register_password_txt, "pw1234");
		click(register, R.id.register_btn);

		// The whole parameter object is compared as a string, so key order matters; the password
		// goes out as the hash shown, not as pw1234, and an untyped invitation code is sent empty.
		assertEquals("{\"code\":\"4321\",\"invitationcode\":\"\",\"mobile\":\"13800138000\","
				+ "\"password\":\"daec069a278bcda960c84a7fb29e3b07\"}", param("400106").toString());
		// ClientId and ClientKey from the reply are stored as client_id and client_key, then the
		// page finishes.
		assertEquals("c8", stored("client_id"));
		assertEquals("k8", stored("client_key"));
		assertTrue(register.isFinishing());
	}

	@Test
	public void anEmptyCodeIsNotSent() throws Exception {
		type(register, R.id.register_username_txt, "13800138000");
		type(register, R.id.register_password_txt, "pw1234");
		click(register, R.id.register_btn);

		assertEquals("验证码不能为空", toast());
		// A missing code stops the request before anything goes out under 400106.
		assertNull(sent("400106"));
	}

	@Test
	public void leavesForLoginOrWeiboOrCloses() throws Exception {
		click(register, R.id.gologin);
		assertTrue(register.isFinishing());
		// Going to login finishes this page and shows LoginFragment in the next activity.
		assertTrue(shown(next()) instanceof LoginFragment);

		// A fresh register page is opened because the first one has finished.
		Activity again = fromLogin(R.id.goregister);
		click(again, R.id.weibo_imageview);
		assertEquals(WBAuthActivity.class.getName(), nextIntent().getComponent().getClassName());
		assertTrue(again.isFinishing());
	}
}
