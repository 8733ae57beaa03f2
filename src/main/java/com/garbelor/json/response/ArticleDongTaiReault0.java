/*
 * Describes one article entry by articleid, title, shortbody and imgurl, each with a getter and a
 * setter. iserial has a setter but no getter, so it can be read back only through reflection. The
 * class is Serializable, so entries can go through Java serialization.
 */
package com.garbelor.json.response;

import java.io.Serializable;

public class ArticleDongTaiReault0 implements Serializable {

	private String articleid;
	private String imgurl;
	private String shortbody;
	private String title;
	private String iserial;

	public String getArticleid() {
		return articleid;
	}

	public void setArticleid(String articleid) {
		this.articleid = articleid;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public String getShortbody() {
		return shortbody;
	}

	public void setShortbody(String shortbody) {
		this.shortbody = shortbody;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setIserial(String iserial) {
		this.iserial = iserial;
	}
}
