/*
 * Drives the login screen: the number and password are sent, the returned client id and key are
 * stored and the screen closes. A server error keeps the screen open with a dialog, and a short
 * number is refused before sending. The tests also check the links to registration, password
 * recovery and the two third-party sign-ins. logIn types both fields and presses login on the
 * screen that openLogin creates before each test.
 */
package com.garbelor.android.fragment;

import android.app.Activity;

import com.garbelor.R;
import com.garbelor.android.Activity.WBAuthActivity;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginFragmentTest extends AccountBase {

	private Activity login;

	/**
	 * A fresh login screen for each test, since several tests end with it finishing.
	 */
	@Before
	public void openLogin() throws Exception {
		// As Utils.goLogin opens it from the login prompts.
		login = open(LoginFragment.class, null);
	}

	/** Types the phone number and the password pw1234 and presses login. */
	private void logIn(String phone) throws Exception {
		type(login, R.id.login_telephone_txt, phone);
		type(login, R.id.login_password_txt, "pw1234");
		click(login, R.id.login_btn);
	}

	@Test
	public void logsInWithTheMd5OfThePasswordAndStoresTheClient() throws Exception {
		reply("400101", "{\"Error\":\"0\",\"ClientId\":\"c7\",\"ClientKey\":\"k7\"}");
		logIn("13800138000");

		assertEquals("13800138000", param("400101").getString("mobile"));
		// The password goes out as a 32-character hex digest, not as it was typed.
		assertEquals("daec069a278bcda960c84a7fb29e3b07", param("400101").getString("password"));
		// The ClientId and ClientKey from the reply are stored under client_id and client_key.
		assertEquals("c7", stored("client_id"));
		assertEquals("k7", stored("client_key"));
		assertTrue(login.isFinishing());
	}

	@Test
	public void aTimedOutClientKeyIsToldAndTheScreenStays() throws Exception {
		reply("400101", "{\"Error\":\"-30002\"}");
		logIn("13800138000");

		// Error -30002 shows the timed-out client key message from the app's strings in a dialog
		// and leaves the screen open.
		assertEquals(login.getString(R.string.appServerErrorClientKeyTimeOut), dialogMessage());
		assertFalse(login.isFinishing());
	}

	@Test
	public void aBadPhoneNumberIsNotSent() throws Exception {
		// Seven digits are refused on the screen with a toast, so no request goes out.
		logIn("1380013");

		assertEquals("请输入正确的手机号码", toast());
		assertNull(sent("400101"));
	}

	@Test
	public void registerAndForgotPasswordOpenTheirScreens() throws Exception {
		click(login, R.id.goregister);
		assertTrue(login.isFinishing());
		assertTrue(shown(next()) instanceof RegisterFragment);

		// A second login screen is opened because the first finished on its way to registration.
		Activity again = open(LoginFragment.class, null);
		click(again, R.id.gofindpassword);
		assertTrue(shown(next()) instanceof ForgetPassWordFragment);
	}

	@Test
	public void weiboOpensItsSignInAndWeChatIsRefused() throws Exception {
		click(login, R.id.weibo_imageview);
		assertEquals(WBAuthActivity.class.getName(), nextIntent().getComponent().getClassName());
		assertTrue(login.isFinishing());

		Activity again = open(LoginFragment.class, null);
		click(again, R.id.weixin_imageview);
		// The WeChat stand-in refuses the request; the screen closes as it does after sending.
		assertNull(nextIntent());
		assertTrue(again.isFinishing());
	}
}
