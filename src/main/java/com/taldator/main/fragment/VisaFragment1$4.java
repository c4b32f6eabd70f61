package com.taldator.main.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.net.response.OrderData;

/**
 * Handles taps in the order popup. It dismisses the popup, then opens the tapped order.
 */
class VisaFragment1$4 implements OnItemClickListener {
    final VisaFragment1 fragment;

    VisaFragment1$4(VisaFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (this.fragment.popupWindow != null) {
            this.fragment.popupWindow.dismiss();
        }
        // The order is read back from the tag on the row's country TextView.
        OrderData orderData = (OrderData) ((TextView) view.findViewById(R.id.tv_visa_order_country)).getTag();
        this.fragment.openVisaOrder(orderData);
    }
}
