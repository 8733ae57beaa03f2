/*
 * Carries a profile made of uid, screen_name, description, gender, location and avatar_large, all
 * strings with setters only. The snake_case setter names follow the field names exactly, and
 * nothing here converts or checks the values.
 */
package com.garbelor.json.request;

public class WBParam {

	private String avatar_large;
	private String description;
	private String gender;
	private String location;
	private String screen_name;
	private String uid;

	public void setAvatar_large(String avatar_large) {
		this.avatar_large = avatar_large;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setScreen_name(String screen_name) {
		this.screen_name = screen_name;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
