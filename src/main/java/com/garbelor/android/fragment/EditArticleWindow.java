/*
 * Builds a full-width bottom popup from the change_password_dialog layout with three buttons. The
 * first two buttons forward their clicks to the listener the caller supplies, and the third only
 * dismisses the popup. The constructor does all of the setup. A touch listener on the root view
 * dismisses the popup when a tap is released above the pop_layout panel.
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

/**
 * 修改密码窗口
 */
public class EditArticleWindow extends PopupWindow{
    /**
     * changepass_bt1 and changepass_bt2 share one caller listener, so that listener has to tell
     * them apart by view id.
     */
    private Button changepass_bt1, changepass_bt2,changepass_bt3;
    private View mMenuView;
 
    @SuppressWarnings("deprecation")
	public EditArticleWindow(Context context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.change_password_dialog, null);
        changepass_bt1 = (Button) mMenuView.findViewById(R.id.changepass_bt1);
        changepass_bt2 = (Button) mMenuView.findViewById(R.id.changepass_bt2);
        changepass_bt3 = (Button) mMenuView.findViewById(R.id.changepass_bt3);
        //取消按钮
        changepass_bt3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            //销毁弹出框
            dismiss();
            }
        });
        //设置按钮监听
        changepass_bt1.setOnClickListener(itemsOnClick);
        changepass_bt2.setOnClickListener(itemsOnClick);
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        //点back键和其他地方使其消失,设置了这个才能触发OnDismisslistener,设置其他控件变化等操作
        this.setBackgroundDrawable(dw); 
        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            // The y value is relative to mMenuView, so a value below pop_layout's top lies above
            // the panel. For example, with the panel top at 300, releasing at y=120 dismisses the
            // popup and releasing at y=450 does not. Returning true consumes every touch that
            // reaches the root view.
            public boolean onTouch(View v, MotionEvent event) {
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y=(int) event.getY();
                if(event.getAction()==MotionEvent.ACTION_UP){
                    if(y<height){
                        dismiss();
                    }
                }                 
                return true;
            }
        });
 
    }
 
}
