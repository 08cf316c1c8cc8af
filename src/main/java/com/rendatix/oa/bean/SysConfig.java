/*
 * Holds one configuration entry as three strings (a mark, a value and a number), with accessors
 * that keep the fields' upper-case names, such as getPROFILE_VALUE.
 */
package com.rendatix.oa.bean;

public class SysConfig {

	private String PROFILE_MARK;
	private String PROFILE_VALUE;
	private String PROFILE_NO;

	public String getPROFILE_MARK() {
		return PROFILE_MARK;
	}

	public void setPROFILE_MARK(String PROFILE_MARK) {
		this.PROFILE_MARK = PROFILE_MARK;
	}

	public String getPROFILE_VALUE() {
		return PROFILE_VALUE;
	}

	public void setPROFILE_VALUE(String PROFILE_VALUE) {
		this.PROFILE_VALUE = PROFILE_VALUE;
	}

	public String getPROFILE_NO() {
		return PROFILE_NO;
	}

	public void setPROFILE_NO(String PROFILE_NO) {
		this.PROFILE_NO = PROFILE_NO;
	}

}
