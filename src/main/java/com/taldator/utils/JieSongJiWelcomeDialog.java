/*
 * Holds the enter-button callback in a public field so that Dialog_U, which builds the dialog's
 * content, can reach it.
 */
package com.taldator.utils;

import android.app.Dialog;
import android.content.Context;

/**
 * Welcome dialog of the transfer and day-tour halls; Dialog_U builds its content and calls the
 * listener from its enter button.
 */
public class JieSongJiWelcomeDialog extends Dialog {

    /**
     * Null until setOnDialogButtonClickListener is called; Dialog_U checks it on the enter button.
     */
    public OnDialogButtonClickListener mOnDialogButtonClickListener;

    public JieSongJiWelcomeDialog(Context context, int theme) {
        // The theme is a style resource id passed straight to Dialog.
        super(context, theme);
    }

    public void setOnDialogButtonClickListener(OnDialogButtonClickListener onDialogButtonClickListener) {
        // A later call replaces the earlier listener, and passing null clears it.
        mOnDialogButtonClickListener = onDialogButtonClickListener;
    }

    public interface OnDialogButtonClickListener {
        /**
         * The enter button was tapped; the dialog is already dismissed.
         */
        public void setOnEnterClickListener(JieSongJiWelcomeDialog dialog);
    }
}
