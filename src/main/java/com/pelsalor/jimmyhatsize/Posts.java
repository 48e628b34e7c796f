/*
 * Holds one post from the blog feed, with its link, title and excerpt exactly as the JSON gives
 * them, markup included.
 */
package com.pelsalor.jimmyhatsize;

/**
 * Gson binding for one post of the feed. Fields are matched to JSON keys by name.
 */
public class Posts {
	
	private String url;
	private String title;
	private String excerpt;
	private Custom_fields custom_fields;
	
	public String getUrl() {
		return url;
	}
	public String getTitle() {
		return title;
	}
	public String getExcerpt() {
		return excerpt;
	}

}
