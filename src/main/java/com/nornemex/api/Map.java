/*
 * Wraps the Baidu location client as static state so native game code can ask for one position fix
 * and get it back through the native LocationCB. initLocationDetail must run first. It builds the
 * client, registers a listener that keeps the latest accepted fix in curLocation, and starts the
 * client. getLocaltion then requests a fix and, when polling is needed, starts a timer that waits
 * for curLocation. The timer calls stopLocation before reporting and clears curLocation after, so
 * each answered request ends with the client stopped, the timer cleared and no fix kept for the next.
 */
package com.nornemex.api;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.cpp.AppActivity;

public class Map {
    public static  BDLocation curLocation = null;
    public static  LocationClient mLocationClient = null;
    public static  BDLocationListener myListener = null;

    public static boolean initLocationDetail()
    {
        mLocationClient = new LocationClient(AppActivity.getContext().getApplicationContext());
        mLocationClient.setDebug(true);
        LocationClientOption option = mLocationClient.getLocOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        // Asks for a fix every 5000 ms while the client runs, so curLocation keeps refreshing
        // until stopLocation is called.
        option.setScanSpan(5000);
        option.setIsNeedAddress(false);
        option.setNeedDeviceDirect(false);
        option.setOpenGps(true);
        mLocationClient.setLocOption(option);

        myListener = new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                System.out.println("location receive");
                // Drops null fixes and any with latitude or longitude below 1, so curLocation only
                // ever holds a fix that passed this check.
                if(location==null || location.getLatitude()<1 || location.getLongitude()<1)
                    return;
                System.out.println("location lat:"+location.getLatitude()+" lng:"+location.getLongitude());
                curLocation = location;
            }
        };
        mLocationClient.registerLocationListener(myListener);
        mLocationClient.start();
        return true;
    }

    public static void stopLocation ()
    {   if (mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
      if(locationTimer!=null)
      {   locationTimer.cancel();
          locationTimer=null;
      }
    }

    public static void startLocation ()
    {   if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        }
        System.out.println("location start");
    }

    private static void updateWithNewLocation() {

    }

    private static boolean getProvider() {
        return true;
    }

    protected static Timer locationTimer = null;

    public static void getLocaltion() {
        // A non-null timer means a poll is already running, so repeat calls do nothing; if the
        // client is not started, no request is sent and no timer is made.
        if(locationTimer==null)
        {   System.out.println("startLocation");
            if (mLocationClient.isStarted()) {
                System.out.println("getLocation");
                // poll for a location only when one of the requests was not accepted
                if (mLocationClient.requestLocation() > 0 && mLocationClient.requestOfflineLocation() > 0) {
                    return;
                }

             locationTimer = new Timer();
             // The first check comes after 50 ms, then one every 1000 ms, until a fix is seen.
             locationTimer.schedule(new TimerTask(){
                public void run() {
                    if(curLocation!=null) {
                        stopLocation();
                        LocationCB(curLocation.getLatitude(),curLocation.getLongitude());
                        curLocation = null;
                    }

                }
            } , 50, 1000);
            }
        }
    }

    public static native void LocationCB (double x,double y);

}
