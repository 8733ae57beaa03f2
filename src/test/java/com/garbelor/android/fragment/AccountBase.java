package com.garbelor.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.garbelor.StandInTest;
import com.garbelor.android.Activity.SettingActivity;
import com.garbelor.uitls.Shared;

import org.robolectric.fakes.RoboCursor;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the account and settings screens' tests. */
public abstract class AccountBase extends StandInTest {

	/** Signs in and opens the settings, as the drawer's setting row does. */
	protected Activity settings() throws Exception {
		signIn();
		return start(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
	}

	/** Opens the login screen, as Utils.goLogin does, and follows its link of this id. */
	protected Activity fromLogin(int link) throws Exception {
		click(open(LoginFragment.class, null), link);
		return next();
	}

	/**
	 * Answers the gallery that the screen opened with a green picture, which the upload stand-in
	 * at this path takes and names url.
	 */
	protected void pick(Activity a, String uploadPath, String url) throws Exception {
		File upload = new File(replies, uploadPath);
		upload.getParentFile().mkdirs();
		Files.write(upload.toPath(), url.getBytes("UTF-8"));
		File picture = folder.newFile("head.png");
		greenPicture(picture);
		Uri uri = Uri.parse("content://gallery/7");
		RoboCursor cursor = new RoboCursor();
		cursor.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
		cursor.setResults(new Object[][] { { picture.getPath() } });
		shadowOf(a.getContentResolver()).setCursor(uri, cursor);
		Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
		shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(uri));
		settle();
	}

	/** Types the text into the field of this id. */
	protected static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/** The fragment that BaseActivity shows. */
	protected static Fragment shown(Activity a) {
		return ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(android.R.id.content);
	}

	protected static String stored(String key) {
		return Shared.getInstance(RuntimeEnvironment.getApplication()).getString(key, "");
	}
}
