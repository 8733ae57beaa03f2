package com.garbelor.android.fragment;

import android.content.Context;

import com.garbelor.R;

/**
 * 钻石、能量和金币的帮助窗口: a help text with a close button.
 */
public class ZuanShiHelpWindow extends HelpWindow {

	public ZuanShiHelpWindow(Context context) {
		super(context, R.layout.zuanshi_help_fragment);
	}
}
