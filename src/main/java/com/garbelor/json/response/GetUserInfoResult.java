package com.garbelor.json.response;

import java.io.Serializable;

public class GetUserInfoResult implements Serializable {

	private String isub;

	public String getIsub() {
		return isub;
	}

	public void setIsub(String isub) {
		this.isub = isub;
	}
}
