/*
 * Holds one listener on a Dialog so that the code running the countdown can call back when the
 * count ends; the dialog itself does no counting.
 */
package com.taldator.utils;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog that counts down and then tells its listener; Dialog_U.showCountdownDialog builds its
 * content and runs the count.
 */
public class ShowCountdownDialog extends Dialog {

    /**
     * Null until setOnDialogButtonClickListener is called; Dialog_U checks it when the count ends.
     */
    public OnDialogButtonClickListener mOnDialogButtonClickListener;

    public ShowCountdownDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Replaces any earlier listener; passing null clears it again.
     */
    public void setOnDialogButtonClickListener(OnDialogButtonClickListener onDialogButtonClickListener) {
        mOnDialogButtonClickListener = onDialogButtonClickListener;
    }

    public interface OnDialogButtonClickListener {
        /**
         * The count has reached its end.
         */
        public void setOnFinishListener(ShowCountdownDialog dialog);
    }
}
