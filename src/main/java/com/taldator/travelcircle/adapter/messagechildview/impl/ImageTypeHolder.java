/*
 * Shows an image message: the sender's name and avatar plus the thumbnail. What a tap does depends
 * on the message. Link messages (type 102, reached through subtype 2001) open the link as a web
 * page. Other messages, such as type 101, open HotelImgPreviewActivity on the full image. Both
 * paths send the same photo analytics event first.
 */
package com.taldator.travelcircle.adapter.messagechildview.impl;

import android.view.View;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.activity.hotel.HotelImgPreviewActivity;
import com.taldator.main.util.LogUtils;
import com.taldator.main.view.image.SelectableRoundedImageView;
import com.taldator.net.response.hotel.HotelDetailsResponseVo;
import com.taldator.travelcircle.adapter.messagechildview.MessageViewHolder;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.views.RoundImageView;
import com.up.freetrip.domain.im.message.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class ImageTypeHolder extends MessageViewHolder {

    private RoundImageView mHeaderView;
    private SelectableRoundedImageView mImageView;
    private TextView tvUsername;

    @Override
    public View createView() {
        View view = mInflater.inflate(R.layout.travel_circle_type_image, null);
        mHeaderView = (RoundImageView) view.findViewById(R.id.headerImageView);
        mImageView = (SelectableRoundedImageView) view.findViewById(R.id.imageTypeImage);
        tvUsername = (TextView) view.findViewById(R.id.userName);
        return view;
    }

    @Override
    public void initData(final IMMessage message) {
        setUserName(tvUsername, message);
        setUseHeadPic(mHeaderView, message);
       // The row loads the thumbnail, not getImgUrl; the full URL is used only on tap.
       final  String thumbImgUrl = message.getThumbImgUrl();
        setImage(mImageView,thumbImgUrl);
        LogUtils.Debug("JoinUrl", "message.getThumbImgUrl() = " + thumbImgUrl);
        // The listener is replaced on every bind, so a recycled row never keeps the previous
        // message's target.
        if(isLink(message)){
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoogleGTM_U.sendV3event("travel_circles", "travel_circles_chat", "photo", 0L);
                    intent2Web("", message.getLink());
                }
            });
        }else {
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoogleGTM_U.sendV3event("travel_circles", "travel_circles_chat", "photo", 0L);
                    // The preview takes a list of hotel image beans. A one-element list is built
                    // with the full image URL as both URL and id, marked as first, and opened at
                    // index 0.
                    List<HotelDetailsResponseVo.DataBean.ImageListBean> datas = new ArrayList<>();
                    HotelDetailsResponseVo.DataBean.ImageListBean ele = new HotelDetailsResponseVo.DataBean.ImageListBean();
                    ele.setImgURL(message.getImgUrl());
                    ele.setIsFirst(true);
                    ele.setImageID(message.getImgUrl());
                    datas.add(ele);
                    mContext.startActivity(HotelImgPreviewActivity.creatIntent(mContext, datas, 0, true));
                }
            });
        }
    }
}
