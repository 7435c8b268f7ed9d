/*
 * Entry of nine strings, all set by the constructor, whose identity is its id alone and whose text
 * form is a JSON object built field by field. zongrenshu, shenyurenshu and num have setters, so an
 * existing entry can be updated in place instead of being added again.
 */
package com.melmevia.model;

import com.google.gson.Gson;
import com.melmevia.base.BaseEntity;

import java.io.Serializable;

public class ShoppingCar extends BaseEntity implements Serializable {

	private String title;
	private String id;
	private String qishu;
	private String thumb;
	private String zongrenshu;
	private String shenyurenshu;
	private String price;
	private String xiangou;
	private String num;

	public ShoppingCar(String title, String id, String qishu, String thumb, String zongrenshu,
			String shenyurenshu, String price, String xiangou, String num) {
		this.title = title;
		this.id = id;
		this.qishu = qishu;
		this.thumb = thumb;
		this.zongrenshu = zongrenshu;
		this.shenyurenshu = shenyurenshu;
		this.price = price;
		this.xiangou = xiangou;
		this.num = num;
	}

	public String getTitle() {
		return title;
	}

	public String getId() {
		return id;
	}

	public String getThumb() {
		return thumb;
	}

	public String getZongrenshu() {
		return zongrenshu;
	}

	public void setZongrenshu(String zongrenshu) {
		this.zongrenshu = zongrenshu;
	}

	public String getShenyurenshu() {
		return shenyurenshu;
	}

	public void setShenyurenshu(String shenyurenshu) {
		this.shenyurenshu = shenyurenshu;
	}

	public String getPrice() {
		return price;
	}

	public String getXiangou() {
		return xiangou;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	/**
	 * The same goods (same id) is one cart entry, whatever its count.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ShoppingCar)) {
			return false;
		}
		ShoppingCar other = (ShoppingCar) o;
		// All other fields are ignored: entries with id "12" and num "1" and "3" are equal, so a
		// list's contains or indexOf finds the old entry. Two null ids also count as equal.
		return id == null ? other.id == null : id.equals(other.id);
	}

	@Override
	public int hashCode() {
		// Matches equals: equal ids give equal hashes, and a null id hashes to 0.
		return id == null ? 0 : id.hashCode();
	}

	/**
	 * JSON text, read back by MyGson from the cart that ShopCarEntity.toString saves.
	 */
	@Override
	public String toString() {
		return "{" +
				"\"title\":" + json(title) +
				",\"id\":" + json(id) +
				",\"qishu\":" + json(qishu) +
				",\"thumb\":" + json(thumb) +
				",\"zongrenshu\":" + json(zongrenshu) +
				",\"shenyurenshu\":" + json(shenyurenshu) +
				",\"price\":" + json(price) +
				",\"xiangou\":" + json(xiangou) +
				",\"num\":" + json(num) +
				'}';
	}

	private static String json(String value) {
		return new Gson().toJson(value);
	}

}
