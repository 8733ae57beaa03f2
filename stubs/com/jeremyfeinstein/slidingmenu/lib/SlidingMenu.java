/*
 * Stand-in for the SlidingMenu library, which no package registry serves: a small side menu of its
 * own. attachToActivity moves the activity's content view into this view, setMenu inflates the
 * menu beside it, and showMenu/showContent really show or hide the menu (the menu is VISIBLE at
 * the left with the content moved right by its width, or GONE). The menu is screen width less the
 * behind offset wide. Shadow, fade and touch mode values are kept but not drawn; there are no
 * drag gestures.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	/** The menu lies at the left of the content. */
	public static final int LEFT = 0;
	/** The menu opens from a touch at the margin of the content. */
	public static final int TOUCHMODE_MARGIN = 0;
	/** attachToActivity wraps the activity's content view only (not the title bar). */
	public static final int SLIDING_CONTENT = 1;

	/** Told each time the menu opens. */
	public interface OnOpenedListener {
		void onOpened();
	}

	/** Holds the activity's content view. */
	private final FrameLayout mContent;
	/** Holds the menu layout. */
	private final FrameLayout mMenu;

	private int mMode = LEFT;
	private int mTouchModeAbove = TOUCHMODE_MARGIN;
	private int mShadowWidth;
	private int mShadowDrawableRes;
	private int mBehindOffset;
	private float mFadeDegree;
	private OnOpenedListener mOpenedListener;

	public SlidingMenu(Activity activity) {
		super(activity);
		mContent = new FrameLayout(activity);
		addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mMenu = new FrameLayout(activity);
		// Taps on the menu stay in the menu and do not reach the content.
		mMenu.setClickable(true);
		mMenu.setVisibility(View.GONE);
		addView(mMenu, new LayoutParams(menuWidth(), LayoutParams.MATCH_PARENT, Gravity.LEFT));
	}

	public void setMode(int mode) {
		mMode = mode;
	}

	public void setTouchModeAbove(int touchMode) {
		mTouchModeAbove = touchMode;
	}

	public void setShadowWidthRes(int resId) {
		mShadowWidth = getResources().getDimensionPixelSize(resId);
	}

	public void setShadowDrawable(int resId) {
		mShadowDrawableRes = resId;
	}

	public void setBehindOffsetRes(int resId) {
		mBehindOffset = getResources().getDimensionPixelSize(resId);
		mMenu.getLayoutParams().width = menuWidth();
		mMenu.requestLayout();
		if (isMenuShowing()) {
			mContent.setTranslationX(menuWidth());
		}
	}

	public void setFadeDegree(float degree) {
		mFadeDegree = degree;
	}

	/**
	 * Puts this view in the place of the activity's content view, which it then holds itself.
	 * Call after the activity's setContentView.
	 */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
		while (root.getChildCount() > 0) {
			View child = root.getChildAt(0);
			root.removeViewAt(0);
			mContent.addView(child);
		}
		root.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Inflates the menu layout, in place of any earlier one. */
	public void setMenu(int layoutResId) {
		mMenu.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutResId, mMenu, true);
	}

	public void setOnOpenedListener(OnOpenedListener listener) {
		mOpenedListener = listener;
	}

	public boolean isMenuShowing() {
		return mMenu.getVisibility() == View.VISIBLE;
	}

	/** Shows the menu beside the content; tells the listener when the menu was closed before. */
	public void showMenu() {
		if (isMenuShowing()) {
			return;
		}
		mMenu.setVisibility(View.VISIBLE);
		mContent.setTranslationX(menuWidth());
		if (mOpenedListener != null) {
			mOpenedListener.onOpened();
		}
	}

	/** Hides the menu and puts the content back in full. */
	public void showContent() {
		mMenu.setVisibility(View.GONE);
		mContent.setTranslationX(0);
	}

	/** Screen width less the behind offset. */
	private int menuWidth() {
		return Math.max(0, getResources().getDisplayMetrics().widthPixels - mBehindOffset);
	}
}
