/*
 * A popup window that shows a grid of images from the list_item layout, with a close icon that
 * dismisses it. The grid view is public so the caller can fill it with an adapter before showing
 * the window. The window itself only sets its content, focus, bottom animation and a transparent
 * background.
 */
package com.garbelor.android.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.garbelor.R;
import com.garbelor.widget.NoScrollGridView;

/**
 * 图片窗口
 * 
 */
public class ImageWindow  extends PopupWindow {


	private View view;
	/**
	 * Left public and unfilled here; the code that opens the window supplies its adapter.
	 */
	public NoScrollGridView gridView;
	private ImageView closeImageView;

	/**
	 * 显示图片列表
	 * @param context
	 */
	@SuppressWarnings("deprecation")
	public ImageWindow(FragmentActivity context){
		        super(context);
		        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		        view = inflater.inflate(R.layout.list_item, null);
		        gridView = (NoScrollGridView) view.findViewById(R.id.gridView);
		        closeImageView = (ImageView)view.findViewById(R.id.close);
		        
		        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		        wm.getDefaultDisplay().getWidth();
		        wm.getDefaultDisplay().getHeight();
		        // 设置弹出窗体的View
		        this.setContentView(view);
		        // 设置弹出窗体可点击
		        this.setFocusable(true);
		         // 设置弹出窗体动画效果
		        this.setAnimationStyle(R.style.AnimBottom);
		        // 实例化一个ColorDrawable颜色为透明
		        ColorDrawable dw = new ColorDrawable(0x000000);
		        // 设置弹出窗体的背景
		        this.setBackgroundDrawable(dw);
		        
		        // Tapping the close icon dismisses the popup.
		        closeImageView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						dismiss();
					}
				});
		} 
}
