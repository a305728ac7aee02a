/*
 * Stand-in for Baidu's location SDK (not served by the registries; it talks to a device and Baidu's
 * servers): the client's options. Only the scan span and the GPS switch change what the stand-in
 * does; the other settings are taken and have no effect, as its fixes carry no address, direction
 * or converted coordinates.
 */
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy }

    int scanSpan;
    boolean openGps;

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean need) {
    }

    public void setNeedDeviceDirect(boolean need) {
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }
}
