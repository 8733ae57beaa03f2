/*
 * Checks the nickname and signature editors that the settings rows open, both prefilled from the
 * profile reply 400112 set up before each test. Saving sends 400113 or 400115 and finishes the
 * editor. The new text is handed back as the result, with result code 1 for the nickname and 2 for
 * the signature.
 */
package com.garbelor.android.fragment;

import android.app.Activity;
import android.widget.TextView;

import com.garbelor.R;
import com.garbelor.android.Activity.SettingActivity;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The nickname and signature screens that the settings' rows open. */
public class ChangeNicknameFragemtTest extends AccountBase {

	private Activity settings;

	@Before
	public void openSettings() throws Exception {
		// The profile reply must be ready before settings() opens, since the editors show its
		// nickname and signature as their starting text.
		replyOk("400112", "{\"nickname\":\"阿明\",\"signature\":\"你好\"}");
		settings = settings();
	}

	@Test
	public void changesTheNicknameAndClosesAtOnce() throws Exception {
		replyOk("400113", "{}");
		click(settings, R.id.nickname);
		Activity nickname = next();
		assertEquals("阿明", ((TextView) nickname.findViewById(R.id.nickname_et)).getText().toString());
		type(nickname, R.id.nickname_et, "小明");
		click(nickname, R.id.nickname_bt2);

		assertEquals("小明", param("400113").getString("nickname"));
		assertTrue(nickname.isFinishing());
		assertEquals(1, shadowOf(nickname).getResultCode());
		assertEquals("小明", shadowOf(nickname).getResultIntent().getStringExtra("content"));
		assertEquals("修改成功", toast());
	}

	@Test
	public void changesTheSignatureAndToldWhenRefused() throws Exception {
		reply("400115", "{\"Error\":\"-1\"}");
		click(settings, R.id.signature);
		Activity signature = next();
		assertEquals("你好", ((TextView) signature.findViewById(R.id.signature_et)).getText().toString());
		type(signature, R.id.signature_et, "再见");
		click(signature, R.id.signature_bt2);

		assertEquals("再见", param("400115").getString("signature"));
		// Even a refused signature change returns code 2 with the typed text; only the 请求失败 toast
		// shows the refusal.
		assertEquals(2, shadowOf(signature).getResultCode());
		assertEquals("再见", shadowOf(signature).getResultIntent().getStringExtra("signature"));
		assertEquals("请求失败", toast());
	}

	@Test
	public void backReturnsToTheSettings() throws Exception {
		click(settings, R.id.nickname);
		Activity nickname = next();
		// nickname_bt is the back button: it restarts SettingActivity and finishes the editor.
		click(nickname, R.id.nickname_bt);
		assertEquals(SettingActivity.class.getName(), nextIntent().getComponent().getClassName());
		assertTrue(nickname.isFinishing());
	}
}
