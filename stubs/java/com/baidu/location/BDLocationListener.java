/*
 * Stand-in for Baidu's location SDK (not served by the registries; it talks to a device and Baidu's
 * servers): the listener that LocationClient hands each fix to.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
