/*
 * Builds a small alert in code instead of from a layout: a message text over a bar of two
 * equal-width buttons, cancel on the left and OK on the right. Both buttons send their clicks to
 * onClick, which hands them to the listener, or just closes the dialog when no listener is set.
 * The message can be set through setMessage before showing, or in one step through show(String).
 */
package com.taldator.main.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The journey screens' alert: a message with an OK button and, when a cancel text is given, a
 * cancel button; the buttons go to the AlertDialogListener. Made with the context alone it is a
 * message box whose buttons stay hidden until showBtn().
 */
public class NTDialog extends Dialog implements View.OnClickListener {

    /**
     * The one-argument constructor hides the whole bar; the cancel button alone is hidden whenever
     * no cancel text is given.
     */
    private final TextView mMessageView;
    private final LinearLayout mButtonBar;
    private final TextView mOkButton;
    private final TextView mCancelButton;
    private AlertDialogListener mAlertDialogListener;

    public NTDialog(Context context) {
        // With a null cancel text the cancel button is already gone, so hiding the bar leaves only
        // the message until showBtn() brings the OK button back.
        this(context, "确定", null);
        mButtonBar.setVisibility(View.GONE);
    }

    public NTDialog(Context context, String okText) {
        this(context, okText, null);
    }

    public NTDialog(Context context, String okText, String cancelText) {
        super(context);
        // 16 dp in pixels, e.g. 32 at density 2.0; every padding and the minimum width (16 times
        // pad, 512 px at that density) follow from it.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setMinimumWidth(pad * 16);

        mMessageView = new TextView(context);
        mMessageView.setGravity(Gravity.CENTER);
        mMessageView.setTextColor(0xFF333333);
        mMessageView.setTextSize(16);
        mMessageView.setPadding(pad, pad * 2, pad, pad * 2);
        root.addView(mMessageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        mButtonBar = new LinearLayout(context);
        mButtonBar.setOrientation(LinearLayout.HORIZONTAL);
        // Both buttons are always made, even for a null cancel text, so onClick can compare
        // against mOkButton and the bar keeps a fixed order.
        mCancelButton = makeButton(context, cancelText, pad);
        mOkButton = makeButton(context, okText, pad);
        mOkButton.setTextColor(0xFF7744CC);
        if (cancelText == null) {
            mCancelButton.setVisibility(View.GONE);
        }
        // Width 0 with weight 1 splits the bar evenly; a gone cancel button takes no space, so OK
        // then fills the whole bar.
        mButtonBar.addView(mCancelButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        mButtonBar.addView(mOkButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(mButtonBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // Must come before setContentView, since a window feature can't be requested once content
        // is set.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        setContentView(root);
        if (getWindow() != null) {
            // The transparent window background lets the white root show without the default
            // dialog frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private TextView makeButton(Context context, String text, int pad) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(16);
        button.setTextColor(0xFF666666);
        button.setPadding(pad, pad, pad, pad);
        button.setOnClickListener(this);
        return button;
    }

    public void setAlertDialogListener(AlertDialogListener listener) {
        mAlertDialogListener = listener;
    }

    public void setMessage(String message) {
        mMessageView.setText(message);
    }

    /** Shows the dialog with the given message. */
    public void show(String message) {
        setMessage(message);
        show();
    }

    /** Shows the button bar of a dialog made without button texts. */
    public void showBtn() {
        mButtonBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // With a listener set, the dialog is not dismissed here, so onOK or onCancel has to do it.
        // Any click that isn't on OK counts as cancel.
        if (mAlertDialogListener == null) {
            dismiss();
        } else if (v == mOkButton) {
            mAlertDialogListener.onOK();
        } else {
            mAlertDialogListener.onCancel();
        }
    }

    public interface AlertDialogListener {
        void onOK();

        void onCancel();
    }
}
