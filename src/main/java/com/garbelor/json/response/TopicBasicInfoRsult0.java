/*
 * Holds the basic details of one album as text: titles and descriptions at three lengths, cover
 * images, a view count, an open-state flag and links to its video, animation and audio. It
 * implements Serializable, and since every field is a String the whole object can be written by
 * Java serialization. Each field has a getter and setter pair that stores and returns the value
 * unchanged.
 */
package com.garbelor.json.response;

import java.io.Serializable;

/**
 * 专辑
 */
public class TopicBasicInfoRsult0 implements Serializable{
	 //简短描述,副标题 shortbody
 	private String shortbody;
 	//封面图 大图 bigimgurl
	 private String bigimgurl;
	 //状态是否开通0未开通 1开通 ifav 
	 private String ifav;
	 //专辑ID
	 private String topicid;
	 //专辑标题
	 private String title;
	 //简短描述 摘要
	 private String digest;
	 //专辑封面图URL
	 private String imgurl;
	 //播放量
	 private String view_count;
	 //简介 body
	 private String body;
	 //视频流ID vid
	 private String vid;
	 //视频缩略图 bigthumbnail 
	 private String bigthumbnail;
	 //动画编号 cartoonid
	 private String cartoonid;
	 //动画链接 cartoonlink
	 private String cartoonlink;
	 
	 //音频编号 audioid
	 private String audioid;
	//音频源 audiolink
	 private String audiolink;
	 
	public String getShortbody() {
		return shortbody;
	}
	public void setShortbody(String shortbody) {
		this.shortbody = shortbody;
	}
	public String getBigimgurl() {
		return bigimgurl;
	}
	public void setBigimgurl(String bigimgurl) {
		this.bigimgurl = bigimgurl;
	}
	/**
	 * ifav is a text flag, so callers compare it against string values rather than numbers.
	 */
	public String getIfav() {
		return ifav;
	}
	public void setIfav(String ifav) {
		this.ifav = ifav;
	}
	public String getTopicid() {
		return topicid;
	}
	public void setTopicid(String topicid) {
		this.topicid = topicid;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getDigest() {
		return digest;
	}
	public void setDigest(String digest) {
		this.digest = digest;
	}
	public String getImgurl() {
		return imgurl;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	public String getBody() {
		return body;
	}
	public void setBody(String body) {
		this.body = body;
	}
	
	/**
	 * view_count is text as well, and the underscore carries into the accessor names getView_count
	 * and setView_count, so bean introspection sees a property named view_count.
	 */
	public String getView_count() {
		return view_count;
	}
	public void setView_count(String view_count) {
		this.view_count = view_count;
	}
	/**
	 * vid, cartoonid and audioid each sit beside their own link field, and nothing checks that an
	 * id and its link match.
	 */
	public String getVid() {
		return vid;
	}
	public void setVid(String vid) {
		this.vid = vid;
	}
	public String getBigthumbnail() {
		return bigthumbnail;
	}
	public void setBigthumbnail(String bigthumbnail) {
		this.bigthumbnail = bigthumbnail;
	}
	public String getCartoonid() {
		return cartoonid;
	}
	public void setCartoonid(String cartoonid) {
		this.cartoonid = cartoonid;
	}
	public String getCartoonlink() {
		return cartoonlink;
	}
	public void setCartoonlink(String cartoonlink) {
		this.cartoonlink = cartoonlink;
	}
	public String getAudioid() {
		return audioid;
	}
	public void setAudioid(String audioid) {
		this.audioid = audioid;
	}
	public String getAudiolink() {
		return audiolink;
	}
	public void setAudiolink(String audiolink) {
		this.audiolink = audiolink;
	}
	
	
	
	
	 
 }
