/*
 * Adds nothing to Dialog except a public slot for a two-button listener. The three constructors
 * pass straight to the platform Dialog. setOnDialogButtonClickListener only stores the listener,
 * and the dialog itself never calls it. Whoever builds the buttons reads
 * mOnDialogButtonClickListener and passes this dialog to the matching method.
 */
package com.taldator.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The app's plain dialog: a Dialog in the given theme whose content the caller sets, with a
 * two-button listener that the callers (Dialog_U) invoke from the left and right buttons.
 */
public class MyDialog extends Dialog {

    /**
     * Null until setOnDialogButtonClickListener is called, so code invoking it has to check first.
     */
    public OnDialogButtonClickListener mOnDialogButtonClickListener;

    /**
     * The cancel listener runs when the dialog is cancelled, for example by the back key when
     * cancelable is true.
     */
    public MyDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public MyDialog(Context context, int theme) {
        super(context, theme);
    }

    public MyDialog(Context context) {
        super(context);
    }

    public void setOnDialogButtonClickListener(OnDialogButtonClickListener onDialogButtonClickListener) {
        mOnDialogButtonClickListener = onDialogButtonClickListener;
    }

    /**
     * 对话框按键点击事件接口
     */
    public interface OnDialogButtonClickListener {
        public void setOnLeftClickListener(MyDialog dialog);

        public void setOnRightClickListener(MyDialog dialog);
    }
}
