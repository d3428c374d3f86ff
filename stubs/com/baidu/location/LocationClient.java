package com.baidu.location;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Baidu location SDK's client (a device service): starts and stops, and never gets a fix. */
public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private boolean started;

    public LocationClient(Context context, LocationClientOption option) { }

    public void registerLocationListener(BDLocationListener l) { listeners.add(l); }
    public void unRegisterLocationListener(BDLocationListener l) { listeners.remove(l); }
    public void start() { started = true; }
    public void stop() { started = false; }
    public boolean isStarted() { return started; }
    public int requestLocation() { return started ? 0 : 1; }
}
