package com.garbelor.android.fragment;

import android.content.Context;
import android.view.View;

/**
 * 选择图片的弹出菜单, the same menu as SelectPicPopwindow: 拍照, 从相册选择, 取消.
 */
public class SelectGroupPicPopwindow extends SelectPicPopwindow {

	public SelectGroupPicPopwindow(Context context, View.OnClickListener itemsOnClick) {
		super(context, itemsOnClick);
	}
}
