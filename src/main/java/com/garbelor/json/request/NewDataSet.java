/*
 * Pairs a JContext with an untyped Param and turns the pair into a JSON string.
 */
package com.garbelor.json.request;

import com.google.gson.Gson;

import java.io.Serializable;

public class NewDataSet implements Serializable {

	JContext Context = new JContext();
	Object Param = new Object();

	public JContext getContext() {
		return Context;
	}

	public void setContext(JContext context) {
		Context = context;
	}

	public Object getParam() {
		return Param;
	}

	public void setParam(Object param) {
		Param = param;
	}
	/**
	 * @return Json数据
	 */
	
	public String getJson() {
		// The output is shaped {"NewDataSet":{"Context":{...},"Param":{...}}}. Gson writes a field
		// declared Object by its runtime type, so a set Param's own fields appear, while the
		// default new Object() gives {}.
		JsonVO jsonVO = new JsonVO();
		jsonVO.setNewDataSet(this);
		return new Gson().toJson(jsonVO).toString().trim();
	}

}
