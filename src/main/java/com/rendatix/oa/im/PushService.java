/*
 * A started service that does nothing on each start command and returns START_STICKY, so the
 * system recreates it after killing it; onBind returns null, so it cannot be bound.
 */
package com.rendatix.oa.im;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 推送服务，由ServiceManager开启和停止。没有可连接的推送服务器，服务只保持运行
 */
public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
