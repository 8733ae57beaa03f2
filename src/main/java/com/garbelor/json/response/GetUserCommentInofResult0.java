/*
 * Carries one of a user's comments together with a snapshot of what it was left on, as flat text
 * fields. type tells which target applies: the p-prefixed fields describe an album target and the
 * v-prefixed fields a video target, and both groups sit side by side in one object. Every value is
 * set and read as-is through its getter and setter pair.
 */
package com.garbelor.json.response;

public class GetUserCommentInofResult0 {
	//评论的类型 文章，专辑，视频
	private String type;
	//评论关联ID
    private String cid;
    private String supercid;
    //评论内容
    private String comment;
    //评论的日期
    private String insertdate;
    //专辑ID
    private String ppid;
    //专辑播放列表ID
    private String pvid;
    //专辑视频ID
    private String pvideoid;
    //专辑封面图片URL
    private String pimgurl;
    //专辑标题
    private String ptitle;
    //专辑其中一个视频的缩略图URL
    private String pthumbnail;
    //专辑第一个视频播放的URL
    private String pplayer;
    //视频ID
    private String vvid;
    //视频列表ID
    private String vvideoid;
    //视频标题
    private String vtitle;
    //视频缩略图URL
    private String vthumbnail;
    //视频播放的URL
    private String vplayer;
    //标签
    private String tag;
	/**
	 * Nothing links the v-group to type, and setting a video field does not clear album fields, so
	 * readers should pick the group by type rather than by which fields are non-null.
	 */
	public String getVvid() {
		return vvid;
	}
	public void setVvid(String vvid) {
		this.vvid = vvid;
	}
	public String getVvideoid() {
		return vvideoid;
	}
	public void setVvideoid(String vvideoid) {
		this.vvideoid = vvideoid;
	}
	public String getVtitle() {
		return vtitle;
	}
	public void setVtitle(String vtitle) {
		this.vtitle = vtitle;
	}
	public String getVthumbnail() {
		return vthumbnail;
	}
	public void setVthumbnail(String vthumbnail) {
		this.vthumbnail = vthumbnail;
	}
	public String getVplayer() {
		return vplayer;
	}
	public void setVplayer(String vplayer) {
		this.vplayer = vplayer;
	}
	/**
	 * ppid and pvid are separate text fields with no check that the playlist belongs to the album,
	 * and each is stored as set.
	 */
	public String getPpid() {
		return ppid;
	}
	public void setPpid(String ppid) {
		this.ppid = ppid;
	}
	public String getPtitle() {
		return ptitle;
	}
	public void setPtitle(String ptitle) {
		this.ptitle = ptitle;
	}
	
	public String getPimgurl() {
		return pimgurl;
	}
	public void setPimgurl(String pimgurl) {
		this.pimgurl = pimgurl;
	}
	public String getPvid() {
		return pvid;
	}
	public void setPvid(String pvid) {
		this.pvid = pvid;
	}
	public String getPvideoid() {
		return pvideoid;
	}
	public void setPvideoid(String pvideoid) {
		this.pvideoid = pvideoid;
	}
	public String getPthumbnail() {
		return pthumbnail;
	}
	public void setPthumbnail(String pthumbnail) {
		this.pthumbnail = pthumbnail;
	}
	public String getPplayer() {
		return pplayer;
	}
	public void setPplayer(String pplayer) {
		this.pplayer = pplayer;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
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
	/**
	 * insertdate is text in whatever format the producer used, so ordering comments by date needs
	 * parsing.
	 */
	public String getInsertdate() {
		return insertdate;
	}
	public void setInsertdate(String insertdate) {
		this.insertdate = insertdate;
	}
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	
}
