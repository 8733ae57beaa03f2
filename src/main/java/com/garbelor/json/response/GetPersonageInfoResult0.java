package com.garbelor.json.response;

import java.io.Serializable;

public class GetPersonageInfoResult0 implements Serializable {

	private String birthday;
	private String headimgurl;
	private String hometown;
	private String mobile;
	private String nickname;
	private String sex;
	private String signature;
	private String userid;

	public String getBirthday() {
		return birthday;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}

	public String getHometown() {
		return hometown;
	}

	public String getMobile() {
		return mobile;
	}

	public String getNickname() {
		return nickname;
	}

	public String getSex() {
		return sex;
	}

	public String getSignature() {
		return signature;
	}

	public String getUserid() {
		return userid;
	}
}
