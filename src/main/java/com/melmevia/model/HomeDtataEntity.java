/*
 * Gathers one payload of HomeBannerEntity, HomePromptEntity, HuoDongEntity, LotteryEntity,
 * RecommendedEntity and BaskSingleEntity lists, a few plain strings, and three small nested holder
 * types: MyUrl, Ours and FirstPay. Every accessor returns or stores its field directly; none
 * copies a list or checks for null. getHomePrompt and setHomePrompt read and write the same
 * sendliset field as getSendliset and setSendliset.
 */
package com.melmevia.model;

import com.melmevia.base.BaseEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 首页数据实体类
 */
public class HomeDtataEntity extends BaseEntity {

	ArrayList<HomeBannerEntity> flash;
	/**
	 * Backs two accessor pairs, so a value set through setHomePrompt is what getSendliset returns,
	 * and the other way round.
	 */
	ArrayList<HomePromptEntity> sendliset;
	ArrayList<HuoDongEntity> huodong;
	ArrayList<LotteryEntity> zuixin;
	ArrayList<RecommendedEntity> renqi;
	ArrayList<BaskSingleEntity> shaidan;
	String qq;
	String tell;
	/**
	 * yq_data, vip and lygo share the MyUrl shape; each is a separate instance and stays null
	 * until set.
	 */
	MyUrl yq_data;
	String qq_qun;
	Ours ours;
	FirstPay first_pay;
	MyUrl vip;
	MyUrl lygo;
	
	
	public String getQq_qun() {
		return qq_qun;
	}


	public MyUrl getLygo() {
		return lygo;
	}


	public void setLygo(MyUrl lygo) {
		this.lygo = lygo;
	}


	public void setQq_qun(String qq_qun) {
		this.qq_qun = qq_qun;
	}


	public MyUrl getVip() {
		return vip;
	}


	public void setVip(MyUrl vip) {
		this.vip = vip;
	}


	public FirstPay getFirst_pay() {
		return first_pay;
	}


	public void setFirst_pay(FirstPay first_pay) {
		this.first_pay = first_pay;
	}


	public MyUrl getYq_data() {
		return yq_data;
	}


	public void setYq_data(MyUrl yq_data) {
		this.yq_data = yq_data;
	}


	public Ours getOurs() {
		return ours;
	}


	public void setOurs(Ours ours) {
		this.ours = ours;
	}


	/**
	 * Being a non-static inner class, an Ours made with new needs an enclosing instance, as in
	 * home.new Ours(); it implements Serializable on its own.
	 */
	public class Ours implements Serializable{
		String title;
		String content;
		
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getContent() {
			return content;
		}
		public void setContent(String content) {
			this.content = content;
		}
		
	}

	public String getQq() {
		return qq;
	}


	public void setQq(String qq) {
		this.qq = qq;
	}


	public String getTell() {
		return tell;
	}


	public void setTell(String tell) {
		this.tell = tell;
	}


	public ArrayList<HomePromptEntity> getSendliset() {
		return sendliset;
	}


	public void setSendliset(ArrayList<HomePromptEntity> sendliset) {
		this.sendliset = sendliset;
	}


	public ArrayList<HuoDongEntity> getHuodong() {
		return huodong;
	}


	public void setHuodong(ArrayList<HuoDongEntity> huodong) {
		this.huodong = huodong;
	}


	public ArrayList<HomeBannerEntity> getFlash() {
		return flash;
	}

	public void setFlash(ArrayList<HomeBannerEntity> flash) {
		this.flash = flash;
	}

	/**
	 * Alias of getSendliset: both return the same list object.
	 */
	public ArrayList<HomePromptEntity> getHomePrompt() {
		return sendliset;
	}

	public void setHomePrompt(ArrayList<HomePromptEntity> homePrompt) {
		this.sendliset = homePrompt;
	}

	public ArrayList<LotteryEntity> getZuixin() {
		return zuixin;
	}

	public void setZuixin(ArrayList<LotteryEntity> zuixin) {
		this.zuixin = zuixin;
	}

	public ArrayList<RecommendedEntity> getRenqi() {
		return renqi;
	}

	public void setRenqi(ArrayList<RecommendedEntity> renqi) {
		this.renqi = renqi;
	}

	public ArrayList<BaskSingleEntity> getShaidan() {
		return shaidan;
	}

	public void setShaidan(ArrayList<BaskSingleEntity> shaidan) {
		this.shaidan = shaidan;
	}
	
	
	/**
	 * Non-static inner class, like Ours and FirstPay, so code outside must create it through an
	 * existing HomeDtataEntity instance.
	 */
	public class MyUrl{
		String url;
		String yq_url;
		String url_title;
		String url_content;
		public String getUrl() {
			return url;
		}
		public void setUrl(String url) {
			this.url = url;
		}
		public String getYq_url() {
			return yq_url;
		}
		public void setYq_url(String yq_url) {
			this.yq_url = yq_url;
		}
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
	}
	
	/**
	 * Holds two string fields with plain accessors; neither value is parsed or checked here.
	 */
	public class FirstPay{
		String man;
		String yh;
		public String getMan() {
			return man;
		}
		public void setMan(String man) {
			this.man = man;
		}
		public String getYh() {
			return yh;
		}
		public void setYh(String yh) {
			this.yh = yh;
		}
		
	}

}
