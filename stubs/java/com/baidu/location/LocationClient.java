package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK (not served). The device's position comes from a setting:
 * the system property oa.location, "latitude,longitude" in degrees. While started, the client
 * reports it to its listeners on the main thread, once, or every scan span when that is at least
 * 1000 ms. Without the setting there is no fix, as on a device that cannot locate itself.
 */
public class LocationClient {
    public static final String LOCATION_SETTING = "oa.location";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            String setting = System.getProperty(LOCATION_SETTING);
            if (!started || setting == null) {
                return;
            }
            String[] degrees = setting.split(",");
            BDLocation location = new BDLocation(Double.parseDouble(degrees[0].trim()), Double.parseDouble(degrees[1].trim()));
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        handler.removeCallbacks(report);
        started = true;
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }
}
