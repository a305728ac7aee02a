/*
 * Checks what launching leaves behind: the activity held as shareApp, the payment and share
 * handlers set, the location client started, and a printed signNatif refused line.
 */
package com.nornemex.api;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;

public class StartTest extends GameTest {
    @Test
    public void launcherStartsTheGameAndTheSignatureCheckRefuses() throws Exception {
        assertSame(game.get(), AppActivity.shareApp);
        assertSame(game.get(), AppActivity.getContext());
        assertNotNull(Payment.payhandler);
        assertNotNull(Share.sharehandler);
        assertTrue(Map.mLocationClient.isStarted());
        assertTrue(printed().contains("signNatif refused"));
    }
}
