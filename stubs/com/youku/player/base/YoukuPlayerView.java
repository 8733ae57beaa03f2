/*
 * Stand-in for the Youku player SDK's player view: an empty FrameLayout that plays nothing.
 * initialize hands the manager a YoukuPlayer through onInitializationSuccess. The small- and
 * full-screen layout params give the view's width and height in either state.
 */
package com.youku.player.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class YoukuPlayerView extends FrameLayout {

	private ViewGroup.LayoutParams mSmallScreenParams;
	private ViewGroup.LayoutParams mFullScreenParams;

	public YoukuPlayerView(Context context) {
		super(context);
	}

	public YoukuPlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSmallScreenLayoutParams(ViewGroup.LayoutParams params) {
		mSmallScreenParams = params;
	}

	public void setFullScreenLayoutParams(ViewGroup.LayoutParams params) {
		mFullScreenParams = params;
	}

	/** Binds the manager to this view and hands it its player at once. */
	public void initialize(YoukuBasePlayerManager manager) {
		manager.mPlayerView = this;
		manager.onInitializationSuccess(new YoukuPlayer(manager));
	}

	void applyFullScreenSize() {
		applySize(mFullScreenParams);
	}

	void applySmallScreenSize() {
		applySize(mSmallScreenParams);
	}

	/** Takes the width and height only, so that the params keep the parent's type. */
	private void applySize(ViewGroup.LayoutParams size) {
		ViewGroup.LayoutParams params = getLayoutParams();
		if (size == null || params == null) {
			return;
		}
		params.width = size.width;
		params.height = size.height;
		setLayoutParams(params);
	}
}
