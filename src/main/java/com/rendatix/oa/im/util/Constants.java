/*
 * Preference keys for the socket host, port and notification icon, a salt string, and the alarm
 * wakeup interval and tag used elsewhere in the push code.
 */
package com.rendatix.oa.im.util;

public class Constants {

	/**
	 * socket服务器相关配置
	 */
	public static final String SOCKET_HOST_NAME = "socket_host_name";
	public static final String SOCKET_PORT = "socket_port";

	/**
	 * 指定状态栏中显示提醒（ICON）
	 */
	public static final String NOTIFICATION_ICON = "notification_icon";

	/**
	 * SOCKET盐值
	 */
	public static final String SALT_FIGURE = "YOUR_SALT_FIGURE";
	public static final int ALARM_WAKEUP_INTERVAL = 10 * 1000;
	public static final String ALARM_WAKEUP_TAG = "alarm_wakeup_tag";

}
