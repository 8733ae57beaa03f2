/*
 * Wraps the nickname string; it has a setter and no getter.
 */
package com.garbelor.json.request;

public class ChangeNicknameparam {

	private String nickname;

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
}
