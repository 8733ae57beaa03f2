package com.garbelor.android.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.garbelor.R;

/**
 * 举报/拉黑的弹出菜单 on another user's page.
 */
public class JuBaoPopwindow extends PopupWindow {

	private Button jubao_bt, lahei_bt, btn_cancel;
	private View mMenuView;

	/**
	 * jubao_bt and lahei_bt report to itemsOnClick, which tells them apart by view id; btn_cancel
	 * only dismisses the window.
	 */
	public JuBaoPopwindow(Context context, View.OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popupwindow_jubao, null);
		jubao_bt = (Button) mMenuView.findViewById(R.id.jubao_bt);
		lahei_bt = (Button) mMenuView.findViewById(R.id.lahei_bt);
		btn_cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
		// 取消按钮
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});
		// 设置按钮监听
		jubao_bt.setOnClickListener(itemsOnClick);
		lahei_bt.setOnClickListener(itemsOnClick);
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
