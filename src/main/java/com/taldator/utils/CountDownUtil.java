/*
 * A CountDownTimer that, on each tick, writes "剩余" followed by DateFormatUtils.getHours of the
 * remaining milliseconds into the given TextView. onFinish does nothing, so the text from the last
 * tick stays.
 */
package com.taldator.utils;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.taldator.utils.ui.DateFormatUtils;

public class CountDownUtil extends CountDownTimer {
    private TextView tv;

    /**
     * @param millisInFuture
     *            The number of millis in the future from the call to
     *            {@link #start()} until the countdown is done and
     *            {@link #onFinish()} is called.
     * @param countDownInterval
     *            The interval along the way to receive
     *            {@link #onTick(long)} callbacks.
     */
    public CountDownUtil(long millisInFuture, long countDownInterval,
                         TextView tv) {
        super(millisInFuture, countDownInterval);
        this.tv = tv;
    }

    @SuppressLint("NewApi")
    @Override
    public void onFinish() {

    }

    @SuppressLint("NewApi")
    @Override
    public void onTick(long millisUntilFinished) {
        // Each tick replaces the whole text. The format of the remaining time is up to
        // DateFormatUtils.getHours.
        tv.setText("剩余" + DateFormatUtils.getHours(millisUntilFinished));
    }

}
