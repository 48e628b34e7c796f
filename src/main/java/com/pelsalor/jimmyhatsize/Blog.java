/*
 * Holds the post list that Gson parses from the blog feed JSON; only the posts are exposed.
 */
package com.pelsalor.jimmyhatsize;

import java.util.List;

/**
 * Gson binding for the blog feed. Fields are matched to JSON keys by name.
 */
public class Blog {
	
	private List<Posts> posts;
	private Query query;
	
	public List<Posts> getPosts() {
		return posts;
	}

}
