/*
 * Binds a contact-card message: the sender's name and avatar, the link icon, the title and
 * subtitle, and the additional field shown as a WeChat ID. Tapping the card area sends an
 * analytics event and opens WeChatAddFriendDialog with that ID, using the title as the name.
 */
package com.taldator.travelcircle.adapter.messagechildview.impl;

import android.view.View;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.travelcircle.adapter.messagechildview.MessageViewHolder;
import com.taldator.travelcircle.view.WeChatAddFriendDialog;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.views.RoundImageView;
import com.up.freetrip.domain.im.message.IMMessage;

public class CardTypeHolder extends MessageViewHolder {
    private RoundImageView mHeaderView;
    private RoundImageView mImageView;
    private TextView mtvTitle;
    private TextView mtvDesc;
    private TextView mtvWechat;
    private View clickLaouyt;
    private TextView tvUserName;

    @Override
    public View createView() {
        View view = mInflater.inflate(R.layout.travel_circle_type_card, null);
        mHeaderView = (RoundImageView) view.findViewById(R.id.headerImageView);
        mImageView = (RoundImageView) view.findViewById(R.id.cardTypeImage);
        mtvTitle = (TextView) view.findViewById(R.id.cardTypeTitle);
        mtvDesc = (TextView) view.findViewById(R.id.cardTypeDesc);
        mtvWechat = (TextView) view.findViewById(R.id.cardTypeWx);
        clickLaouyt = view.findViewById(R.id.cardTypeClickLayout);
        tvUserName = (TextView) view.findViewById(R.id.userName);
        return view;
    }

    @Override
    public void initData(IMMessage imMessage) {

        setUserName(tvUserName, imMessage);
        setUseHeadPic(mHeaderView, imMessage);
        setImage(mImageView, imMessage.getLinkIconUrl());
        // The title serves both as the card heading and as the name passed to the dialog.
        final String wxName = imMessage.getTitle();
        mtvTitle.setText(wxName);
        mtvDesc.setText(imMessage.getSubTitle());
        final String wxNumber = imMessage.getAdditional();
        // If the additional field is null, string concatenation renders it as the text null.
        mtvWechat.setText("微信号:" + wxNumber);
        // A new listener is set on every bind, so a recycled row always opens the dialog for the
        // message it currently shows.
        clickLaouyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoogleGTM_U.sendV3event("travel_circles", "travel_circles_chat", "card", 0L);

                WeChatAddFriendDialog.createAndShow(mContext, wxNumber,wxName , 1);
            }
        });
    }
}
