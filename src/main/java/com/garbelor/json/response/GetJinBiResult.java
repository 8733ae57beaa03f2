/*
 * Holds one record of mode, number, type and insertdate as strings. The first three have getters
 * and setters, but insertdate has only a setter, so it can be read back only through reflection.
 */
package com.garbelor.json.response;

import java.io.Serializable;

public class GetJinBiResult implements Serializable {

	private String mode;
	private String number;
	private String type;
	private String insertdate;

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

	public void setInsertdate(String insertdate) {
		this.insertdate = insertdate;
	}
}
