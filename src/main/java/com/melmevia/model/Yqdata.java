/*
 * Carries sharing text and link strings, an id string, two per-level string lists and two further
 * strings, all through plain getters and setters on a BaseEntity subclass. It is the yq_data part
 * of a YaoqingHaoyou response.
 */
package com.melmevia.model;

import com.melmevia.base.BaseEntity;

import java.util.ArrayList;

public class Yqdata extends BaseEntity{

	
	
	/**
	 * 描述
	 */
	private String url_content;
	
	
	/**
	 * 标题
	 */
	private String url_title;
	/**
	 * 邀请码
	 */
	private String yq_id;
	/**
	 * 邀请链接
	 */
	private String yq_url;
	/**
	 * 各个等级所需粉丝数
	 */
	
	private ArrayList<String> fensi = new ArrayList<String>();
	/**
	 * 各个等级升级送的G钻
	 */
	private ArrayList<String> share_rate = new ArrayList<String>();
	/**
	 * 完成1次伙伴投单获得付分
	 */
	private String fufen_rate;
	/**
	 * 付分
	 */
	private String fufen;
	public String getUrl_title() {
		return url_title;
	}
	public void setUrl_title(String url_title) {
		this.url_title = url_title;
	}
	public String getUrl_content() {
		return url_content;
	}
	public void setUrl_content(String url_content) {
		this.url_content = url_content;
	}
	public String getYq_id() {
		return yq_id;
	}
	public void setYq_id(String yq_id) {
		this.yq_id = yq_id;
	}
	public String getYq_url() {
		return yq_url;
	}
	public void setYq_url(String yq_url) {
		this.yq_url = yq_url;
	}
	/**
	 * Returns the stored list itself, not a copy, so a caller adding to it changes this object; it
	 * starts empty and becomes null only if setFensi is given null.
	 */
	public ArrayList<String> getFensi() {
		return fensi;
	}
	public void setFensi(ArrayList<String> fensi) {
		this.fensi = fensi;
	}
	/**
	 * This share_rate is independent of YaoQingGuize's share_rate, even when both arrive in the
	 * same YaoqingHaoyou response.
	 */
	public ArrayList<String> getShare_rate() {
		return share_rate;
	}
	public void setShare_rate(ArrayList<String> share_rate) {
		this.share_rate = share_rate;
	}
	/**
	 * fufen_rate and fufen are kept as strings, so any arithmetic on them needs parsing by the
	 * caller.
	 */
	public String getFufen_rate() {
		return fufen_rate;
	}
	public void setFufen_rate(String fufen_rate) {
		this.fufen_rate = fufen_rate;
	}
	public String getFufen() {
		return fufen;
	}
	public void setFufen(String fufen) {
		this.fufen = fufen;
	}
	
}
