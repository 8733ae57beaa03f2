/*
 * Builds a full-width popup from the radio_button layout whose two buttons both report to the
 * caller's click listener, so the caller tells them apart by view id. Touches on the popup's root
 * view are also watched, and lifting a finger above the pop_layout panel dismisses the window.
 */
package com.garbelor.android.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.garbelor.R;

public class RadioWindow extends PopupWindow {
	private View mMenuView;
	private Button radioButton1, radioButton2;

	public RadioWindow(Context context, View.OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.radio_button, null);
		radioButton1 = (Button) mMenuView.findViewById(R.id.radioButton1);
		radioButton2 = (Button) mMenuView.findViewById(R.id.radioButton2);
		// 设置按钮监听
		radioButton1.setOnClickListener(itemsOnClick);
		radioButton2.setOnClickListener(itemsOnClick);
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// getTop() is measured inside mMenuView, the same space as event.getY(), so a
				// smaller y means the touch ended above the panel; with a panel top of 400, a lift
				// at y 120 dismisses the popup.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Returning true consumes each touch the root view receives, including the DOWN
				// event, so the later UP still reaches this listener.
				return true;
			}
		});
		
	}

}
