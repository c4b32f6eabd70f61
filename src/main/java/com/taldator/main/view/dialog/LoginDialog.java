/*
 * Builds its view in code: a message and two equal-width buttons. Cancel closes the dialog without
 * telling the listener. Sign-in only calls the listener and leaves the dialog open, so closing it
 * then is up to the listener.
 */
package com.taldator.main.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks the user to sign in before a journey is saved: a sign-in button, which goes to the
 * listener, and a cancel button, which closes the dialog.
 */
public class LoginDialog extends Dialog {

    /**
     * With no listener set, tapping sign-in does nothing.
     */
    private OnLiginClickListener mOnLoginClickListener;

    public LoginDialog(Context context) {
        super(context);
        // 16 density-independent pixels converted to pixels, the unit for all spacing here.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView message = new TextView(context);
        message.setText("登录后才能保存行程");
        message.setGravity(Gravity.CENTER);
        message.setTextSize(16);
        // Doubled vertical padding gives the message more room than the buttons.
        message.setPadding(pad, pad * 2, pad, pad * 2);
        root.addView(message);

        LinearLayout buttons = new LinearLayout(context);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        TextView login = new TextView(context);
        login.setText("登录");
        login.setTextColor(0xFF7744CC);
        for (TextView b : new TextView[]{cancel, login}) {
            b.setGravity(Gravity.CENTER);
            b.setTextSize(16);
            b.setPadding(pad, pad, pad, pad);
            buttons.addView(b, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(buttons);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is not told of a cancel.
                dismiss();
            }
        });
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnLoginClickListener != null) {
                    mOnLoginClickListener.onLoginClick();
                }
            }
        });
        // Must come before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
    }

    public void setOnLoginClickListener(OnLiginClickListener listener) {
        mOnLoginClickListener = listener;
    }

    public interface OnLiginClickListener {
        void onLoginClick();
    }
}
