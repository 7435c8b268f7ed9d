/*
 * Carries a response code and message, two separate HongbaoEntity lists and one Caihongbao, all
 * with plain get/set pairs.
 */
package com.melmevia.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization of a Hongbao needs HongbaoEntity and Caihongbao to be serializable too when
 * those fields hold values, or writing it throws NotSerializableException.
 */
public class Hongbao implements Serializable {
	private ArrayList<HongbaoEntity> data;

	private ArrayList<HongbaoEntity> hongbao;

	private Caihongbao pack;

	private String respCode;

	private String respMsg;

	public Caihongbao getPack() {
		return pack;
	}

	public void setPack(Caihongbao pack) {
		this.pack = pack;
	}

	public ArrayList<HongbaoEntity> getData() {
		return data;
	}

	public void setData(ArrayList<HongbaoEntity> data) {
		this.data = data;
	}

	public String getRespCode() {
		return respCode;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public String getRespMsg() {
		return respMsg;
	}

	public ArrayList<HongbaoEntity> getHongbao() {
		return hongbao;
	}

	public void setHongbao(ArrayList<HongbaoEntity> hongbao) {
		this.hongbao = hongbao;
	}

	public void setRespMsg(String respMsg) {
		this.respMsg = respMsg;
	}
}
