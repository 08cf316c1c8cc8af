/*
 * Holds a release's details (phone type, numeric version code, version number and name, download
 * url, force flag and note), with the setters grouped before the getters.
 */
package com.rendatix.oa.bean;

public class VersionInfo {

	private int phoneType;
	private int versionCode;
	private String versionNo;
	private String versionName;
	private String url;
	private int ifForce;
	private String versionMark;

	public void setPhoneType(int phoneType) {
		this.phoneType = phoneType;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public void setVersionNo(String versionNo) {
		this.versionNo = versionNo;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * ifForce is an int, not a boolean, and no helper here turns it into one, so readers compare
	 * the raw value themselves.
	 */
	public void setIfForce(int ifForce) {
		this.ifForce = ifForce;
	}

	public void setVersionMark(String versionMark) {
		this.versionMark = versionMark;
	}

	public int getPhoneType() {
		return phoneType;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public String getVersionNo() {
		return versionNo;
	}

	public String getVersionName() {
		return versionName;
	}

	public String getUrl() {
		return url;
	}

	public int getIfForce() {
		return ifForce;
	}

	public String getVersionMark() {
		return versionMark;
	}
}
