/*
 * Starts and stops PushService for one context. startService works on a background thread: when
 * Utils.isServiceRunning reports the service running, it stops it, then starts it again.
 * stopService returns the platform's result directly.
 */
package com.rendatix.oa.im;

import android.content.Context;
import android.content.Intent;

import com.rendatix.oa.im.util.Utils;

public class ServiceManager {

	private Context context;
	private Intent intent;

	public ServiceManager(Context context) {
		this.context = context;
		this.intent = new Intent(context, PushService.class);
	}

	//开启服务
	public void startService() {

		new Thread(new Runnable() {
			public void run() {
				if (Utils.isServiceRunning(context, PushService.class.getName())) {
					context.stopService(intent);
				}
				context.startService(intent);
			}
		}).start();
	}

	//停止服务
	public boolean stopService() {
		return context.stopService(intent);
	}
}
