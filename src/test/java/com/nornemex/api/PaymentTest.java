/*
 * Checks payment. Item 1 goes through the pay service, and its answer is printed only after the
 * main looper runs. Item 3 gets an unpaid answer at once.
 */
package com.nornemex.api;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import billing.PayService;

import org.junit.Test;

public class PaymentTest extends GameTest {
    @Test
    public void itemOneIsAnsweredByThePayService() throws Exception {
        Payment.startPayment(1);
        assertFalse(printed().contains("paymentCB"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(printed().contains("paymentCB 1 0"));
        try {
            PayService.paid = true;
            Payment.startPayment(1);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(printed().contains("paymentCB 1 1"));
        } finally {
            // paid is static, so it is reset even when an assertion fails; otherwise later tests
            // would see paid answers.
            PayService.paid = false;
        }
    }

    @Test
    public void otherItemsAreAnsweredAtOnce() throws Exception {
        Payment.startPayment(3);
        assertTrue(printed().contains("paymentCB 3 0"));
    }
}
