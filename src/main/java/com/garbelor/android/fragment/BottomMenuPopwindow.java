package com.garbelor.android.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.garbelor.R;

/**
 * 底部弹出菜单: the buttons of the layout given, and btn_cancel.
 */
public class BottomMenuPopwindow extends PopupWindow {

	private View mMenuView;

	/**
	 * The item buttons report to itemsOnClick, which tells them apart by view id; btn_cancel
	 * only dismisses the window.
	 */
	protected BottomMenuPopwindow(Context context, View.OnClickListener itemsOnClick, int layout,
			int... items) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(layout, null);
		// 取消按钮
		mMenuView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});
		// 设置按钮监听
		for (int item : items) {
			mMenuView.findViewById(item).setOnClickListener(itemsOnClick);
		}
		this.setContentView(mMenuView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		// 半透明背景, so back and a tap outside close the window
		this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
		// A release above the buttons' box closes the window.
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});
	}
}
