package com.garbelor.json.request;

public class UploadVoideParam {

	private String copyright_type;
	private String title;
	private String videourl;

	public void setCopyright_type(String copyright_type) {
		this.copyright_type = copyright_type;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setVideourl(String videourl) {
		this.videourl = videourl;
	}
}
