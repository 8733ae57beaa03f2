/*
 * Stand-in for the Youku player SDK's settings entry point: no quality can be changed, since the
 * stand-in player plays nothing.
 */
package com.youku.player;

import com.youku.player.base.YoukuBasePlayerManager;

public class ApiManager {

	private static final ApiManager INSTANCE = new ApiManager();

	private ApiManager() {
	}

	public static ApiManager getInstance() {
		return INSTANCE;
	}

	/** Answers 0: the quality could not be applied. */
	public int changeVideoQuality(VideoQuality quality, YoukuBasePlayerManager manager) {
		return 0;
	}
}
