/*
 * Shows a modal wait: a spinner on a dark translucent panel, with an optional line of white text
 * below it. Each show method sets the text line's visibility before showing, so one instance can
 * switch between the two forms.
 */
package com.taldator.main.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.up.freetrip.domain.FreeTrip;
import com.up.freetrip.domain.metadata.Provider;

/**
 * The wait shown while a booking page of a partner opens: a spinner alone for an item, or with a
 * line naming the partner's site for a provider.
 */
public class NTWaitingDialog extends Dialog {

    private final TextView mTextView;

    public NTWaitingDialog(Context context) {
        super(context);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        // Alpha 0xCC over black, about 80 percent opaque.
        root.setBackgroundColor(0xCC000000);
        root.addView(new ProgressBar(context));
        mTextView = new TextView(context);
        mTextView.setTextColor(Color.WHITE);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setPadding(0, pad / 2, 0, 0);
        root.addView(mTextView);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** Shows the spinner alone while the item's booking page opens. */
    public void showImageOnly(FreeTrip item) {
        // Gone rather than invisible, so the panel shrinks to the spinner alone.
        mTextView.setVisibility(View.GONE);
        show();
    }

    /** Shows the spinner with a line saying that the partner's site is opening. */
    public void showWithProvider(Provider provider) {
        mTextView.setText("正在前往合作方页面…");
        // Set visible again because an earlier showImageOnly may have hidden it.
        mTextView.setVisibility(View.VISIBLE);
        show();
    }
}
