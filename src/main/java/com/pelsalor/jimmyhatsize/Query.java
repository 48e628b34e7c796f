/*
 * Plain data holder: private fields reached only through paired getters and setters, with no
 * logic. count is kept as a String, ignore_sticky_posts is false until set, and custom_fields is a
 * String rather than a Custom_fields.
 */
package com.pelsalor.jimmyhatsize;

public class Query {
	
	private String count;
	private String custom_fields;
	private boolean ignore_sticky_posts;
	private String include;
	
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public String getCustom_fields() {
		return custom_fields;
	}
	public void setCustom_fields(String custom_fields) {
		this.custom_fields = custom_fields;
	}
	public boolean getIgnore_sticky_posts() {
		return ignore_sticky_posts;
	}
	public void setIgnore_sticky_posts(boolean ignore_sticky_posts) {
		this.ignore_sticky_posts = ignore_sticky_posts;
	}
	public String getInclude() {
		return include;
	}
	public void setInclude(String include) {
		this.include = include;
	}
	
	

}
