/*
 * Stand-in for Baidu's location SDK (not served by the registries; it talks to a device and Baidu's
 * servers): one fix, taken as the device's LocationManager gave it.
 */
package com.baidu.location;

import android.location.Location;

public class BDLocation {
    private final double latitude;
    private final double longitude;

    BDLocation(Location fix) {
        latitude = fix.getLatitude();
        longitude = fix.getLongitude();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
