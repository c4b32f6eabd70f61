package com.taldator.main.fragment;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Closes the order popup when its title is tapped.
 */
class VisaFragment1$3 implements OnClickListener {
    final VisaFragment1 fragment;

    VisaFragment1$3(VisaFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // popupWindow is non-null here once the popup exists.
        this.fragment.popupWindow.dismiss();
    }
}
