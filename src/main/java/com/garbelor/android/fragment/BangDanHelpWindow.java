package com.garbelor.android.fragment;

import android.content.Context;

import com.garbelor.R;

/**
 * 榜单帮助窗口: a help text with a close button.
 */
public class BangDanHelpWindow extends HelpWindow {

	public BangDanHelpWindow(Context context) {
		super(context, R.layout.bangdan_help_fragment);
	}
}
