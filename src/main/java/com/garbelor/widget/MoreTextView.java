package com.garbelor.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 可展开的文本: a text that shows its first lines ending in "...", and all of it after a tap;
 * another tap folds it again.
 */
public class MoreTextView extends TextView {

	private static final int FOLDED_LINES = 3;

	private boolean mExpanded = false;

	public MoreTextView(Context context) {
		super(context);
		init();
	}

	public MoreTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setEllipsize(TextUtils.TruncateAt.END);
		setMaxLines(FOLDED_LINES);
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mExpanded = !mExpanded;
				setMaxLines(mExpanded ? Integer.MAX_VALUE : FOLDED_LINES);
			}
		});
	}
}
