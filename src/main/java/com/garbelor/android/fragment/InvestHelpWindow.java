package com.garbelor.android.fragment;

import android.content.Context;

import com.garbelor.R;

/**
 * 投资帮助窗口: a help text with a close button.
 */
public class InvestHelpWindow extends HelpWindow {

	public InvestHelpWindow(Context context) {
		super(context, R.layout.invest_help_fragment);
	}
}
