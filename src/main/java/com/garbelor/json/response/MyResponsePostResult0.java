/*
 * Holds one post record as text fields plus a list of UserBasicInfo entries under hotuser, and is
 * Serializable as a whole. The first eleven fields, comment_count through videoid, have getter and
 * setter pairs. The last eight, comment through vtitle, have setters only, so values written there
 * leave the object only through serialization.
 */
package com.garbelor.json.response;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class's shape. Adding, removing or
 * retyping a field changes it, and copies serialized before the change then fail to load.
 */
public class MyResponsePostResult0 implements Serializable {

	/**
	 * A count held as text and null until set, so parse it before doing arithmetic.
	 */
	private String comment_count;
	private String description;
	private String headimgurl;
	/**
	 * Writing this object fails with NotSerializableException unless both the list and its
	 * UserBasicInfo elements are Serializable.
	 */
	private List<UserBasicInfo> hotuser;
	private String imgurl;
	private String insertdate;
	private String nickname;
	private String pid;
	private String thumbnail;
	private String title;
	private String videoid;
	private String comment;
	private String gid;
	private String name;
	private String pcid;
	private String pinsertdate;
	private String userid;
	private String vid;
	private String vtitle;

	public String getComment_count() {
		return comment_count;
	}

	public void setComment_count(String comment_count) {
		this.comment_count = comment_count;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}

	public void setHeadimgurl(String headimgurl) {
		this.headimgurl = headimgurl;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made through it show up in this
	 * object.
	 */
	public List<UserBasicInfo> getHotuser() {
		return hotuser;
	}

	/**
	 * Keeps the caller's list by reference, and passing null clears it.
	 */
	public void setHotuser(List<UserBasicInfo> hotuser) {
		this.hotuser = hotuser;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public String getInsertdate() {
		return insertdate;
	}

	public void setInsertdate(String insertdate) {
		this.insertdate = insertdate;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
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

	public String getVideoid() {
		return videoid;
	}

	public void setVideoid(String videoid) {
		this.videoid = videoid;
	}

	/**
	 * From here down, each field has a setter but no getter.
	 */
	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPcid(String pcid) {
		this.pcid = pcid;
	}

	public void setPinsertdate(String pinsertdate) {
		this.pinsertdate = pinsertdate;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

	public void setVtitle(String vtitle) {
		this.vtitle = vtitle;
	}
}
