/*
 * Checks the system bridge: reminders set for the next noon or evening slot and posted only while
 * no game activity lives, memory in kilobytes, the version with and without a game, and formatting
 * of up to three integers. The reminder tests set the default time zone so the local clock reads a
 * chosen hour.
 */
package com.nornemex.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.ljapps.p1147.uc.R;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

public class SysTest extends GameTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    private final NotificationManager notes = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private ShadowAlarmManager.ScheduledAlarm alarm;

    /** Sets the next reminder with the local clock at the given hour; answers the alarm's local time. */
    private Calendar notifyAt(int hour) {
        TimeZone real = TimeZone.getDefault();
        try {
            Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            TimeZone local = new SimpleTimeZone(
                    (hour - utc.get(Calendar.HOUR_OF_DAY) + 36) % 24 * 3600000 - 12 * 3600000, "test");
            TimeZone.setDefault(local);
            Sys.startNotify();
            alarm = shadowOf(alarms).getNextScheduledAlarm();
            Calendar at = Calendar.getInstance(local);
            at.setTimeInMillis(alarm.triggerAtTime);
            return at;
        } finally {
            // The default zone is shared by the whole process, so it is put back even if
            // scheduling fails.
            TimeZone.setDefault(real);
        }
    }

    private String receiver() {
        // The receiver class in the alarm's saved intent tells which slot was chosen.
        return shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName();
    }

    private void fire() throws Exception {
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reminderPostsOnlyWhileTheGameIsClosed() throws Exception {
        notifyAt(14);
        fire();
        // While the activity is alive shareApp is set, so firing posts nothing.
        assertEquals(0, shadowOf(notes).getAllNotifications().size());

        game.pause().stop().destroy();
        fire();
        Notification n = shadowOf(notes).getNotification(1);
        assertEquals(R.drawable.icon, n.getSmallIcon().getResId());
        assertEquals("叽里咕噜", shadowOf(n).getContentTitle());
        assertEquals("开饭啦！豪华晚餐时间到！", shadowOf(n).getContentText());
        assertEquals(8, n.number);

        // A fresh activity gives the teardown a live game to close.
        game = Robolectric.buildActivity(AppActivity.class).setup();
        Sys.clearNotify();
        assertEquals(0, shadowOf(notes).getAllNotifications().size());
    }

    @Test
    public void reminderTakesTheNextSlot() throws Exception {
        Calendar noon = notifyAt(9);
        assertEquals(12, noon.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, noon.get(Calendar.MINUTE));
        assertEquals(Sys.alarmreceiver_noon.class.getName(), receiver());
        Calendar night = notifyAt(14);
        assertEquals(18, night.get(Calendar.HOUR_OF_DAY));
        assertEquals(Sys.alarmreceiver_night.class.getName(), receiver());
        Calendar late = notifyAt(20);
        assertEquals(12, late.get(Calendar.HOUR_OF_DAY));
        // At 20 both of today's slots have passed, so the alarm falls on tomorrow's noon, about 16
        // hours on.
        assertTrue(late.getTimeInMillis() > System.currentTimeMillis() + 12 * 3600000L);
    }

    @Test
    public void memoryFiguresInKilobytes() throws Exception {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        mi.availMem = 512L * 1024 * 1024 + 100;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(mi);
        // 512 MiB plus 100 bytes comes back as 524288: the byte count divided by 1024, with the
        // remainder dropped.
        assertEquals(512L * 1024, Sys.getmemUNUSED());

        // Reads the host's /proc/meminfo, whose first line is total memory in kB; stripping the
        // non-digits leaves that number.
        String first = new BufferedReader(new FileReader("/proc/meminfo")).readLine();
        assertEquals(Long.parseLong(first.replaceAll("\\D", "")), Sys.getmemTOLAL());
    }

    @Test
    public void versionFromTheManifest() {
        assertEquals("1.0.0", Sys.getVersion());
        game.pause().stop().destroy();
        assertEquals("v1.0", Sys.getVersion());
    }

    @Test
    public void formatting() {
        // -9199 fills the arguments that the format has no %d for, and the results show them left
        // out.
        assertEquals("go", Sys.SysSprintf("go", -9199, -9199, -9199));
        assertEquals("5", Sys.SysSprintf("%d", 5, -9199, -9199));
        assertEquals("3-4", Sys.SysSprintf("%d-%d", 3, 4, -9199));
        assertEquals("1-2-3", Sys.SysSprintf("%d-%d-%d", 1, 2, 3));
        StringBuffer buf = new StringBuffer("x");
        Sys.sprintf(buf, "%d+%d", 1, 2);
        Sys.sprintf(buf, "=%d", 3);
        // sprintf appends to the buffer, so both calls add to the x already in it.
        assertEquals("x1+2=3", buf.toString());
    }
}
