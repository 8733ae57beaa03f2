/*
 * Stand-in for the Youku player SDK's player manager: plays nothing. A subclass gets its player
 * through onInitializationSuccess (from YoukuPlayerView.initialize) and hears onFullscreenListener
 * / onSmallscreenListener when the player view changes size. The lifecycle methods do nothing.
 */
package com.youku.player.base;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.KeyEvent;

public abstract class YoukuBasePlayerManager {

	private final Activity mActivity;
	/** Set by YoukuPlayerView.initialize. */
	YoukuPlayerView mPlayerView;
	private boolean mFullScreen;

	public YoukuBasePlayerManager(Activity activity) {
		mActivity = activity;
	}

	/** Lays the player out for a tablet held sideways. */
	public abstract void setPadHorizontalLayout();

	/** Hands over the player, once the player view is initialized. */
	public abstract void onInitializationSuccess(YoukuPlayer player);

	/** The player went back to its small size. */
	public abstract void onSmallscreenListener();

	/** The player went full screen. */
	public abstract void onFullscreenListener();

	/** Would add the player's controls; the stand-in has none. */
	public void addPlugins() {
	}

	public void onCreate() {
	}

	public void onStart() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}

	public void onLowMemory() {
	}

	public void onConfigurationChanged(Configuration newConfig) {
	}

	/** Leaves full screen when the player is full screen. */
	public void onBackPressed() {
		if (mFullScreen) {
			goSmallScreen();
		}
	}

	/** The player takes no keys. */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	/** The activity handles every key itself. */
	public boolean shouldCallSuperKeyDown() {
		return true;
	}

	/** The player offers no search. */
	public boolean onSearchRequested() {
		return false;
	}

	void goFullScreen() {
		mFullScreen = true;
		if (mPlayerView != null) {
			mPlayerView.applyFullScreenSize();
		}
		onFullscreenListener();
	}

	void goSmallScreen() {
		mFullScreen = false;
		if (mPlayerView != null) {
			mPlayerView.applySmallScreenSize();
		}
		onSmallscreenListener();
	}
}
