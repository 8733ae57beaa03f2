package com.garbelor.json.response;

import java.io.Serializable;

public class HomePageBanner implements Serializable {

	private String imgurl;
	private String type;
	private String vid;
	private String pid;
	private String linkurl;

	public String getImgurl() {
		return imgurl;
	}

	public String getType() {
		return type;
	}

	public String getVid() {
		return vid;
	}

	public String getPid() {
		return pid;
	}

	public String getLinkurl() {
		return linkurl;
	}
}
