package com.garbelor.android.fragment;

import android.content.Context;

import com.garbelor.R;

/**
 * 视频PK帮助窗口: a help text with a close button.
 */
public class PKHelpWindow extends HelpWindow {

	public PKHelpWindow(Context context) {
		super(context, R.layout.pk_help_fragment);
	}
}
