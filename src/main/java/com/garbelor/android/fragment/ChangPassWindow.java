/*
 * Builds a full-width bottom popup from change_password_dialog with two option buttons and a
 * cancel button. The two options forward clicks to the caller's listener. Cancel, or any touch
 * released above pop_layout, dismisses the popup.
 */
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

public class ChangPassWindow extends PopupWindow {

    private Button changepass_bt1, changepass_bt2, changepass_bt3;

    private View mMenuView;

    public ChangPassWindow(Context context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mMenuView = inflater.inflate(R.layout.change_password_dialog, null);
         changepass_bt1 = (Button) mMenuView.findViewById(R.id.changepass_bt1);
		 changepass_bt2 = (Button) mMenuView.findViewById(R.id.changepass_bt2);
		 changepass_bt3 = (Button) mMenuView.findViewById(R.id.changepass_bt3);		//取消		
		 // Cancel dismisses directly and never reaches the caller's listener.
		 changepass_bt3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 dismiss();
			}
		});
        // 设置按钮监听
		changepass_bt1.setOnClickListener(itemsOnClick);
		changepass_bt2.setOnClickListener(itemsOnClick);
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // getTop is pop_layout's offset inside its parent, and getY is relative to
                // mMenuView. A release in the band above the panel therefore closes the popup.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the content view, including touches
                // inside the panel area.
                return true;
            }
        });

    }
}
