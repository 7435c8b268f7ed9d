/*
 * Describes one image by link and size strings, and its getter turns the stored link into a full
 * URL under the upload folder.
 */
package com.melmevia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melmevia.base.BaseEntity;

import java.io.Serializable;

/**
 * 商品图片类
 */
public class GoodsImageEntity extends BaseEntity implements Serializable {

	@Expose
	// 图片链接
	String pic_url;

	@Expose
	// 图片宽高
	@SerializedName("height")
	String heights;

	@Expose
	String width;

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
		return "http://www.photo-host.example/statics/uploads/" + pic_url;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}

}
