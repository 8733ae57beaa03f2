/*
 * Holds one head image URL as text. TopicListResult0 keeps lists of these.
 */
package com.garbelor.json.response;

import java.io.Serializable;

public class ProvideruserResult implements Serializable {

	private String headimgurl;

	public String getHeadimgurl() {
		return headimgurl;
	}
}
