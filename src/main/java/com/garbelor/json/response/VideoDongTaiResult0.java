/*
 * Holds one video entry as four text fields. bigthumbnail and vid can be read and written, while
 * duration and title can only be set, so no method here returns those two.
 */
package com.garbelor.json.response;

import java.io.Serializable;

public class VideoDongTaiResult0 implements Serializable {

	private String bigthumbnail;
	private String vid;
	private String duration;
	private String title;

	public String getBigthumbnail() {
		return bigthumbnail;
	}

	public void setBigthumbnail(String bigthumbnail) {
		this.bigthumbnail = bigthumbnail;
	}

	public String getVid() {
		return vid;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
