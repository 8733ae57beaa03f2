/*
 * Bottom share panel shown as a full-width PopupWindow with four share items. All four items send
 * their clicks to the listener the caller passes in, and that listener tells them apart by view
 * id. A touch released above the panel's yingpian_pk_share view closes the window.
 */
package com.garbelor.android.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.garbelor.R;

public class MovieSheareWindow extends PopupWindow {

	private View shareView;
	
	private LinearLayout informationShare,weiboShare,weixinShare,qqShare;
	
	@SuppressLint("InflateParams")
	public MovieSheareWindow(Context context, View.OnClickListener itemsOnClick) {
		super();
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the size comes from the setWidth and setHeight calls below
		// rather than from the layout root.
		shareView = inflater.inflate(R.layout.movie_share_fragment, null);
		
		
		informationShare = (LinearLayout) shareView.findViewById(R.id.chizhi_xinxi);
		weiboShare = (LinearLayout) shareView.findViewById(R.id.zhichi_weibo);
		weixinShare = (LinearLayout) shareView.findViewById(R.id.zhichi_weixin);
		qqShare = (LinearLayout) shareView.findViewById(R.id.zhichi_friend);

		
		informationShare.setOnClickListener(itemsOnClick);
		weiboShare.setOnClickListener(itemsOnClick);
		weixinShare.setOnClickListener(itemsOnClick);
		qqShare.setOnClickListener(itemsOnClick);

		// 设置PopupWindow的View
		this.setContentView(shareView);
		// 设置PopupWindow的宽高
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置PopupWindow可点击
		this.setFocusable(true);
		// 设置PopupWindow的动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 设置PopupWindow的背景
		ColorDrawable dw = new ColorDrawable(0xb0000000);//-1342177280
		this.setBackgroundDrawable(dw);
		// 点击分享区域上方时关闭窗口
		shareView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Top edge of yingpian_pk_share in shareView coordinates, the same space as
				// event.getY(). With a top of 300, a release at y 120 dismisses the window and a
				// release at y 450 does not.
				int height = shareView.findViewById(R.id.yingpian_pk_share)
						.getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Returning true consumes every touch on the root, including those that do not
				// dismiss.
				return true;
			}
		});
	}

}
