/*
 * Adds a canyurenshu string to the fields it inherits from RecommendedEntity.
 */
package com.melmevia.model;

public class ShopList extends RecommendedEntity {

	private String canyurenshu;

	public String getCanyurenshu() {
		return canyurenshu;
	}
}
