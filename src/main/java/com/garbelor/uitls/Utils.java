package com.garbelor.uitls;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.garbelor.R;

import java.io.ByteArrayOutputStream;

import com.garbelor.android.Activity.BaseActivity;
import com.garbelor.android.fragment.FragmentHelper;
import com.garbelor.android.fragment.LoginFragment;

/**
 * 工具类
 */
public class Utils {

	/** Whether the device has a connected network. */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The message for the server's "Error" code. -30002: the client key has timed out, the user
	 * must sign in again. Any other code (the screens that expect -30007 and -30008 answer
	 * those themselves) gets the general failure message.
	 */
	public static int getErrorResId(Context context, String error) {
		if ("-30002".equals(error)) {
			return R.string.appServerErrorClientKeyTimeOut;
		}
		return R.string.appServerErrorFail;
	}

	/**
	 * A dialog with the message of the string resource resId and an OK button. A screen whose
	 * reply comes after it has closed passes a null context, and nothing is shown.
	 */
	public static void showErrorDialog(Context context, int resId) {
		if (context == null) {
			return;
		}
		new AlertDialog.Builder(context).setTitle(R.string.tishi_dialog_title)
				.setMessage(context.getString(resId))
				.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create().show();
	}

	/** The bitmap as PNG bytes (a share's thumbnail); needRecycle frees the bitmap afterwards. */
	public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}
		return output.toByteArray();
	}

	// Asks whether to sign in now (title, message); OK opens the sign-in screen, Cancel closes
	// the dialog.
	public static void showgoLoginDialog(final Context context, String title, String message) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						goLogin(context);
					}
				})
				.setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create().show();
	}

	// Opens the sign-in screen (LoginFragment in BaseActivity).
	public static void goLogin(Context context) {
		context.startActivity(FragmentHelper.getFragmentIntent(context, "LoginFragment",
				LoginFragment.class.getName(), null, 0, 0, BaseActivity.class));
	}
}
