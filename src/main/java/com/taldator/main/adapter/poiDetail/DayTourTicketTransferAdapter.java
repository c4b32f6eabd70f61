/*
 * Lists product entries as rows with an optional title, subtitle and sale price, and a type mark
 * whose text and background depend on the product type code. setData copies the caller's list and
 * refreshes the view. getView then reads rows by position from that copy. Each row's detail button
 * passes its position and item back through the OnItemDetailClickListener given at construction.
 */
package com.taldator.main.adapter.poiDetail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.net.response.poiDetail.DayTourTicketTransferRespDataItem;

import java.util.ArrayList;
import java.util.List;

public class DayTourTicketTransferAdapter extends BaseAdapter {

    /**
     * Receives the row position and its item when that row's detail button is tapped.
     */
    public interface OnItemDetailClickListener {
        void onClick(int index, DayTourTicketTransferRespDataItem item);
    }

    private final LayoutInflater mInflater;
    private final OnItemDetailClickListener mListener;
    /**
     * Holds the adapter's own copy of the rows. It is null until the first setData call, and
     * getCount reports that as zero rows.
     */
    List<DayTourTicketTransferRespDataItem> mData;


    public DayTourTicketTransferAdapter(Context context, OnItemDetailClickListener l) {
        mInflater = LayoutInflater.from(context);
        mListener = l;
    }

    public void setData(List<DayTourTicketTransferRespDataItem> temp) {
        // Copying into a new list means later changes to the caller's list do not alter the rows
        // until setData is called again. temp must be non-null for addAll.
        mData = new ArrayList<>();
        mData.addAll(temp);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so every widget's state
        // is set from scratch here.
        View view = mInflater.inflate(R.layout.daytour_ticket_transfer_adapter_item, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.poiDetailDiscountItemTitle);
        TextView tvSubTitle = (TextView) view.findViewById(R.id.poiDetailDiscountItemSubTitle);
        View priceLayout = view.findViewById(R.id.poiDetailDiscountItemPriceLayout);
        TextView tvPrice = (TextView) view.findViewById(R.id.poiDetailDiscountItemPrice);
        TextView tvMark = (TextView) view.findViewById(R.id.poiDetailDiscountItemTypeMark);
        View btnDetail = view.findViewById(R.id.poiDetailDiscountItemDetailButton);
        final DayTourTicketTransferRespDataItem item = mData.get(position);
        String title = item.getTitle();
        // An empty or null text field hides its view instead of leaving a blank gap; for the
        // price, the whole price layout is hidden.
        if (TextUtils.isEmpty(title))
            tvTitle.setVisibility(View.GONE);
        else {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }
        String subTitle = item.getSubtitle();
        if (TextUtils.isEmpty(subTitle))
            tvSubTitle.setVisibility(View.GONE);
        else {
            tvSubTitle.setText(subTitle);
            tvSubTitle.setVisibility(View.VISIBLE);
        }
        String salePrice = item.getSalePrice();
        if (TextUtils.isEmpty(salePrice))
            priceLayout.setVisibility(View.GONE);
        else {
            priceLayout.setVisibility(View.VISIBLE);
            tvPrice.setText(salePrice);
        }

        String type = item.getProductType();
        // The mark is shown by default and hidden only when the type code matches none of the
        // three strings. Calling equals on the literal also handles a null type, which falls
        // through to the hidden case.
        tvMark.setVisibility(View.VISIBLE);

        if ("29".equals(type)) {
            tvMark.setText(R.string.ticket2);
            tvMark.setBackgroundResource(R.drawable.shape_25c7bc_color_1_ticket);
        } else if ("50".equals(type)) {
            tvMark.setText(R.string.riyou2);
            tvMark.setBackgroundResource(R.drawable.shape_d667cd_color_1_daytour);
        } else if ("56".equals(type)) {
            tvMark.setBackgroundResource(R.drawable.shape_4ea0ec_color_1_transfer);
            tvMark.setText(R.string.jiesongji2);
        } else
            tvMark.setVisibility(View.GONE);

        btnDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mListener is called without a null check, so the constructor must be given a
                // listener.
                mListener.onClick(position, item);
            }
        });
        return view;
    }
}
