package com.garbelor.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garbelor.R;

/**
 * 评论菜单: like (ding_tv) and reply (huifu_vt) for one comment. The opener keeps the comment's
 * index here (setPosition) and reads it back when an item is tapped.
 */
public class CommentMenuPopWindow extends PopupWindow {

	private View menuView;
	private TextView dingTextView;
	private int position;

	public CommentMenuPopWindow(Context context, View.OnClickListener itemsOnClick) {
		super(context);
		menuView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.comment_popview_menu, null);
		dingTextView = (TextView) menuView.findViewById(R.id.ding_tv);
		dingTextView.setOnClickListener(itemsOnClick);
		menuView.findViewById(R.id.huifu_vt).setOnClickListener(itemsOnClick);
		// 设置弹出窗体的View
		this.setContentView(menuView);
		this.setWidth(LayoutParams.WRAP_CONTENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 点击菜单以外的地方关闭菜单
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setBackgroundDrawable(new ColorDrawable(0x00000000));
	}

	/** The label of the like item ("顶" or "已顶"). */
	public void setDingName(String name) {
		dingTextView.setText(name);
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getPosition() {
		return position;
	}
}
