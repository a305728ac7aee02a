/*
 * Routes payment requests from native code. Id 1 is posted to payhandler, whose handler asks the
 * channel's pay service and answers with paymentCB(1, result), and every other id is answered at
 * once with paymentCB(payId, 0). PayInit must run before startPayment(1), because payhandler
 * starts out null.
 */
package com.nornemex.api;

import android.os.Handler;
import android.os.Message;

import billing.PayService;

public class Payment {
    public static Handler payhandler=null;
    public static void startPayment(int payId)
    {
        Message msg = new Message();
        msg.what=payId;
        switch (payId)
        {
            case 1:
                payhandler.sendMessage(msg);
                break;
            default:
                paymentCB(payId,0);
        }
    }
    public static void PayInit()
    {   if(payhandler==null)
        payhandler =  new Handler() {
        @Override
        public void handleMessage(Message msg) {
             paymentCB(msg.what, PayService.pay(msg.what));
             }
        };
    }
    public static native void paymentCB(int payId,int payResult);
}
