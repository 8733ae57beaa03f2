/*
 * Holds one request's order ID and five counts as mutable text, each field read and written only
 * through its own getter and setter.
 */
package com.garbelor.json.request;

/**
 * A clothes request: the order ID and the item counts, each as text.
 */
public class ClothesParam {
	/**
	 * Every field starts as null and stays null until its setter runs, so readers must allow for a
	 * missing value.
	 */
	private String orderID;

	private String bagnumber;

	private String bagclothesnumber;

	private String nineclothesnumber;

	private String nineteenclothesnumber;

	private String twentynineclothesnumber;

	public String getOrderID() {
		return orderID;
	}

	/**
	 * Values are stored exactly as given, so blank or non-numeric text and null are all accepted;
	 * converting a count to a number is left to the caller.
	 */
	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}

	public String getBagnumber() {
		return bagnumber;
	}

	public void setBagnumber(String bagnumber) {
		this.bagnumber = bagnumber;
	}

	public String getBagclothesnumber() {
		return bagclothesnumber;
	}

	public void setBagclothesnumber(String bagclothesnumber) {
		this.bagclothesnumber = bagclothesnumber;
	}

	public String getNineclothesnumber() {
		return nineclothesnumber;
	}

	public void setNineclothesnumber(String nineclothesnumber) {
		this.nineclothesnumber = nineclothesnumber;
	}

	public String getNineteenclothesnumber() {
		return nineteenclothesnumber;
	}

	public void setNineteenclothesnumber(String nineteenclothesnumber) {
		this.nineteenclothesnumber = nineteenclothesnumber;
	}

	public String getTwentynineclothesnumber() {
		return twentynineclothesnumber;
	}

	/**
	 * Each setter replaces the earlier value outright.
	 */
	public void setTwentynineclothesnumber(String twentynineclothesnumber) {
		this.twentynineclothesnumber = twentynineclothesnumber;
	}

}
