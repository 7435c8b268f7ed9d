/*
 * Named item shown by ClassificationAdater through getName.
 */
package com.melmevia.model;

import com.melmevia.base.BaseEntity;

public class Catedate extends BaseEntity {

	private String name;

	public String getName() {
		return name;
	}
}
