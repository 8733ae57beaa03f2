/*
 * Stand-in for the Youku player SDK's player: plays nothing. playVideo only records the video id
 * it was handed, which getVideoId returns.
 */
package com.youku.player.base;

public class YoukuPlayer {

	private final MediaPlayerDelegate mMediaPlayerDelegate;
	private String mVideoId;

	YoukuPlayer(YoukuBasePlayerManager manager) {
		mMediaPlayerDelegate = new MediaPlayerDelegate(manager);
	}

	/** Records the video id; nothing is played. */
	public void playVideo(String vid) {
		mVideoId = vid;
	}

	/** The id last handed to playVideo, or null. */
	public String getVideoId() {
		return mVideoId;
	}

	public MediaPlayerDelegate getmMediaPlayerDelegate() {
		return mMediaPlayerDelegate;
	}
}
