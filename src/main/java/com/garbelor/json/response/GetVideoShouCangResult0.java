package com.garbelor.json.response;

import java.io.Serializable;

public class GetVideoShouCangResult0 implements Serializable {

	private String tag;
	private String thumbnail;
	private String title;
	private String vid;
	private String videoid;
	private String view_count;

	public String getTag() {
		return tag;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public String getTitle() {
		return title;
	}

	public String getVid() {
		return vid;
	}

	public String getVideoid() {
		return videoid;
	}

	public String getView_count() {
		return view_count;
	}
}
