/*
 * Wrapper holding respCode, respMsg, one nested JiSuan under jisuan and a code list of YiBai
 * records.
 */
package com.melmevia.model;

import java.util.ArrayList;

public class JisuanJieguo {

	private String respCode;
	private String respMsg;
	private JiSuan jisuan;
	private ArrayList<YiBai> code;

	public String getRespCode() {
		return respCode;
	}

	public String getRespMsg() {
		return respMsg;
	}

	public JiSuan getJisuan() {
		return jisuan;
	}

	public ArrayList<YiBai> getCode() {
		return code;
	}
}
