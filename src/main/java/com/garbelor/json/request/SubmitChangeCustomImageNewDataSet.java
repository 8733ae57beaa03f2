/*
 * Has the same Context and Param pair as NewDataSet, but Param is typed as
 * SubmitChangeCustomImageParam. Both start as new objects, so they are non-null unless a setter
 * passes null. It has no JSON method of its own.
 */
package com.garbelor.json.request;

public class SubmitChangeCustomImageNewDataSet {

	private JContext Context = new JContext();

	private SubmitChangeCustomImageParam Param = new SubmitChangeCustomImageParam();

	public JContext getContext() {
		return Context;
	}

	public void setContext(JContext context) {
		Context = context;
	}

	public SubmitChangeCustomImageParam getParam() {
		return Param;
	}

	public void setParam(SubmitChangeCustomImageParam param) {
		Param = param;
	}

}
