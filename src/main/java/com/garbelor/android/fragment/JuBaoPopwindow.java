package com.garbelor.android.fragment;

import android.content.Context;
import android.view.View;

import com.garbelor.R;

/**
 * 举报/拉黑的弹出菜单 on another user's page: jubao_bt and lahei_bt report to itemsOnClick.
 */
public class JuBaoPopwindow extends BottomMenuPopwindow {

	public JuBaoPopwindow(Context context, View.OnClickListener itemsOnClick) {
		super(context, itemsOnClick, R.layout.popupwindow_jubao, R.id.jubao_bt, R.id.lahei_bt);
	}
}
