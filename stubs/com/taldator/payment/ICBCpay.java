package com.taldator.payment;

import android.content.Context;
import android.content.Intent;

/**
 * Stands in for the ICBC (工商银行) mobile payment helper (billing), which hands the signed order
 * (interface name and version, trade data, merchant signature and certificate, the bank's hosts) to
 * the bank's payment client. No payment can be made here: {@link #startPay} pays nothing and never
 * sends the app's "com.taldator.main.icbcpaysuccess" broadcast. Only a test may make the next payments
 * succeed ({@link #setPaid}); startPay then sends that broadcast.
 */
public class ICBCpay {

    public static final String ACTION_PAY_SUCCESS = "com.taldator.main.icbcpaysuccess";

    private static volatile boolean paid;

    /** For tests only: whether the next payments succeed. */
    public static void setPaid(boolean succeed) {
        paid = succeed;
    }

    public void startPay(Context context, String interfaceName, String interfaceVersion, String tranData,
            String merSignMsg, String merCert, String payListIp, String startB2cIp) {
        if (paid) {
            context.sendBroadcast(new Intent(ACTION_PAY_SUCCESS));
        }
    }
}
