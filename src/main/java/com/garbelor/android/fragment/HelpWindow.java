/*
 * A full-width popup holding a given help layout, closed by its close button or, through the
 * focusable window with a background, by back.
 */
package com.garbelor.android.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.garbelor.R;

/**
 * 帮助窗口: a help text (the layout given) with a close button.
 */
public class HelpWindow extends PopupWindow {

	private Button close;
	private View mMenuView;

	/**
	 * The layout must hold a Button with id close; subclasses pass their own help layout.
	 */
	public HelpWindow(Context context, int layout) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(layout, null);
		close = (Button) mMenuView.findViewById(R.id.close);
		close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});
		this.setContentView(mMenuView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// Height follows the help text; width spans the screen.
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		// 半透明背景, so back closes the window too
		this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
	}
}
