/*
 * Holds one comment as three text fields, set and read through plain getters and setters.
 */
package com.garbelor.json.response;

public class BasicComment {
	//评论信息
	private String cid;
	private String supercid;
	private String comment;
	/**
	 * Each field stays null until its setter runs.
	 */
	public String getCid() {
		return cid;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public String getSupercid() {
		return supercid;
	}
	public void setSupercid(String supercid) {
		this.supercid = supercid;
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	
}
