package com.garbelor.android.fragment;

import android.content.Context;

/**
 * 金币帮助窗口, the same window as ZuanShiHelpWindow, whose text covers diamonds, energy and
 * coins.
 */
public class JinBiHelpWindow extends ZuanShiHelpWindow {

	public JinBiHelpWindow(Context context) {
		super(context);
	}
}
