/*
 * Checks the location bridge. A fix fed to the GPS provider reaches the bridge once the main
 * looper runs. The bridge then prints a LocationCB line from another thread, stops the client and
 * clears its timer. A fix with latitude below one is not kept, and a stopped client starts no
 * timer.
 */
package com.nornemex.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MapTest extends GameTest {
    /**
     * The client reads the GPS provider's last fix only when its options turn GPS on; otherwise it
     * reads the network provider.
     */
    private static void giveDeviceFix(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(fix);
    }

    /** Waits up to 5 s for the timer's thread to print the line. */
    private void assertPrintedSoon(String line) throws Exception {
        for (int i = 0; i < 50 && !printed().contains(line); i++)
            Thread.sleep(100);
        assertTrue(printed().contains(line));
    }

    @Test
    public void deviceFixComesBackThroughLocationCB() throws Exception {
        giveDeviceFix(39.915, 116.404);
        Map.getLocaltion();
        // The client posts its delivery to the main looper, so no fix arrives until the looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertPrintedSoon("LocationCB 39.915 116.404");
        assertFalse(Map.mLocationClient.isStarted());
        assertNull(Map.locationTimer);

        // a second request, after a restart, waits for the client's fresh fix
        giveDeviceFix(31.23, 121.47);
        Map.startLocation();
        Map.getLocaltion();
        Thread.sleep(300);
        // Equal first and last index means one LocationCB line so far: before the looper runs, the
        // second request has not answered with the earlier fix.
        assertEquals(printed().indexOf("LocationCB"), printed().lastIndexOf("LocationCB"));
        shadowOf(Looper.getMainLooper()).idle();
        assertPrintedSoon("LocationCB 31.23 121.47");
    }

    @Test
    public void fixBelowOneIsDroppedAndStoppedClientSendsNoRequest() throws Exception {
        giveDeviceFix(0.5, 116.404);
        Map.getLocaltion();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(Map.curLocation);

        Map.stopLocation();
        Map.getLocaltion();
        // A stopped client refuses the request, so no timer is made.
        assertNull(Map.locationTimer);
        Map.startLocation();
        assertTrue(Map.mLocationClient.isStarted());
    }
}
