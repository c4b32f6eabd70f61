/*
 * Defines what a chat-message list adapter relies on: choosing a view type for each IMMessage,
 * building or reusing that type's row view, and looking up a message sender's BCUser by uid.
 */
package com.taldator.travelcircle.adapter.messagechildview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.up.freetrip.domain.im.message.IMMessage;
import com.up.freetrip.domain.thirdparty.taldator.user.BCUser;

public abstract class MessageViewCreater {
    /**
     * View type ids run from 0 to typeCount - 1 and must stay in that range, so adding a type
     * means adding a constant below and raising typeCount by one.
     */
    protected final static int typeCount = 7;

    protected final static int type_text = 0;
    protected final static int type_img = 1;
    protected final static int type_card = 2;
    protected final static int type_link_ask = 3;
    protected final static int type_link_comment = 4;
    protected final static int type_link_journey = 5;
    public final static int type_empty_ = 6;


    protected Context mContext;
    protected LayoutInflater mInflater;

    public MessageViewCreater(Context context, LayoutInflater inflater) {
        mContext = context;
        mInflater = inflater;
    }

    public abstract View createView(View contentView, IMMessage imMessage, int viewType, int position);

    public abstract int getItemViewType(IMMessage imMessage, int position);

    public abstract BCUser getUser(long uid);

    public abstract int getViewTypeCount();
}
