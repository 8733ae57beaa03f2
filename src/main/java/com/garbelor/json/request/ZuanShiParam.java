/*
 * Holds mode, number and type as strings with getters and setters, the same shape as
 * NengLiangParam. Because number stays text, arithmetic on it needs parsing. The class is
 * Serializable, so it allows Java serialization.
 */
package com.garbelor.json.request;

import java.io.Serializable;

public class ZuanShiParam implements Serializable {

	private String mode;
	private String number;
	private String type;

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
