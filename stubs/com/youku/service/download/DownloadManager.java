/*
 * Stand-in for the Youku SDK's download manager: nothing is downloaded; every createDownload
 * reports failure (onfinish(false)).
 */
package com.youku.service.download;

public class DownloadManager {

	private static final DownloadManager INSTANCE = new DownloadManager();

	private DownloadManager() {
	}

	public static DownloadManager getInstance() {
		return INSTANCE;
	}

	/** Refused: the listener hears onfinish(false). */
	public void createDownload(String videoId, String title, OnCreateDownloadListener listener) {
		if (listener != null) {
			listener.onfinish(false);
		}
	}
}
