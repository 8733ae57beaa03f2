/*
 * Builds a full-width bottom popup from the popupwindow_edit layout. edit_data and edit_shoucang
 * forward their clicks to the caller's listener, and edit_cancel only dismisses the popup. The
 * constructor does all of the setup. A touch released above the pop_layout panel also dismisses
 * it.
 */
package com.garbelor.android.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.garbelor.R;

public class EditDataPopwindow extends PopupWindow{
    private Button edit_data, edit_shoucang,edit_cancel;
    private View mMenuView;
 
    @SuppressWarnings("deprecation")
	public EditDataPopwindow(FragmentActivity context, View.OnClickListener itemsOnClick) {
        // No context reaches the PopupWindow here; the activity argument is used only to get the
        // layout inflater below.
        super();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popupwindow_edit, null);
        edit_data = (Button) mMenuView.findViewById(R.id.edit_data);
        edit_shoucang = (Button) mMenuView.findViewById(R.id.edit_shoucang);
        edit_cancel = (Button) mMenuView.findViewById(R.id.edit_cancel);
        //取消按钮
        edit_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            //销毁弹出框
            dismiss();
            }
        });
        //设置按钮监听
        edit_data.setOnClickListener(itemsOnClick);
        // Both buttons share the caller's listener, so that listener has to tell them apart by
        // view id.
        edit_shoucang.setOnClickListener(itemsOnClick);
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
            // The y value is relative to mMenuView, so a release at y=50 with the panel top at 200
            // dismisses the popup. Every touch on the root view is consumed because the method
            // returns true.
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
