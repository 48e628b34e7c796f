/*
 * Plain holder for one untyped List, thesis_post_image, read and written only through its getter
 * and setter.
 */
package com.pelsalor.jimmyhatsize;

import java.util.List;

public class Custom_fields {
	
	private List thesis_post_image;

	public List getThesis_post_image() {
		return thesis_post_image;
	}

	public void setThesis_post_image(List thesis_post_image) {
		this.thesis_post_image = thesis_post_image;
	}


}
