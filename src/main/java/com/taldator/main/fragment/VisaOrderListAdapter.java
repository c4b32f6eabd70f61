/*
 * Adapts a replaceable list of OrderData to popup rows. setData swaps the list and notifies the
 * view, getCount treats a null list as empty so the adapter can be set before any orders arrive,
 * and getView binds the country and trade name into a recycled or newly inflated
 * item_visa_order_list row.
 */
package com.taldator.main.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.net.response.OrderData;

import java.util.ArrayList;

/**
 * The rows of VisaFragment1's order popup: each visa order's country and name. The country view's
 * tag holds the OrderData, which the popup's click listener reads. It is made by the fragment that
 * shows the popup.
 */
public class VisaOrderListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private ArrayList<OrderData> data;

    public VisaOrderListAdapter(VisaFragment1 fragment, Context context, ArrayList<OrderData> data) {
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    public void setData(ArrayList<OrderData> data) {
        // The list is held as given, not copied.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public OrderData getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids are not stable across setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_visa_order_list, parent, false);
        }
        OrderData orderData = getItem(position);
        TextView countryView = (TextView) convertView.findViewById(R.id.tv_visa_order_country);
        countryView.setText(orderData.getCountry());
        // Set on each bind so a recycled row hands the listener its current order.
        countryView.setTag(orderData);
        ((TextView) convertView.findViewById(R.id.tv_visa_order_name)).setText(orderData.getTrade_name());
        return convertView;
    }
}
