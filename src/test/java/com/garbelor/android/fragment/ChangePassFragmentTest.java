/*
 * Tests both password routes offered by the settings' password popup. The old-password form posts
 * 400108. The phone-code form sends a code through 400103 to the mobile cached from the profile,
 * then posts 400109. choose() opens the settings, taps a popup button and returns the next screen;
 * change() fills and submits the old-password form.
 */
package com.garbelor.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.garbelor.R;
import com.garbelor.android.Activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The two ways to a new password that the settings' password window offers. */
public class ChangePassFragmentTest extends AccountBase {

	/**
	 * The button id picks the route: changepass_bt1 for the old-password form, changepass_bt2 for
	 * the phone-code form.
	 */
	private Activity choose(int button) throws Exception {
		Activity settings = settings();
		click(settings, R.id.change_pass);
		click(popup().getContentView().findViewById(button));
		return next();
	}

	/** Types oldpw1, newpw9 and the repeat given into the old-password screen and sends them. */
	private Activity change(String repeat) throws Exception {
		Activity change = choose(R.id.changepass_bt1);
		type(change, R.id.change_et1, "oldpw1");
		type(change, R.id.change_et2, "newpw9");
		type(change, R.id.change_et3, repeat);
		click(change, R.id.change_bt);
		return change;
	}

	@Test
	public void changesThePasswordWithTheOldOne() throws Exception {
		replyOk("400108", "{}");
		Activity change = change("newpw9");

		// Neither password is sent as typed; both are carried in the encoded form this expected
		// string holds.
		assertEquals("{\"newpassword\":\"8a550f945773f3f7deb3998b6cda97ac\","
				+ "\"oldpassword\":\"b9f79656e679d0765fdf1f40ff49298d\"}", param("400108").toString());
		assertEquals("修改成功", toast());
		assertTrue(change.isFinishing());
	}

	@Test
	public void aWrongOldPasswordIsToldAndTheScreenStays() throws Exception {
		reply("400108", "{\"Error\":\"-1\"}");
		Activity change = change("newpw9");

		assertEquals("您的旧密码有误", toast());
		// On Error -1 the toast blames the old password and the form stays open.
		assertFalse(change.isFinishing());
	}

	@Test
	public void twoDifferentNewPasswordsAreNotSent() throws Exception {
		// A repeat that differs from newpw9 is stopped before any request.
		change("newpw8");

		assertEquals("两次输入的密码不一致", toast());
		assertNull(sent("400108"));
	}

	@Test
	public void changesThePasswordWithACodeSentToTheCachedPhone() throws Exception {
		// The drawer caches the signed-in user's profile (400112) as the main screen opens.
		replyOk("400112", "{\"mobile\":\"13800138000\"}");
		signIn();
		// The main screen must start before the code screen, which takes the mobile from the
		// profile cached during this start.
		start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		replyOk("400103", "{}");
		replyOk("400109", "{}");
		Activity verify = choose(R.id.changepass_bt2);
		click(verify, R.id.change_pass_bt1);
		assertEquals("13800138000", param("400103").getString("mobile"));
		assertEquals("59秒后可重新获取", ((TextView) verify.findViewById(R.id.change_pass_bt1)).getText().toString());

		// Sending without a code is refused with a toast, and no 400109 request goes out.
		click(verify, R.id.change_pass_bt2);
		assertEquals("请输入验证码", toast());
		assertNull(sent("400109"));

		type(verify, R.id.change_pass_et1, "1357");
		type(verify, R.id.change_pass_et2, "newpw9");
		click(verify, R.id.change_pass_bt2);
		assertEquals("{\"code\":\"1357\",\"password\":\"8a550f945773f3f7deb3998b6cda97ac\"}",
				param("400109").toString());
		assertEquals("密码修改成功", toast());
		assertTrue(verify.isFinishing());
	}
}
