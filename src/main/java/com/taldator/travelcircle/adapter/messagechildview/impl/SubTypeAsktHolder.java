/*
 * Binds a question link: the title, the subtitle in the count field and a fixed answer prompt. A
 * tap records a questions event and opens the message link.
 */
package com.taldator.travelcircle.adapter.messagechildview.impl;

import android.view.View;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.travelcircle.adapter.messagechildview.MessageViewHolder;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.views.RoundImageView;
import com.up.freetrip.domain.im.message.IMMessage;

public class SubTypeAsktHolder extends MessageViewHolder {
    private TextView mTvTitle;
    private TextView mTvCount;
    private TextView mTvAsk;
    private RoundImageView mHeadImageView;
    private View clickLayout;
    private TextView mTvName;

    @Override
    public View createView() {
        View view = mInflater.inflate(R.layout.travel_sub_type_ask, null);
        mTvTitle = (TextView) view.findViewById(R.id.subTypeAskTitle);
        mTvCount = (TextView) view.findViewById(R.id.subTypeAskCount);
        mTvAsk = (TextView) view.findViewById(R.id.subTypeAskask);
        mHeadImageView = (RoundImageView) view.findViewById(R.id.headerImageView);
        clickLayout = view.findViewById(R.id.askClickLayout);
        mTvName = (TextView) view.findViewById(R.id.userName);
        return view;
    }

    @Override
    public void initData(final IMMessage message) {

        // Sender name and avatar come from the creator's user lookup on the message's uid.
        setUserName(mTvName, message);
        setUseHeadPic(mHeadImageView, message);
        mTvTitle.setText(message.getTitle());
        mTvCount.setText(message.getSubTitle());
        // The prompt text is constant; only the title and subtitle change per message.
        mTvAsk.setText("我来回答");
        // getItemViewType gives this holder only for type 102 subtype 2004, so isLink is true here
        // whenever the row was typed through it.
        if(isLink(message)){
            clickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoogleGTM_U.sendV3event("travel_circles", "travel_circles_chat", "questions", 0L);
                    intent2Web("", message.getLink());
                }
            });
        }
    }
}
