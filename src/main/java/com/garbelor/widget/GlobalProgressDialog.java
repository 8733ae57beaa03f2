/*
 * A loading dialog built from global_progress_dialog. Outside touches don't close it, but it stays
 * cancelable by the back key.
 */
package com.garbelor.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.garbelor.R;

/**
 * 加载中对话框: a spinner with a message, shown while a request runs.
 */
public class GlobalProgressDialog extends Dialog {

	private GlobalProgressDialog(Context context) {
		super(context);
		setContentView(R.layout.global_progress_dialog);
		setCanceledOnTouchOutside(false);
	}

	public static GlobalProgressDialog createDialog(Context context) {
		return new GlobalProgressDialog(context);
	}

	/**
	 * Works before show(), since the constructor already set the content view.
	 */
	public void setMessage(String message) {
		((TextView) findViewById(R.id.id_tv_loadingmsg_1)).setText(message);
	}
}
