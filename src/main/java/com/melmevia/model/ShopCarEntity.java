/*
 * Holds a shopping-cart response: a response code, a username and a list of ShoppingCar items, set
 * either one by one or all at once through the three-argument constructor, and printed by toString
 * as a JSON-like string.
 */
package com.melmevia.model;

import com.melmevia.base.BaseEntity;

import java.util.ArrayList;

public class ShopCarEntity extends BaseEntity {
	

	
	  private String respCode;
    

    private String username;
    

    private ArrayList<ShoppingCar> zx_list;
    
    /*
     * add_data 里面的数据
     * */
    public ArrayList<ShoppingCar> getAdd_data() {
		return zx_list;
	}

	

    

	/**
	 * Writes zx_list, so the add_data accessors and the zx_list constructor argument all share one
	 * field.
	 */
	public void setAdd_data(ArrayList<ShoppingCar> add_data) {
		this.zx_list = add_data;
	}
	
	public String getRespCode() {
        return respCode;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    

    public String getUsername() {
		return username;
	}



	public void setUsername(String username) {
		this.username = username;
	}



	@Override
    public String toString() {
        // respCode and username are wrapped in quotes, so a null prints as the quoted text null;
        // zx_list is left unquoted and rendered by ArrayList.toString, which calls each
        // ShoppingCar's own toString.
        return "{" +
                "\"respCode\":\"" + respCode + '\"' +
                ",\"username\":\"" + username + '\"' +
                ",\"zx_list\":" + zx_list +
                '}';
    }

	public ShopCarEntity(String respCode, String username,
			ArrayList<ShoppingCar> zx_list) {
		super();
		this.respCode = respCode;
		this.username = username;
		this.zx_list = zx_list;
	}

	public ShopCarEntity() {
		super();
	}

}
