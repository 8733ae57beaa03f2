/*
 * Stand-in for the Youku SDK's download listener: told whether a download could be created.
 */
package com.youku.service.download;

public interface OnCreateDownloadListener {

	void onfinish(boolean created);
}
