/*
 * Stand-in for the channel's pay service, which can't be had here. It never takes a payment: every
 * purchase is answered unpaid (0). Only a test may set paid, to see the paid answer (1) come back.
 */
package billing;

public class PayService {
    public static boolean paid = false;

    public static int pay(int payId) {
        return paid ? 1 : 0;
    }
}
