package com.garbelor.json.response;

import java.io.Serializable;

public class MyDontTaiResult0 implements Serializable {

	private ArticleDongTaiReault0 article;
	private String articleid;
	private String headimgurl;
	private String insertdate;
	private String nickname;
	private SubuserDonttaiResult0 subuser;
	private TopicDongtaiReault0 topic;
	private String topicid;
	private String type;
	private String userid;
	private VideoDongTaiResult0 video;
	private String authenticated;
	private String cid;
	private String subserid;

	public ArticleDongTaiReault0 getArticle() {
		return article;
	}

	public void setArticle(ArticleDongTaiReault0 article) {
		this.article = article;
	}

	public String getArticleid() {
		return articleid;
	}

	public void setArticleid(String articleid) {
		this.articleid = articleid;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}

	public void setHeadimgurl(String headimgurl) {
		this.headimgurl = headimgurl;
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

	public SubuserDonttaiResult0 getSubuser() {
		return subuser;
	}

	public void setSubuser(SubuserDonttaiResult0 subuser) {
		this.subuser = subuser;
	}

	public TopicDongtaiReault0 getTopic() {
		return topic;
	}

	public void setTopic(TopicDongtaiReault0 topic) {
		this.topic = topic;
	}

	public String getTopicid() {
		return topicid;
	}

	public void setTopicid(String topicid) {
		this.topicid = topicid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public VideoDongTaiResult0 getVideo() {
		return video;
	}

	public void setVideo(VideoDongTaiResult0 video) {
		this.video = video;
	}

	public void setAuthenticated(String authenticated) {
		this.authenticated = authenticated;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setSubserid(String subserid) {
		this.subserid = subserid;
	}
}
