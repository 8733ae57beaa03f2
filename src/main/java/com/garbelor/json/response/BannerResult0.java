package com.garbelor.json.response;

import java.io.Serializable;

public class BannerResult0 implements Serializable {

	private String articleid;
	private String imgurl;
	private String vid;
	private String topicid;
	private String linkurl;
	private String pid;

	public String getArticleid() {
		return articleid;
	}

	public String getImgurl() {
		return imgurl;
	}

	public String getVid() {
		return vid;
	}

	public String getTopicid() {
		return topicid;
	}

	public String getLinkurl() {
		return linkurl;
	}

	public String getPid() {
		return pid;
	}
}
