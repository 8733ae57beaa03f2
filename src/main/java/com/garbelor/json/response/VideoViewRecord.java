/*
 * Holds one record as five read-only text fields and the boolean iShow, which is the only field
 * with a setter.
 */
package com.garbelor.json.response;

import java.io.Serializable;

public class VideoViewRecord implements Serializable {

	private String insertdate;
	private String player;
	private String thumbnail;
	private String vid;
	private String videoid;
	/**
	 * iShow starts false, the default for a boolean field, until setiShow changes it. Its
	 * accessors are named isiShow and setiShow.
	 */
	private boolean iShow;

	public String getInsertdate() {
		return insertdate;
	}

	public void setInsertdate(String insertdate) {
		this.insertdate = insertdate;
	}

	public String getPlayer() {
		return player;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public String getVid() {
		return vid;
	}

	public String getVideoid() {
		return videoid;
	}

	public boolean isiShow() {
		return iShow;
	}

	public void setiShow(boolean iShow) {
		this.iShow = iShow;
	}
}
