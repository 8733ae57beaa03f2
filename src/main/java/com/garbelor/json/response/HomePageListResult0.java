/*
 * Wraps one home page list entry as a type string beside three nested objects, only one of which
 * type selects.
 */
package com.garbelor.json.response;

public class HomePageListResult0 {
   //文章type="article”，专辑type="topic”，主播type="user”
	private String type;
    /**
     * All three nested objects are created up front, so getters return non-null unless a setter
     * was passed null.
     */
    private ArticleResult0 article=new ArticleResult0() ;
    private TopicResult0 topic =new TopicResult0();
    private UserResult0 user=new UserResult0() ;

	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public ArticleResult0 getArticle() {
		return article;
	}
	public void setArticle(ArticleResult0 article) {
		this.article = article;
	}
	public TopicResult0 getTopic() {
		return topic;
	}
	public void setTopic(TopicResult0 topic) {
		this.topic = topic;
	}
	public UserResult0 getUser() {
		return user;
	}
	public void setUser(UserResult0 user) {
		this.user = user;
	}

	
    
}
