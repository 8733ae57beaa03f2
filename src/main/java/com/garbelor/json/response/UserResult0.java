/*
 * Holds a head image URL and a nickname as read-only text fields.
 */
package com.garbelor.json.response;

import java.io.Serializable;

public class UserResult0 implements Serializable {

	private String headimgurl;
	private String nickname;

	public String getHeadimgurl() {
		return headimgurl;
	}

	public String getNickname() {
		return nickname;
	}
}
