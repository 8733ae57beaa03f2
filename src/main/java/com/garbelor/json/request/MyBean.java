/*
 * Plain holder with public fields and no methods; urls is null until assigned.
 */
package com.garbelor.json.request;

public class MyBean {
	public int id;
    public String name;
    public String content;
    public String time;
    public String avator;
    public String[] urls;
    
 
}
