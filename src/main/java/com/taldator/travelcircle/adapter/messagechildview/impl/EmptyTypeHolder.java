/*
 * Placeholder row for messages whose top-level type getItemViewType does not recognize. It
 * inflates travel_empty_view and binds nothing.
 */
package com.taldator.travelcircle.adapter.messagechildview.impl;

import android.view.View;

import com.taldator.main.R;
import com.taldator.travelcircle.adapter.messagechildview.MessageViewHolder;
import com.up.freetrip.domain.im.message.IMMessage;

public class EmptyTypeHolder extends MessageViewHolder {
    @Override
    public View createView() {
        View view = mInflater.inflate(R.layout.travel_empty_view, null);
        return view;
    }

    @Override
    public void initData(IMMessage im) {

    }
}
