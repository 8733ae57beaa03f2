/*
 * A right-corner popup holding two items that share one click listener, sized to its content.
 */
package com.garbelor.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.garbelor.R;

/**
 * 帖子/文章右上角菜单: report (jubao_layout) and share (share_layout). A tap goes to the
 * opener's listener, which dismisses the menu itself.
 */
public class PostsMenuPopWindow extends PopupWindow {

	private View menuView;

	public PostsMenuPopWindow(Context context, View.OnClickListener itemsOnClick) {
		super(context);
		// Inflated with no parent, so the root's layout params are ignored; the size comes from
		// the WRAP_CONTENT calls below.
		menuView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.posts_right_menu, null);
		// Both items get the same listener, which tells them apart by view id.
		menuView.findViewById(R.id.jubao_layout).setOnClickListener(itemsOnClick);
		menuView.findViewById(R.id.share_layout).setOnClickListener(itemsOnClick);
		// 设置弹出窗体的View
		this.setContentView(menuView);
		this.setWidth(LayoutParams.WRAP_CONTENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 点击菜单以外的地方关闭菜单
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		// PopupWindow needs a background for outside touches to dismiss it; a fully transparent
		// one keeps the layout's own look.
		this.setBackgroundDrawable(new ColorDrawable(0x00000000));
	}
}
