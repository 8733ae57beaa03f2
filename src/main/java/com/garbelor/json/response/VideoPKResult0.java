/*
 * Holds one video PK result as plain text fields: an ID, two matching groups of details for video
 * A and video B, a reward amount, which side was supported, and a start and end date. Every value
 * is a String, and each setter stores its argument unchanged, with no parsing, checking or
 * default, so null and empty values pass through as given. Getters and setters come in matched
 * get/set pairs under JavaBean names, and implementing Serializable lets the whole object go
 * through standard Java serialization.
 */
package com.garbelor.json.response;

import java.io.Serializable;

public class VideoPKResult0 implements Serializable {
	//视频PK ID
	private String vpkid;
    //A视频ID
	private String avid;
	//A视频流ID
	private String avideoid;
	//A视频标题
	private String atitle;
	//A视频缩略图URL
	private String athumbnail;
	//A视频描述
	private String adescription;
	//A视频播放的URL
	private String aplayer;
	//A视访问量
	private String aview_count;
	//A用户 收益(分成虚拟币数量)
	private String aoutput;
	//B视频ID
	private String bvid;
	//B视频流ID
	private String bvideoid;
	//B视频标题
	private String btitle;
	//B视频缩略图URL
	private String bthumbnail;
	//B视频描述
	private String bdescription;
	//B视频播放的URL
	private String bplayer;
    //B视频播放量(访问量）
	private String bview_count;
	//B用户 收益（分成的虚拟币）
	private String boutput;
	//打赏虚拟币
	private String profit;
	//支持 1为A视频，其它为B视频
	private String support;
	//开始时间
	private String startdate;
	//结束时间
	private String enddate;
	/**
	 * Returns the ID exactly as it was set; on a new instance this getter returns null, as does
	 * every other getter until its setter has run.
	 */
	public String getVpkid() {
		return vpkid;
	}
	public void setVpkid(String vpkid) {
		this.vpkid = vpkid;
	}
	public String getAvid() {
		return avid;
	}
	public void setAvid(String avid) {
		this.avid = avid;
	}
	public String getAvideoid() {
		return avideoid;
	}
	public void setAvideoid(String avideoid) {
		this.avideoid = avideoid;
	}
	public String getAtitle() {
		return atitle;
	}
	public void setAtitle(String atitle) {
		this.atitle = atitle;
	}
	public String getAthumbnail() {
		return athumbnail;
	}
	public void setAthumbnail(String athumbnail) {
		this.athumbnail = athumbnail;
	}
	public String getAdescription() {
		return adescription;
	}
	public void setAdescription(String adescription) {
		this.adescription = adescription;
	}
	public String getAplayer() {
		return aplayer;
	}
	public void setAplayer(String aplayer) {
		this.aplayer = aplayer;
	}
	/**
	 * The count is kept as text, so callers must parse it before doing arithmetic or comparing
	 * numbers; a value that is not a number fails only there, not here.
	 */
	public String getAview_count() {
		return aview_count;
	}
	public void setAview_count(String aview_count) {
		this.aview_count = aview_count;
	}
	public String getAoutput() {
		return aoutput;
	}
	public void setAoutput(String aoutput) {
		this.aoutput = aoutput;
	}
	public String getBvid() {
		return bvid;
	}
	public void setBvid(String bvid) {
		this.bvid = bvid;
	}
	public String getBvideoid() {
		return bvideoid;
	}
	public void setBvideoid(String bvideoid) {
		this.bvideoid = bvideoid;
	}
	public String getBtitle() {
		return btitle;
	}
	public void setBtitle(String btitle) {
		this.btitle = btitle;
	}
	public String getBthumbnail() {
		return bthumbnail;
	}
	public void setBthumbnail(String bthumbnail) {
		this.bthumbnail = bthumbnail;
	}
	public String getBdescription() {
		return bdescription;
	}
	public void setBdescription(String bdescription) {
		this.bdescription = bdescription;
	}
	public String getBplayer() {
		return bplayer;
	}
	public void setBplayer(String bplayer) {
		this.bplayer = bplayer;
	}
	/**
	 * Like the A count, this is text and must be parsed before it is compared with the A count.
	 */
	public String getBview_count() {
		return bview_count;
	}
	public void setBview_count(String bview_count) {
		this.bview_count = bview_count;
	}
	public String getBoutput() {
		return boutput;
	}
	public void setBoutput(String boutput) {
		this.boutput = boutput;
	}
	public String getProfit() {
		return profit;
	}
	public void setProfit(String profit) {
		this.profit = profit;
	}
	/**
	 * Returns the raw text, so a check for side A must compare with the string "1", not with a
	 * number; by the field's rule, any other value means side B.
	 */
	public String getSupport() {
		return support;
	}
	public void setSupport(String support) {
		this.support = support;
	}
	/**
	 * The dates are stored as unparsed text in whatever format the setter received, so the caller
	 * must parse them before ordering the start and end.
	 */
	public String getStartdate() {
		return startdate;
	}
	public void setStartdate(String startdate) {
		this.startdate = startdate;
	}
	public String getEnddate() {
		return enddate;
	}
	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}
	
	
}
