package com.garbelor.json.response;

import java.io.Serializable;

public class GetTuiJianUserResult0 implements Serializable {

	private String userid;

	public String getUserid() {
		return userid;
	}
}
