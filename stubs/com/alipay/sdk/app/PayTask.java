package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stands in for the Alipay SDK's PayTask (billing). No payment can be made here: {@link #pay}
 * answers that the user cancelled (result status 6001), in the SDK's result form
 * {@code resultStatus={..};memo={..};result={..}}. Only a test may set another answer
 * ({@link #setAnswer}).
 */
public class PayTask {

    public static final String CANCELLED = "resultStatus={6001};memo={用户取消};result={}";

    private static volatile String answer;

    /** For tests only: the answer that the next payments get; null restores the cancelled one. */
    public static void setAnswer(String result) {
        answer = result;
    }

    public PayTask(Activity activity) {
    }

    /** Called off the main thread, as the app does; returns at once. */
    public String pay(String orderInfo) {
        String result = answer;
        return result != null ? result : CANCELLED;
    }
}
