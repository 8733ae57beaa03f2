/*
 * Describes one user entry by userid, nickname, headimgurl, signature, type and isub, all strings.
 * Only isub has a setter, so it is the one value a caller can change on an entry that is already
 * filled.
 */
package com.garbelor.json.response;

import java.io.Serializable;

public class GetMyGuanZhuListResult0 implements Serializable {

	private String headimgurl;
	private String isub;
	private String nickname;
	private String signature;
	private String type;
	private String userid;

	public String getHeadimgurl() {
		return headimgurl;
	}

	public String getIsub() {
		return isub;
	}

	public void setIsub(String isub) {
		this.isub = isub;
	}

	public String getNickname() {
		return nickname;
	}

	public String getSignature() {
		return signature;
	}

	public String getType() {
		return type;
	}

	public String getUserid() {
		return userid;
	}
}
