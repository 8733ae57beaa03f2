/*
 * Holds one video record as thirteen text fields, all readable through getters. ifav is the only
 * one with a setter, so it is the only field callers can change after the record is filled.
 */
package com.garbelor.json.response;

import java.io.Serializable;

public class Video implements Serializable {

	private String bigthumbnail;
	/**
	 * duration is text, not a number, so its unit and format are whatever the source stored.
	 */
	private String duration;
	private String headimgurl;
	private String ifav;
	private String nickname;
	private String player;
	private String tag;
	private String thumbnail;
	private String title;
	private String userid;
	/**
	 * vid and videoid are kept apart, and neither is derived from the other.
	 */
	private String vid;
	private String videoid;
	private String view_count;

	public String getBigthumbnail() {
		return bigthumbnail;
	}

	public String getDuration() {
		return duration;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}

	public String getIfav() {
		return ifav;
	}

	public void setIfav(String ifav) {
		this.ifav = ifav;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPlayer() {
		return player;
	}

	public String getTag() {
		return tag;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public String getTitle() {
		return title;
	}

	public String getUserid() {
		return userid;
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
