/*
 * Base for the game tests. Each test begins with the manifest's launcher activity taken through
 * setup and with System.out caught in a buffer. Each test ends by stopping location, closing the
 * activity and echoing what was caught.
 */
package com.nornemex.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the game as Android does, from the manifest's launcher, and keeps what it prints. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected ActivityController<? extends Activity> game;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private PrintStream console;

    @Before
    public void startGame() throws Exception {
        console = System.out;
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        // Map.curLocation is static, so a fix kept by an earlier test is cleared before the game
        // starts.
        Map.curLocation = null;
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent names whatever class the manifest marks as launcher, and that class is
        // the one built.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        game = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
    }

    @After
    public void stopGame() throws Exception {
        Map.stopLocation();
        // A test may already have destroyed the activity, and it is not destroyed twice.
        if (!game.get().isDestroyed())
            game.pause().stop().destroy();
        System.setOut(console);
        // The caught lines go to the real console only after it is restored, so they show in the
        // test log.
        console.print(printed());
    }

    protected String printed() throws Exception {
        return printed.toString("UTF-8");
    }
}
