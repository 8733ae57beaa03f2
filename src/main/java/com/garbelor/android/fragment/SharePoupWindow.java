/*
 * A share popup that inflates pup_share_friends and sends taps on its four share rows to the one
 * listener passed in by the caller, which must tell the rows apart by view id. The constructor
 * also sizes the window to the full width, makes it focusable, gives it a translucent backdrop and
 * a bottom animation, and closes it when the user releases a touch above the share panel.
 */
package com.garbelor.android.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.garbelor.R;

public class SharePoupWindow extends PopupWindow {

	private View shareView;

	private LinearLayout informationShare;
	private LinearLayout weiboShare;
	private LinearLayout weixinShare;
	private LinearLayout qqShare;

	@SuppressWarnings("deprecation")
	public SharePoupWindow(Context context, View.OnClickListener itemsOnClick) {
		super(context);

		// The layout is inflated with no parent, so the width and height set on the popup below
		// decide its size.
		shareView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
						R.layout.pup_share_friends, null);
		informationShare = (LinearLayout) shareView
				.findViewById(R.id.xin_xi_share);
		weiboShare = (LinearLayout) shareView.findViewById(R.id.wei_bo_share);
		weixinShare = (LinearLayout) shareView.findViewById(R.id.wei_xin_share);
		qqShare = (LinearLayout) shareView.findViewById(R.id.qq_share);

		// 设置按钮监听
		informationShare.setOnClickListener(itemsOnClick);
		weiboShare.setOnClickListener(itemsOnClick);
		weixinShare.setOnClickListener(itemsOnClick);
		qqShare.setOnClickListener(itemsOnClick);
		// 设置弹出窗体的View
		this.setContentView(shareView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.FILL_PARENT);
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
		// 点击分享布局以上的区域时，关闭弹窗
		shareView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The panel's top edge, in the content view's coordinates, is the boundary: an
				// ACTION_UP at y 100 with the panel top at 400 dismisses, while one at y 500
				// inside the panel does not.
				int height = shareView.findViewById(R.id.pop_layout_share).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Returning true consumes every touch that reaches the content view, whether or
				// not it dismisses the popup.
				return true;
			}
		});

	}
}
