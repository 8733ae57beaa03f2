package com.garbelor.json.response;

import java.io.Serializable;

public class GroupInfo implements Serializable {

	private String description;
	private String gid;
	private String imgurl;
	private String name;
	private String subcount;
	private boolean guanzhu;

	public String getDescription() {
		return description;
	}

	public String getGid() {
		return gid;
	}

	public String getImgurl() {
		return imgurl;
	}

	public String getName() {
		return name;
	}

	public String getSubcount() {
		return subcount;
	}

	public boolean isGuanzhu() {
		return guanzhu;
	}

	public void setGuanzhu(boolean guanzhu) {
		this.guanzhu = guanzhu;
	}
}
