/*
 * The game's activity and the start: it loads the game's native library, keeps itself in shareApp
 * while it runs and, on the UI thread, runs the inits that must be done before native code calls
 * the com.nornemex.api bridges. The reminder receivers post only while shareApp is null.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.nornemex.api.Map;
import com.nornemex.api.Payment;
import com.nornemex.api.Share;
import com.nornemex.api.Sys;

public class AppActivity extends Activity {
    public static AppActivity shareApp = null;

    static {
        System.loadLibrary("cocos2dcpp");
    }

    public static Context getContext()
    {
        return shareApp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareApp = this;
        Payment.PayInit();
        Share.ShareInit();
        Map.initLocationDetail();
        Sys.SysInit();
    }

    @Override
    protected void onDestroy() {
        shareApp = null;
        super.onDestroy();
    }
}
