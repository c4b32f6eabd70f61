/*
 * Shows a list of Destination items, each row filling four text views with the Chinese name,
 * English name, what it belongs to and its sign type. The list is passed at construction and can
 * be swapped by uploadDestination, which refreshes the view. getItem is used by getView to read
 * each row's entry.
 */
package com.taldator.main.destination.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldator.bean.Destination;
import com.taldator.main.R;

import java.util.ArrayList;

public class DestinationSearchAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<Destination> mDestinationList;

    /**
     * The list is used as given, and getCount calls size on it directly, so it must be non-null
     * before the view asks for rows.
     */
    public DestinationSearchAdapter(Context mContext, ArrayList<Destination> mDestinationList) {
        this.mContext = mContext;
        this.mDestinationList = mDestinationList;
    }

    @Override
    public int getCount() {
        return mDestinationList.size();
    }

    @Override
    public Destination getItem(int i) {
        return mDestinationList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // Always inflates a fresh row; recycled views are not reused
        if (true) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_destination_search_list_item, null);
            viewHolder.nameCnTxt = (TextView) convertView.findViewById(R.id.nameCnTxt);
            viewHolder.nameEnTxt = (TextView) convertView.findViewById(R.id.nameEnTxt);
            viewHolder.belongToTxt = (TextView) convertView.findViewById(R.id.belongToTxt);
            viewHolder.signTypeTxt = (TextView) convertView.findViewById(R.id.signTypeTxt);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A null entry leaves the freshly inflated row showing the layout's default text.
        Destination destination = getItem(i);
        if (null != destination) {
            viewHolder.nameCnTxt.setText(destination.getName());
            viewHolder.nameEnTxt.setText(destination.getNameEn());
            viewHolder.belongToTxt.setText(destination.getBelongTo());
            viewHolder.signTypeTxt.setText(destination.getSignType());

        }
        return convertView;
    }

    /**
     * Caches the four text views of one inflated row.
     */
    private class ViewHolder {
        private TextView nameCnTxt;
        private TextView nameEnTxt;
        private TextView belongToTxt;
        private TextView signTypeTxt;
    }


    /**
     * A null argument is ignored, keeping the current list and skipping the refresh.
     */
    public void uploadDestination(ArrayList<Destination> destinationList){
        if (null != destinationList){
            mDestinationList = destinationList;
            notifyDataSetChanged();
        }
    }

}
