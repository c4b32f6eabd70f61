/*
 * Base class for the per-type row holders. init stores the context, inflater and owning creator,
 * and it must run before createView and initData, which use them. The shared helpers find the
 * sender through the creator's getUser to fill in name and avatar, load images through
 * DataTransfer, and open a link in HotelDescribActivity.
 */
package com.taldator.travelcircle.adapter.messagechildview;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.main.R;
import com.taldator.main.activity.hotel.HotelDescribActivity;
import com.taldator.main.util.LogUtils;
import com.up.freetrip.domain.im.message.IMMessage;
import com.up.freetrip.domain.thirdparty.taldator.user.BCUser;

public abstract class MessageViewHolder {
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected MessageViewCreater mMessageViewCreater;


    public void init(Context context, LayoutInflater inflater, MessageViewCreater messageViewCreater) {
        mContext = context;
        mInflater = inflater;
        mMessageViewCreater = messageViewCreater;
    }

    public abstract View createView();

    public abstract void initData(IMMessage im);

    /**
     * Returns the sender's avatar_url, or an empty string when no user matches the uid.
     */
    protected String getUserPic(IMMessage im) {
       long uid = im.getuId();
        BCUser bcUser = mMessageViewCreater.getUser(uid);
        if (bcUser != null) {
            return bcUser.getAvatar_url();
        }
        return "";
    }


    /**
     * getBrsUrl first turns the avatar path into a full address, and ic_circles_chat_photo is
     * passed to requestImage along with it.
     */
    protected void setUseHeadPic(ImageView view, IMMessage imMessage) {
        final String brsUrl = getBrsUrl(getUserPic(imMessage));
        LogUtils.Debug("JoinUrl", "brsUrl = " + brsUrl);
        DataTransfer.getDataTransferInstance(mContext).requestImage(view, brsUrl, R.drawable.ic_circles_chat_photo);
    }

    private String getBrsUrl(String userPic) {
        if(!TextUtils.isEmpty(userPic)){
            final String dir = System.getProperty("file.separator");
            final String brs = "https://brs.example";
            if(userPic.startsWith("http://") || userPic.startsWith("https://")){
               //no op
            }else {
                if(userPic.startsWith(dir)){
                    userPic = brs + userPic;
                }else {
                    userPic = brs + dir + userPic;
                }
            }
        }
        return userPic;
    }

    /**
     * When no user matches the uid, the TextView keeps its current text.
     */
    protected void setUserName(TextView tv, IMMessage imMessage) {
        BCUser user = mMessageViewCreater.getUser(imMessage.getuId());
        if (user != null) {
            tv.setText(user.getNickname());
        }
    }

    protected void setImage(ImageView iv, String imgUrl) {
        DataTransfer.getDataTransferInstance(mContext).requestImage(iv, imgUrl, R.drawable.mybyecity_headerimg, ImageView.ScaleType.FIT_XY);
    }

    // 102: 链接消息
    protected boolean isLink(IMMessage imMessage) {
        // Null-safe: a null message counts as not a link.
        return imMessage != null && imMessage.getType() == 102;
    }

    protected void intent2Web(String title, String link) {
        Intent intent = HotelDescribActivity.createIntent(mContext, link, title);
        mContext.startActivity(intent);
    }
}
