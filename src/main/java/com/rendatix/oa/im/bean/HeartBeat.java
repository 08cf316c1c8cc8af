/*
 * Holds a single type string, which is set at construction.
 */
package com.rendatix.oa.im.bean;

public class HeartBeat {

	public String type;


	public HeartBeat(String type) {
		this.type = type;
	}


}
