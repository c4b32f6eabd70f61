/*
 * Feeds a ListView of IM messages while handing all view work to a MessageViewCreater. The adapter
 * itself only keeps the message list and accepts appended messages. View type, type count and row
 * views all come from the creator. When no creator is passed in, a MessageViewCreaterImpl built
 * from the context, its inflater and the user list is used instead.
 */
package com.taldator.travelcircle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.taldator.travelcircle.adapter.messagechildview.MessageViewCreater;
import com.taldator.travelcircle.adapter.messagechildview.MessageViewCreaterImpl;
import com.up.freetrip.domain.im.message.IMMessage;
import com.up.freetrip.domain.thirdparty.taldator.user.BCUser;

import java.util.ArrayList;
import java.util.List;

public class TravelCircleImMessageAdapter extends BaseAdapter {

    /**
     * The caller's list object itself is held, so addData appends into that same list.
     */
    private       List<IMMessage> mIMMessages;
    private final MessageViewCreater    mViewCreater;

    public TravelCircleImMessageAdapter(final List<IMMessage> IMMessages, final Context context,
                                        final List<BCUser> bcUsers) {
        this(IMMessages, context, bcUsers, null);
    }

    public TravelCircleImMessageAdapter(final List<IMMessage> IMMessages, final Context context,
                                        final List<BCUser> bcUsers, final MessageViewCreater viewCreater) {
        this.mIMMessages = IMMessages;
        mViewCreater = (null == viewCreater ? new MessageViewCreaterImpl(context,
                                                                         LayoutInflater.from(context),
                                                                         bcUsers) : viewCreater);
    }

    public void addData(List<IMMessage> IMMessages) {
        if (null != IMMessages) {
            // The list is created lazily so an adapter built with a null list can still take data;
            // a null argument is ignored without any refresh.
            if (null == mIMMessages) {
                mIMMessages = new ArrayList<>();
            }
            mIMMessages.addAll(IMMessages);
            this.notifyDataSetChanged();
        }
    }

    public void addData(IMMessage message) {
        if (message != null) {
            if (null == mIMMessages) {
                mIMMessages = new ArrayList<>();
            }
            mIMMessages.add(message);
            this.notifyDataSetChanged();
        }
    }


    @Override
    public int getCount() {
        // A null list reports zero rows, so getItem is never asked for a position.
        return null == mIMMessages ? 0 : mIMMessages.size();
    }

    @Override
    public IMMessage getItem(int position) {
        return mIMMessages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Per the ListView contract, the creator must return a type from 0 up to one less than its
        // getViewTypeCount value.
        return mViewCreater.getItemViewType(getItem(position), position);
    }

    @Override
    public int getViewTypeCount() {
        return mViewCreater.getViewTypeCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The view type is passed along so the creator can pick a layout and reuse convertView of
        // the same type.
        return mViewCreater.createView(convertView, getItem(position), getItemViewType(position),
                                       position);
    }
}
