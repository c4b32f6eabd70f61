package com.mitenia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mitenia.bean.ChatMsgEntity;

import java.util.List;

/**
 * Stands in for the Xiaoneng chat SDK's MessagePlusAdapter: the rows of the chat list, one text
 * row per message (its file or text). {@link #nflag} is the SDK's busy flag, which the photo
 * screen clears when it is done.
 */
public class MessagePlusAdapter extends BaseAdapter {

    public static int nflag;

    private final Context context;
    private final List<ChatMsgEntity> messages;

    public MessagePlusAdapter(Context context, List<ChatMsgEntity> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public ChatMsgEntity getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        row.setText(getItem(position).getUrl());
        return row;
    }
}
