/*
 * Binds a journey link: the sender's avatar and name, a cover image loaded from the link icon URL,
 * and the title and subtitle text. The whole content layout is the tap target; a tap records a
 * journey analytics event and opens the message link as a web page with an empty title.
 */
package com.taldator.travelcircle.adapter.messagechildview.impl;

import android.view.View;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.view.image.SelectableRoundedImageView;
import com.taldator.travelcircle.adapter.messagechildview.MessageViewHolder;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.views.RoundImageView;
import com.up.freetrip.domain.im.message.IMMessage;

public class SubTypeJourneytHolder extends MessageViewHolder {

    private RoundImageView mHeaderPic;
    private SelectableRoundedImageView coverImage;
    private TextView mtvTitle;
    private TextView mtvDesc;
    private View clickLayout;
    private TextView mTvName;

    @Override
    public View createView() {
        View view = mInflater.inflate(R.layout.travel_sub_type_journey, null);
        mHeaderPic = (RoundImageView) view.findViewById(R.id.headerImageView);
        coverImage = (SelectableRoundedImageView) view.findViewById(R.id.frontCoverImage);
        // Clicks are taken on layout_user_adapter_content, not on the cover image itself.
        clickLayout = view.findViewById(R.id.layout_user_adapter_content);
        mtvTitle = (TextView) view.findViewById(R.id.subTypeJourneyTitle);
        mtvDesc = (TextView) view.findViewById(R.id.subTypeJourneyDesc);
        mTvName = (TextView) view.findViewById(R.id.userName);
        return view;
    }

    @Override
    public void initData(final IMMessage message) {
        setUseHeadPic(mHeaderPic,message);
        setUserName(mTvName,message);
        setImage(coverImage, message.getLinkIconUrl());
        mtvTitle.setText(message.getTitle());
        mtvDesc.setText(message.getSubTitle());
        // getItemViewType gives this holder only for type 102 subtype 2003, which isLink accepts,
        // so rows typed that way always get the listener.
        if (isLink(message)) {
            clickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoogleGTM_U.sendV3event("travel_circles", "travel_circles_chat", "journey", 0L);
                    intent2Web("", message.getLink());
                }
            });
        }
    }
}
