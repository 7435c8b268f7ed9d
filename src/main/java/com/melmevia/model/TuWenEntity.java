/*
 * Holds an image's width, height and picture URL as strings, each marked with Gson's @Expose so
 * they take part when Gson is built to honor that annotation.
 */
package com.melmevia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melmevia.base.BaseEntity;

import java.io.Serializable;

public class TuWenEntity extends BaseEntity implements Serializable{

	
	 @Expose
	String width;
	 @Expose
	 @SerializedName("height")
	String heights;
	 @Expose
	String pic_url;
	public String getWidth() {
		return width;
	}
	public void setWidth(String width) {
		this.width = width;
	}
	public String getHeights() {
		return heights;
	}
	public void setHeights(String heights) {
		this.heights = heights;
	}
	public String getPic_url() {
		return pic_url;
	}
	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}
	 
}
