/*
 * Holds one video entry as six text fields. tag, thumbnail, title and vid can be read and written,
 * while player and videoid can only be set, so no method here returns them.
 */
package com.garbelor.json.response;

import java.io.Serializable;

public class OtherUserInfo implements Serializable {

	private String tag;
	private String thumbnail;
	private String title;
	/**
	 * vid and videoid are separate fields, and setting one leaves the other unchanged.
	 */
	private String vid;
	private String player;
	private String videoid;

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getVid() {
		return vid;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

	public void setPlayer(String player) {
		this.player = player;
	}

	public void setVideoid(String videoid) {
		this.videoid = videoid;
	}
}
