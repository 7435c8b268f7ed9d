package com.melmevia.model;

/**
 * Plain public fields with no accessors; force is a String, so its meaning depends on the text the
 * server sends.
 */
public class Upgrade {
	/** 版本号 */
	public String version;
	/**  更新后的版本特性 */
	public String feature;
	/**  强制更新 */
	public String force;
	/**  安装包地址 */
	public String apkurl;
	/**  文件大小 */
	public int filelen;
}
