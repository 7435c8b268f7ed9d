/*
 * Read-only record of five String values; fufen_rate and score stay text and need parsing before
 * arithmetic.
 */
package com.melmevia.model;

public class SignData {

	private String sign;
	private String sign_in_time;
	private String qd_fufen;
	private String fufen_rate;
	private String score;

	public String getSign() {
		return sign;
	}

	public String getSign_in_time() {
		return sign_in_time;
	}

	public String getQd_fufen() {
		return qd_fufen;
	}

	public String getFufen_rate() {
		return fufen_rate;
	}

	public String getScore() {
		return score;
	}
}
