/*
 * Binds a review link: the sender's name and avatar, a cover image from the link icon, the
 * subtitle as a hint, the title behind a fixed review prefix, and the additional field as a
 * starting price. Unlike the other link holders, its tap opens the link without sending an
 * analytics event.
 */
package com.taldator.travelcircle.adapter.messagechildview.impl;

import android.view.View;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.view.image.SelectableRoundedImageView;
import com.taldator.travelcircle.adapter.messagechildview.MessageViewHolder;
import com.taldator.views.RoundImageView;
import com.up.freetrip.domain.im.message.IMMessage;

public class SubTypeCommentHolder extends MessageViewHolder {
    private SelectableRoundedImageView mImageView;
    private TextView mtvComment;
    private TextView mtvComentHint;
    private TextView mtvComentPrice;
    private View clickLayout;
    private RoundImageView mHeaderPic;
    private TextView mTvName;

    @Override
    public View createView() {
        View view = mInflater.inflate(R.layout.travel_sub_type_comment, null);
        clickLayout = view.findViewById(R.id.clickLayout);
        mImageView = (SelectableRoundedImageView) view.findViewById(R.id.frontCoverImage);
        mtvComment = (TextView) view.findViewById(R.id.subTypeCommentClickComment);
        mtvComentHint = (TextView) view.findViewById(R.id.subTypeCommentClickhint);
        mtvComentPrice = (TextView) view.findViewById(R.id.subTypeCommentPrice);
        mHeaderPic = (RoundImageView) view.findViewById(R.id.headerImageView);
        mTvName = (TextView) view.findViewById(R.id.userName);
        return view;
    }

    @Override
    public void initData(final IMMessage message) {
        setUseHeadPic(mHeaderPic, message);
        setUserName(mTvName, message);
        setImage(mImageView, message.getLinkIconUrl());
        // This holder is reached only through type 102 subtype 2005, so the check passes for rows
        // typed by getItemViewType.
        if (isLink(message)) {
            clickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent2Web("", message.getLink());
                }
            });
        }
        mtvComentHint.setText(message.getSubTitle());
        mtvComment.setText("发表评价：" + message.getTitle());
        // The additional field goes between a yuan sign and a "from" suffix, so an additional of
        // "199" shows as ¥199起.
        mtvComentPrice.setText("¥" + message.getAdditional() + "起");


    }

}
