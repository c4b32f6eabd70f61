/*
 * Lists the travellers of a transfer order, one row each, numbered from 1. Row 0 is labelled as
 * the default contact and can never be deleted. Other rows show a delete icon only while the list
 * holds more travellers than the required person count. Deleting removes the entry from the very
 * list passed to setTravellers, so the caller's list changes as well.
 */
package com.taldator.jiesongjiroomv2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.object.TransferTraveller;

import java.util.List;

public class TransferTravellerAdapter extends BaseAdapter {
    private Context mContext;
    private List<TransferTraveller> mTravellers;
    private LayoutInflater mInflate;
    /**
     * Minimum number of travellers to keep; deletion is offered only while the list is larger than
     * this.
     */
    private int mPersonCount;

    public TransferTravellerAdapter(Context context) {
        mContext = context;
        mInflate = LayoutInflater.from(mContext);
    }

    public void setTravellers(List<TransferTraveller> travellers, int personCount) {
        mTravellers = travellers;
        mPersonCount = personCount;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mTravellers == null ? 0 : mTravellers.size();
    }

    @Override
    public Object getItem(int position) {
        return mTravellers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Rows are recycled through the ViewHolder, so every widget state is set on both branches.
     * Without this, a note, name or icon from an earlier row would show again.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflate.inflate(R.layout.item_jiesongji_seleted_person, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (position == 0) {
            viewHolder.tv_note.setVisibility(View.VISIBLE);
            viewHolder.tv_note.setText(R.string._default_contacts);
        } else {
            viewHolder.tv_note.setVisibility(View.GONE);
        }

        TransferTraveller transferTraveller = mTravellers.get(position);
        // The ordinal is the position plus one, so position 2 is shown as contact 3.
        viewHolder.tv_info.setText(mContext.getString(R.string.transfer_di_x_contacts, (position + 1)));
        String travellerName = transferTraveller.getTravellerName();
        if (!TextUtils.isEmpty(travellerName)) {
            viewHolder.tv_name.setText(travellerName);
        } else {
            // Clears the name explicitly so a recycled row does not keep the previous traveller's
            // name.
            viewHolder.tv_name.setText("");
        }

        // The listener captures this bind's position, and a new listener is set on each bind so
        // recycled rows delete the right entry.
        viewHolder.del_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delPerson(position);
            }
        });
        // For example, with a person count of 2 and 3 travellers, rows 1 and 2 show the icon and
        // row 0 does not. After one deletion the list size equals the count, so every icon is
        // hidden.
        if(mTravellers.size()>mPersonCount&&position!=0){
            viewHolder.del_icon.setVisibility(View.VISIBLE);
        }else {
            viewHolder.del_icon.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Checks the size again before removing. If nothing can be removed, it still refreshes so that
     * the delete icons are redrawn as hidden.
     */
    private void delPerson(int position){
        if(mTravellers.size()>mPersonCount){
            mTravellers.remove(position);
            notifyDataSetChanged();
        }else {
            notifyDataSetChanged();
        }

    }

    private class ViewHolder {
        public TextView tv_name;
        public TextView tv_info;
        public ImageView del_icon;
        public TextView tv_note;

        public ViewHolder(View convertView) {
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_info = (TextView) convertView.findViewById(R.id.tv_info);
            del_icon= (ImageView) convertView.findViewById(R.id.del_icon);
            tv_note= (TextView) convertView.findViewById(R.id.tv_note);
        }
    }
}
