/*
 * Holds appstore and version as read-only strings; version is not parsed or compared here.
 */
package com.garbelor.json.response;

import java.io.Serializable;

public class CheckUpdateResultVO implements Serializable {

	private String appstore;
	private String version;

	public String getAppstore() {
		return appstore;
	}

	public String getVersion() {
		return version;
	}
}
