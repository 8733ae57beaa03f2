package com.garbelor.android.fragment;

import android.content.Context;
import android.view.View;

import com.garbelor.R;

/**
 * 选择头像的弹出菜单: 拍照, 从相册选择, 取消. The two photo buttons report to itemsOnClick, which
 * tells them apart by view id and dismisses the window.
 */
public class SelectPicPopwindow extends BottomMenuPopwindow {

	public SelectPicPopwindow(Context context, View.OnClickListener itemsOnClick) {
		super(context, itemsOnClick, R.layout.popupwindow_dailog, R.id.btn_take_photo,
				R.id.btn_pick_photo);
	}
}
