/*
 * Turns a TextView into a seconds countdown. start disables the view and starts the timer. Each
 * tick shows the remaining whole seconds, and onFinish re-enables the view, restores the default
 * text and notifies the optional listener.
 */
package com.taldator.utils;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;

public class CountDownTextViewHelper {
    private TextView textView;
    private CountDownTimer countDownTimer;
    private OnFinishListener listener;

    /**
     * @param textView TextView 控件
     * @param defaultString TextView 控件显示的默认文字
     * @param times 总时长，秒
     * @param inteval 间隔时长，秒
     */
    public CountDownTextViewHelper(final TextView textView, final String defaultString, int times, int inteval) {

        this.textView = textView;
        // Seconds are converted to milliseconds, and the interval is 10 ms short. For example,
        // times 60 and inteval 1 give 60000 ms in total with ticks every 990 ms.
        this.countDownTimer = new CountDownTimer(times * 1000, inteval * 1000 - 10) {
            @Override
            public void onTick(long l) {
                // 15 ms is added before integer division. For example, 58990 ms left becomes 59005
                // / 1000 = 59, so the view shows 59 rather than 58.
                textView.setText(((l + 15) / 1000) + "");
                Log.d("CountDownButtonHelper", "time = " + l + " text = " + ((l + 15) / 1000));
            }

            @Override
            public void onFinish() {
                textView.setEnabled(true);
                textView.setText(defaultString);
                // The listener may be set any time before the timer ends, and a null listener is
                // skipped.
                if (listener != null) {
                    listener.finish();
                }
            }
        };
    }

    public void start() {
        textView.setEnabled(false);
        countDownTimer.start();
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    public interface OnFinishListener {
        void finish();
    }
}
