/*
 * Static bridge for sharing, opening links, mail and event data, called from native code.
 * startShare stores the share text, picture path and screenshot path in static fields, then posts
 * the share id to sharehandler, which ShareInit must create first. The handler runs the weibo
 * routine for id 2, does nothing for id 1 and runs the wechat routine for any other id. Both
 * routines, sendUrl and sendMail hand the work to other apps through intents started from
 * AppActivity's context; CountData hands each event to the analytics service.
 */
package com.nornemex.api;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.cocos2dx.cpp.AppActivity;

import analytics.Analytics;

public class Share {
    public  static  Handler sharehandler=null;
    public  static  int share_kind = -1;
    public static String share_word;
    public static String share_pic;
    public static String share_shot;
    public static void createpathmkdirs(String filepath)
    {
        // Also creates every missing parent directory; an existing path is left as it is.
        File pFile = new File(filepath);
        if(!pFile.exists())
            pFile.mkdirs();
    }
    public static void startShare(int shareId,String word,String pic,String screen)
    {
        share_word=word;
        share_pic=pic;
        share_shot = screen;
        SimpleDateFormat formatter   =   new   SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate    =   new   Date(System.currentTimeMillis());//获取当前时间
        String   str   =   formatter.format(curDate);
        // The timestamp is appended with no separator, so the stored share text ends directly in
        // the yyyy-MM-dd HH:mm:ss text.
        share_word+=str;
        share_kind = shareId;
        Message msg = new Message();
        msg.what = shareId;
        sharehandler.sendMessage(msg);
    }
    public static void ShareInit()
    {  if(sharehandler==null)
        sharehandler =  new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 2:
                        start_share_weibo();
                        break;
                    case 1:
                        break;
                    default:
                        start_wechat();
                        break;

                }
            }
        };
    }
    public static void start_wechat()
    {
        start_share_app("com.tencent.mm");
    }
    public static void start_share_weibo()
    {
        start_share_app("com.sina.weibo");
    }
    // Hands the stored text and both pictures to one app, then tells the game.
    private static void start_share_app(String app)
    {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setPackage(app);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, share_word);
        ArrayList<Uri> pics = new ArrayList<Uri>();
        pics.add(Uri.fromFile(new File(share_pic)));
        pics.add(Uri.fromFile(new File(share_shot)));
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, pics);
        AppActivity.getContext().startActivity(intent);
        ShareCB(share_kind);
    }

    public static void sendUrl(String url)
    {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        AppActivity.getContext().startActivity(intent);
    }

    public static void sendMail(String address,String subject,String content)
    {
        String mybody=content;
        // Four blank lines follow the user's text, then one <br>-separated line each for the game
        // version and the device facts.
        mybody +="<br><br><br><br>";
        mybody +="<br>GameVersion:"+Sys.getVersion();
        mybody +="<br>MANUFACTURER:"+android.os.Build.MANUFACTURER;
        mybody +="<br>Device:"+android.os.Build.DEVICE;
        mybody +="<br>VERSION.RELEASE:"+android.os.Build.VERSION.RELEASE;
        mybody +="<br>VERSION_CODES.BASE:"+android.os.Build.VERSION_CODES.BASE;
        mybody +="<br>CPU_ABI:"+android.os.Build.CPU_ABI;
        Intent myIntent = new Intent(Intent.ACTION_SEND);
        myIntent.setType("plain/text");
        myIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
        myIntent.putExtra(Intent.EXTRA_CC, "cc");
        myIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        myIntent.putExtra(Intent.EXTRA_TEXT, mybody);
        // The subject doubles as the chooser title, and the user picks which app sends the mail.
        AppActivity.getContext().startActivity(Intent.createChooser(myIntent, subject));

    }
    public static native void ShareCB(int shareId);

    public static void  CountData(String event_id,String event_key,int event_data)
    {   java.util.Map<String, Object> kv=new HashMap<String, Object>();
        kv.put(event_key,event_data);
        Analytics.onEvent(event_id, kv);
    }

}
