/*
 * Checks the share bridge through the intents it starts from the game activity: sharing text and
 * pictures to other apps, opening a link, writing a mail, and counting an event in analytics.
 */
package com.nornemex.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import analytics.Analytics;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;

public class ShareTest extends GameTest {
    /**
     * startShare's work runs on the main looper, so the looper is idled before reading the next
     * started intent. That intent is null when nothing was started.
     */
    private Intent shareAs(int kind) {
        Share.startShare(kind, "Top score ", "/sdcard/pic.png", "/sdcard/shot.png");
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(game.get()).getNextStartedActivity();
    }

    @Test
    public void shareHandsTextAndPicturesToTheApp() throws Exception {
        Intent wechat = shareAs(0);
        assertEquals("com.tencent.mm", wechat.getPackage());
        // The given text must be followed directly by a timestamp in year-month-day
        // hour:minute:second form.
        assertTrue(wechat.getStringExtra(Intent.EXTRA_TEXT)
                .matches("Top score \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals(Arrays.asList(Uri.fromFile(new File("/sdcard/pic.png")), Uri.fromFile(new File("/sdcard/shot.png"))),
                wechat.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        assertTrue(printed().contains("ShareCB 0"));

        assertEquals("com.sina.weibo", shareAs(2).getPackage());
        assertTrue(printed().contains("ShareCB 2"));

        // Kind 1 starts no activity and prints no callback line.
        assertNull(shareAs(1));
        assertFalse(printed().contains("ShareCB 1"));
    }

    @Test
    public void linkOpensInAViewer() {
        Share.sendUrl("https://example.org/game");
        // Read without idling the looper, so the view intent is started at once.
        Intent view = shadowOf(game.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.org/game"), view.getData());
    }

    @Test
    public void mailCarriesAddressSubjectAndVersion() {
        Share.sendMail("help@example.org", "Feedback", "It crashed");
        Intent chooser = shadowOf(game.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Feedback", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"help@example.org"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body is followed by five line breaks and the game version, the same 1.0.0 that
        // Sys.getVersion answers while the game runs.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("It crashed<br><br><br><br><br>GameVersion:1.0.0<br>"));
    }

    @Test
    public void eventReachesAnalytics() {
        Share.CountData("level_end", "stars", 3);
        // The recorded line is the id followed by the map as Java prints it, so stars=3 shows in
        // braces.
        assertTrue(Analytics.events.contains("level_end {stars=3}"));
    }
}
