/*
 * Static system helpers for native game code: memory figures, the app version, a one-shot reminder
 * alarm, printf-style formatting and a native init call. startNotify schedules an alarm whose
 * broadcast reaches one of the two nested receivers, chosen by the time of day. Each receiver
 * posts a notification only when AppActivity.shareApp is null. getVersion also feeds the device
 * report that Share.sendMail builds.
 */
package com.nornemex.api;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ljapps.p1147.uc.R;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import org.cocos2dx.cpp.AppActivity;

public class Sys {
    public static long getmemUNUSED() {
        //得到ActivityManager
        ActivityManager am = (ActivityManager) AppActivity.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        //获取内存信息
        am.getMemoryInfo(mi);
        //系统可用内存信息，以KB为单位。
        // Integer division drops any remainder below 1 KB.
        return mi.availMem / 1024;
    }

    public static long getmemTOLAL() {
        long mTotal=0;
        // /proc/meminfo读出的内核信息进行解释
        String path = "/proc/meminfo";
        String content = null;
        BufferedReader br = null;
        try {
            // Reads only the first line of /proc/meminfo, which the kernel gives as the total,
            // such as "MemTotal:  2048000 kB".
            br = new BufferedReader(new FileReader(path), 8);
            String line ;
            if ((line = br.readLine()) != null) {
                content = line;
            }
            br.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (content != null) {
            //beginIndex
            int begin = content.indexOf(':');
            //endIndex
            int end = content.indexOf('k');
            // Takes the text between the first ':' and the first 'k' and parses it, so "MemTotal:
            // 2048000 kB" yields 2048000 (KB); if the read fails, 0 is returned.
            content = content.substring(begin + 1, end).trim();
           mTotal=Integer.parseInt(content);
        }
        return mTotal;
    }
    public static String getVersion() {
        String versionName;
        try {
            Context context=AppActivity.getContext();
            //获取packagemanager的实例
            PackageManager packageManager = context.getPackageManager();
            //getPackageName()是你当前类的包名
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
           // Any failure, including a missing package entry, falls back to "v1.0".
           versionName="v1.0";
        }
        return versionName;
    }
    public static void startNotify()
    {
        long time = System.currentTimeMillis();
        Date  nowTime = new Date(time);
        int hour = nowTime.getHours();
        int min = nowTime.getMinutes();
        int noti_time=0;
        int show_type=0;
        // Picks the next slot. Before 12 it is the noon reminder at 12:00 today, before 18 the
        // night reminder at 18:00, and otherwise the noon reminder at 12:00 the next day (36 -
        // hour).
        if(hour<12)
        {  show_type=0;
            noti_time=(12-hour);

                }else
        if(hour<18)
        {   show_type=1;
            noti_time=(18-hour);

        }else
        {   show_type=0;
            noti_time=(36-hour);

        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);

        // Adds whole hours minus the current minutes and keeps the seconds. At 14:20:45 it adds
        // 4*60-20=220 minutes, giving 18:00:45; at 20:10 it adds 16*60-10=950 minutes, giving
        // 12:00 the next day.
        calendar.add(Calendar.MINUTE,noti_time*60-min);
        if(show_type==0)
        {
            Intent intent = new Intent(AppActivity.shareApp, alarmreceiver_noon.class);
            intent.setAction("notification");
            PendingIntent sender = PendingIntent.getBroadcast(AppActivity.shareApp.getApplicationContext(), 0, intent, 0);
            AlarmManager alarm = (AlarmManager) AppActivity.shareApp.getSystemService(Context.ALARM_SERVICE);
            // This is a single RTC_WAKEUP alarm. A later call with the same receiver builds an
            // equal PendingIntent (request code 0, same action and class), so AlarmManager
            // replaces the earlier alarm instead of adding one.
            alarm.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
        } else
        {   Intent intent = new Intent(AppActivity.shareApp, alarmreceiver_night.class);
            intent.setAction("notification");
            PendingIntent sender = PendingIntent.getBroadcast(AppActivity.shareApp.getApplicationContext(), 0, intent, 0);
            AlarmManager alarm = (AlarmManager) AppActivity.shareApp.getSystemService(Context.ALARM_SERVICE);
            alarm.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);

        }
    }

    public static void clearNotify() {
        NotificationManager nm = (NotificationManager) AppActivity.shareApp.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll(); //取消通知
    }
    public static void SysInit()
    {
        signNatif(AppActivity.shareApp);
    }
    public static void sprintf(StringBuffer result, String sformat, int ... replace)
    {
        // box each value so that every int becomes its own format argument
        Object[] args = new Object[]{replace};
        // When replace is null, args stays a one-element array holding null.
        if (replace != null) {
            args = new Object[replace.length];
            for (int i = 0; i < replace.length; i++)
                args[i] = replace[i];
        }
        String str = String.format(sformat, args);
        // Appends to the caller's buffer instead of returning, so repeated calls accumulate text.
        result.append(str);
    }
    public static String SysSprintf(String format,int value0,int value1,int value2)
    { StringBuffer buf = new StringBuffer();
        // -9199 marks an unused argument, checked from the last one back. So ("%d-%d", 3, 4,
        // -9199) formats two values into "3-4", and with all three set to -9199 the format string
        // is used alone.
        if(value0==-9199 && value1==-9199 && value2==-9199)
        {   String str = String.format(format);
            buf.append(str);
        }  else
            if( value1==-9199 && value2==-9199)
            {   String str = String.format(format,value0);
                buf.append(str);
            }else
             if(value2==-9199)
             {   String str = String.format(format,value0,value1);
                 buf.append(str);
             } else
            {   String str = String.format(format,value0,value1,value2);
                buf.append(str);
            }
        System.out.println("SysSpirntf"+buf.toString());
        return buf.toString();
    }

    public static native boolean signNatif(Context ctx);

    public static  class alarmreceiver_noon extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent it) {
            // Posts only when AppActivity.shareApp is null. Id 1 is shared with the night
            // receiver, so each notification replaces the other.
            if(AppActivity.shareApp==null) {
                String title = "叽里咕噜";
                String content = "开饭啦！豪华午餐时间到！";
                NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                Notification.Builder nb = new Notification.Builder(context).setSmallIcon(R.drawable.icon)
                        .setTicker(title).setWhen(System.currentTimeMillis());
                Intent intent = new Intent(context, AppActivity.class);
                PendingIntent pi = PendingIntent.getActivity(context.getApplicationContext(), 0,
                        intent, 0);
                Notification n = nb.setContentTitle(title).setContentText(content).setContentIntent(pi).build();
                n.number = 8;
                n.defaults = Notification.DEFAULT_SOUND;
                nm.notify(1, n);
            }
        }
    };

    public static  class alarmreceiver_night extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent it) {
            // Same as the noon receiver apart from the content text.
            if(AppActivity.shareApp==null) {
                String title = "叽里咕噜";
                String content = "开饭啦！豪华晚餐时间到！";
                NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                Notification.Builder nb = new Notification.Builder(context).setSmallIcon(R.drawable.icon)
                        .setTicker(title).setWhen(System.currentTimeMillis());
                Intent intent = new Intent(context, AppActivity.class);
                PendingIntent pi = PendingIntent.getActivity(context.getApplicationContext(), 0,
                        intent, 0);
                Notification n = nb.setContentTitle(title).setContentText(content).setContentIntent(pi).build();
                n.number = 8;
                n.defaults = Notification.DEFAULT_SOUND;
                nm.notify(1, n);
            }
        }
    };
}
