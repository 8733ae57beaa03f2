/*
 * Describes one group by description, gid, ijoin, imgurl, name and subcount, all strings, and is
 * Serializable. Only ijoin has a setter, so it is the one field a caller can change afterwards.
 */
package com.garbelor.json.request;

import java.io.Serializable;

public class GetAllGroup implements Serializable {

	private String description;
	private String gid;
	private String ijoin;
	private String imgurl;
	private String name;
	private String subcount;

	public String getDescription() {
		return description;
	}

	public String getGid() {
		return gid;
	}

	public String getIjoin() {
		return ijoin;
	}

	public void setIjoin(String ijoin) {
		this.ijoin = ijoin;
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
}
