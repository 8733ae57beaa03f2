/*
 * Stand-in for the Youku player SDK's playback controls: only the switch to full screen, which
 * sizes the player view with its full-screen layout params and tells the manager.
 */
package com.youku.player.base;

public class MediaPlayerDelegate {

	private final YoukuBasePlayerManager mManager;

	MediaPlayerDelegate(YoukuBasePlayerManager manager) {
		mManager = manager;
	}

	public void goFullScreen() {
		mManager.goFullScreen();
	}
}
