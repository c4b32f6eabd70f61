/*
 * Binds a plain or linked text message: the words and the sender's name and avatar. For link
 * messages, a tap on the text opens the link.
 */
package com.taldator.travelcircle.adapter.messagechildview.impl;

import android.view.View;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.travelcircle.adapter.messagechildview.MessageViewHolder;
import com.taldator.views.RoundImageView;
import com.up.freetrip.domain.im.message.IMMessage;

public class TextTypeHolder extends MessageViewHolder {
    private TextView mTextView;
    private RoundImageView mHeaderView;
    private TextView mTvName;

    @Override
    public View createView() {
        View view = mInflater.inflate(R.layout.travel_circle_type_text, null);
        mTextView = (TextView) view.findViewById(R.id.messageTypeTextMsg);
        mHeaderView = (RoundImageView) view.findViewById(R.id.headerImageView);
        mTvName = (TextView) view.findViewById(R.id.userName);
        return view;
    }

    @Override
    public void initData(final IMMessage message) {
        mTextView.setText(message.getWords());
        setUserName(mTvName, message);
        setUseHeadPic(mHeaderView, message);
        // Type 102 with subtype 2000, or with an unlisted subtype, arrives here as a link; type
        // 100 does not.
        if(isLink(message)){
            mTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent2Web("", message.getLink());
                }
            });
        } else {
            // Non-link rows drop any listener left from a previous bind. setOnClickListener marks
            // a view clickable even when passed null, so clickability is switched off afterwards.
            mTextView.setOnClickListener(null);
            mTextView.setClickable(false);
        }
    }
}
