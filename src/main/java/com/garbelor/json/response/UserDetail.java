/*
 * Holds a user profile as seven read-only text fields, including wbid and wxid. No setter exists,
 * so in the shown code each field stays null unless filled through serialization.
 */
package com.garbelor.json.response;

import java.io.Serializable;

public class UserDetail implements Serializable {

	private String headimgurl;
	private String mobile;
	private String nickname;
	private String signature;
	private String userid;
	private String wbid;
	private String wxid;

	public String getHeadimgurl() {
		return headimgurl;
	}

	public String getMobile() {
		return mobile;
	}

	public String getNickname() {
		return nickname;
	}

	public String getSignature() {
		return signature;
	}

	public String getUserid() {
		return userid;
	}

	public String getWbid() {
		return wbid;
	}

	public String getWxid() {
		return wxid;
	}
}
