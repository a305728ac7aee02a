/*
 * Stand-in for Baidu's location SDK (not served by the registries; it talks to a device and Baidu's
 * servers): the client, with only the members that com.nornemex.api.Map calls. Its fixes come from
 * the device through Android's LocationManager, the GPS provider's last fix when setOpenGps(true),
 * else the network provider's; a device with no fix delivers nothing. requestLocation and
 * requestOfflineLocation answer 0 when the request is taken, 1 when the client is not started and
 * 2 when no listener is registered. While started, the client also delivers a fix every scanSpan ms.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private volatile boolean started = false;

    private final Runnable scan = new Runnable() {
        public void run() {
            deliver();
            if (started && option.scanSpan > 0)
                handler.postDelayed(this, option.scanSpan);
        }
    };

    private final Runnable once = new Runnable() {
        public void run() {
            deliver();
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void setDebug(boolean debug) {
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started)
            return;
        started = true;
        if (option.scanSpan > 0)
            handler.postDelayed(scan, option.scanSpan);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(scan);
        handler.removeCallbacks(once);
    }

    public int requestLocation() {
        if (!started)
            return 1;
        if (listeners.isEmpty())
            return 2;
        handler.post(once);
        return 0;
    }

    public int requestOfflineLocation() {
        return requestLocation();
    }

    private void deliver() {
        if (!started)
            return;
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = lm.getLastKnownLocation(option.openGps ? LocationManager.GPS_PROVIDER
                : LocationManager.NETWORK_PROVIDER);
        if (fix == null)
            return;
        BDLocation location = new BDLocation(fix);
        for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners))
            listener.onReceiveLocation(location);
    }
}
