/*
 * Immutable id/num/price triple that prints itself as a JSON object with all three values as
 * strings.
 */
package com.melmevia.model;

public class GoodsPayentity {

	private String id;
	private String num;
	private String price;

	public GoodsPayentity(String id, String num, String price) {
		this.id = id;
		this.num = num;
		this.price = price;
	}

	@Override
	public String toString() {
		// Values go in as-is between quotes: id 7, num 2 and price 1 give
		// {"id":"7","num":"2","price":"1"}, and a null prints as the text null inside quotes.
		return "{" +
				"\"id\":\"" + id + '\"' +
				",\"num\":\"" + num + '\"' +
				",\"price\":\"" + price + '\"' +
				'}';
	}
}
