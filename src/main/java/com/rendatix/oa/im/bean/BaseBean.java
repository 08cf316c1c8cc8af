/*
 * Serializable base for beans, carrying a type string and shared status code constants.
 */
package com.rendatix.oa.im.bean;

import java.io.Serializable;

public abstract class BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final int CODE_OK = 0;

	public static final int PAY_OK = 1;

	// 内部类型
	public String type;

}
