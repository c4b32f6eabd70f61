/*
 * Binds product items to rows of the wifi store list. It keeps its own receivedList, filled from
 * the list passed to the constructor, updateAdapter (which appends) or updateRefreshAdapter (which
 * replaces), and it notifies the list view after each update. Each row shows the item's image,
 * name, subtitle and reference price, with the image loaded through DataTransfer.
 */
package com.taldator.wifi;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.main.R;
import com.taldator.net.response.wifi.WifiGetProductListResponseData;

import java.util.ArrayList;
import java.util.List;

public class WifiStoreFragmentAdpter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    public String mcountryCode;
    /**
     * Public so the fragment can look up the tapped item by row position.
     */
    public ArrayList<WifiGetProductListResponseData.WifiItem> receivedList;

    public WifiStoreFragmentAdpter(Context context, List<WifiGetProductListResponseData.WifiItem> data, String countryCode) {
        mDataTransfer = DataTransfer.getDataTransferInstance(context);
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mcountryCode = countryCode;
        if (receivedList == null)
            receivedList = new ArrayList<WifiGetProductListResponseData.WifiItem>();
        // addAll copies the item references into the adapter's own list, so data must be non-null.
        receivedList.addAll(data);
    }

    /**
     * Appends a page to the current rows; 10 existing rows plus a page of 4 give 14.
     */
    public void updateAdapter(List<WifiGetProductListResponseData.WifiItem> data, String countryCode) {
        if (receivedList == null)
            receivedList = new ArrayList<WifiGetProductListResponseData.WifiItem>();
        mcountryCode = countryCode;
        receivedList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Clears the current rows before adding, so a refresh that returns 4 items leaves exactly 4
     * rows.
     */
    public void updateRefreshAdapter(List<WifiGetProductListResponseData.WifiItem> data, String countryCode) {
        if (receivedList == null)
            receivedList = new ArrayList<WifiGetProductListResponseData.WifiItem>();
        else
            receivedList.clear();
        mcountryCode = countryCode;
        receivedList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return receivedList.size();
    }

    @Override
    public WifiGetProductListResponseData.WifiItem getItem(int i) {
        return receivedList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so ids change when rows are replaced or reordered.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Child views are looked up once per inflated row and cached in the view's tag; recycled
        // rows reuse the cached holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_destination_commodity_new310, viewGroup, false);
            viewHolder.commodity_imageview = (ImageView) convertView.findViewById(R.id.commodity_imageview);
            viewHolder.commodity_title_textview = (TextView) convertView.findViewById(R.id.commodity_title_textview);
            viewHolder.commodity_sub_title_textview = (TextView) convertView
                    .findViewById(R.id.commodity_sub_title_textview);
            viewHolder.commodity_money_textview = (TextView) convertView.findViewById(R.id.commodity_money_textview);
            viewHolder.commodity_money_hint_textview = (TextView) convertView
                    .findViewById(R.id.commodity_money_hint_textview);
            viewHolder.commodity_original_price_textview = (TextView) convertView
                    .findViewById(R.id.commodity_original_price_textview);
            viewHolder.commodity_distance_textview = (TextView) convertView
                    .findViewById(R.id.commodity_distance_textview);
            viewHolder.commodity_type_textView = (TextView) convertView
                    .findViewById(R.id.commodity_type_textView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        WifiGetProductListResponseData.WifiItem mDestinationProductsData = getItem(position);
        // Loads the item image into the row, showing the default drawable until it arrives and
        // cropping it to the view's centre.
        mDataTransfer.requestImage(viewHolder.commodity_imageview, mDestinationProductsData.getImage(),
                R.drawable.default_order_recommend, ImageView.ScaleType.CENTER_CROP);
        viewHolder.commodity_title_textview.setText(mDestinationProductsData.getProductName());
        viewHolder.commodity_sub_title_textview.setText(mDestinationProductsData.getSubHead());
        viewHolder.commodity_money_textview.setText(mDestinationProductsData.getRefPrice());
        viewHolder.commodity_money_hint_textview.setText(R.string.wifi_fragment_ada_qi);
        viewHolder.commodity_original_price_textview.getPaint().setFlags(
                Paint.STRIKE_THRU_TEXT_FLAG);//加中划线

        return convertView;
    }

    /**
     * Cached child views of one row, stored as the row view's tag.
     */
    private static class ViewHolder {
        private TextView commodity_distance_textview;
        private TextView commodity_title_textview;
        private TextView commodity_mark_textview;
        private TextView commodity_money_textview;
        private TextView commodity_sub_title_textview;
        private TextView commodity_money_hint_textview;
        private TextView commodity_original_price_textview;
        private ImageView commodity_imageview;
        private TextView commodity_type_textView;
    }

    private DataTransfer mDataTransfer;
}
