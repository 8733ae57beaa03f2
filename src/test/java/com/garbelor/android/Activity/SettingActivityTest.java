/*
 * Exercises SettingActivity after signing in through AccountBase.settings. The profile reply
 * (400112) fills the texts and link buttons; the head row either uploads a gallery picture and
 * saves its URL (400114) or asks the camera; the quit, password, link and back controls lead to
 * the dialogs, popups and activities checked here. Replies the screen reads on start must be
 * queued before settings(), as in the profile test.
 */
package com.garbelor.android.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.garbelor.GlobalApplication;
import com.garbelor.R;
import com.garbelor.android.fragment.AccountBase;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends AccountBase {

	@Test
	public void showsTheProfileOfItsRequest() throws Exception {
		// The empty mobile shows the 手机号绑定 prompt instead of a number; the non-empty wxid and
		// empty wbid pick the open and closed backgrounds of the two link buttons.
		replyOk("400112", "{\"nickname\":\"阿明\",\"signature\":\"你好\",\"mobile\":\"\","
				+ "\"userid\":\"u1\",\"wxid\":\"w1\",\"wbid\":\"\"}");
		Activity settings = settings();

		assertTrue(texts(settings).containsAll(java.util.Arrays.asList("阿明", "你好", "手机号绑定", "u1")));
		assertEquals(R.drawable.btn_open, background(settings, R.id.weixin_bt1));
		assertEquals(R.drawable.btn_close, background(settings, R.id.xinlang_bt1));
	}

	/**
	 * Native graphics give the decoded and cropped bitmap real pixels for the check below to read.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aPictureFromTheGalleryIsUploadedAndBecomesTheHead() throws Exception {
		replyOk("400114", "{}");
		Activity settings = settings();
		click(settings, R.id.head_inof);
		click(popup().getContentView().findViewById(R.id.btn_pick_photo));
		// pick answers the gallery with a green picture and makes the upload path reply
		// /up/h1.png, which then goes out as headimgurl in 400114.
		pick(settings, "admin/Video/data/UploadImageApp.aspx", "/up/h1.png");

		assertEquals("/up/h1.png", param("400114").getString("headimgurl"));
		ImageView head = (ImageView) settings.findViewById(R.id.srtting_head_imageview);
		// The picked picture is green; its circle crop keeps the centre.
		assertEquals(Color.GREEN, ((BitmapDrawable) head.getDrawable()).getBitmap().getPixel(90, 90));
	}

	@Test
	public void theCameraIsAskedForAPhoto() throws Exception {
		// With storage mounted, the camera request below carries an EXTRA_OUTPUT extra.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity settings = settings();
		click(settings, R.id.srtting_head_imageview);
		click(popup().getContentView().findViewById(R.id.btn_take_photo));

		Intent camera = shadowOf(settings).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		assertTrue(camera.hasExtra(MediaStore.EXTRA_OUTPUT));
	}

	@Test
	public void theNicknameRowWaitsForTheProfile() throws Exception {
		// No reply to the profile request (400112): the row has no nickname to hand on.
		Activity settings = settings();
		click(settings, R.id.nickname);
		assertNull(nextIntent());
	}

	@Test
	public void logsOutAfterTheConfirmation() throws Exception {
		Activity settings = settings();
		// Put after the screen starts so the check below sees the logout itself remove it.
		GlobalApplication.cache.put("basicInfo", "me");
		click(settings, R.id.quit);
		// Only the dialog's submit button logs out: it clears basicInfo, stores empty client_id
		// and client_key, opens MainActivity and finishes settings.
		click(ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit));

		assertFalse(GlobalApplication.cache.containsKey("basicInfo"));
		assertEquals("", stored("client_id"));
		assertEquals("", stored("client_key"));
		assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
		assertTrue(settings.isFinishing());
	}

	@Test
	public void thePasswordWindowCanBeCancelled() throws Exception {
		Activity settings = settings();
		// chang_tv opens the password popup; changepass_bt3 closes it without starting anything.
		click(settings, R.id.chang_tv);
		PopupWindow window = popup();
		assertTrue(window.isShowing());
		click(window.getContentView().findViewById(R.id.changepass_bt3));
		assertFalse(window.isShowing());
		assertNull(nextIntent());
	}

	@Test
	public void linksWeiboOrGoesBack() throws Exception {
		Activity settings = settings();
		click(settings, R.id.weixin_bt1);
		// The WeChat stand-in refuses the request: nothing opens.
		assertNull(nextIntent());
		// The Weibo button opens WBAuthActivity while settings stays open; the back button opens
		// MainActivity and finishes settings.
		click(settings, R.id.xinlang_bt1);
		assertEquals(WBAuthActivity.class.getName(), nextIntent().getComponent().getClassName());
		assertFalse(settings.isFinishing());

		click(settings, R.id.back_personal);
		assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
		assertTrue(settings.isFinishing());
	}
}
