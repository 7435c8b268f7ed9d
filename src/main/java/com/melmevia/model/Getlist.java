/*
 * Read-only record of fourteen String values, with a getter for each and no setter or constructor.
 */
package com.melmevia.model;

/**
 * Nothing here assigns a field, so values arrive only by reflection, and any value not supplied
 * reads back as null rather than an empty string. Amounts such as money, czmoney and procefees
 * stay text that callers must parse themselves.
 */
public class Getlist {

	private String username;
	private String time;
	private String money;
	private String content;
	private String code;
	private String status;
	private String czmoney;
	private String dengji;
	private String pay;
	private String fensi_mobile;
	private String fensi_addmoney;
	private String bankname;
	private String auditstatus;
	private String procefees;

	public String getUsername() {
		return username;
	}

	public String getTime() {
		return time;
	}

	public String getMoney() {
		return money;
	}

	public String getContent() {
		return content;
	}

	public String getCode() {
		return code;
	}

	public String getStatus() {
		return status;
	}

	public String getCzmoney() {
		return czmoney;
	}

	public String getDengji() {
		return dengji;
	}

	public String getPay() {
		return pay;
	}

	public String getFensi_mobile() {
		return fensi_mobile;
	}

	public String getFensi_addmoney() {
		return fensi_addmoney;
	}

	public String getBankname() {
		return bankname;
	}

	public String getAuditstatus() {
		return auditstatus;
	}

	public String getProcefees() {
		return procefees;
	}
}
