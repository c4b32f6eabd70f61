/*
 * Extends ShoppingBusinessListAdapter for the home-page shop list. It lets the parent build and
 * bind each row, then looks up two text views in that row and fills them from the same
 * GetBusinessData entry: the title goes to businessBrandName and the brand to businessName, and
 * each view is hidden when its text is empty.
 */
package com.taldator.shopping.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.shopping.resp.GetBusinessData;

/**
 * 首页店铺列表适配器
 */
public class HomeBusinessListAdapter extends ShoppingBusinessListAdapter {

    public HomeBusinessListAdapter(Context context) {

        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The parent handles inflation and recycling; this override only adjusts the view it
        // returns.
        convertView = super.getView(position, convertView, parent);

        TextView mTvBrandName = (TextView) convertView.findViewById(R.id.businessBrandName);
        TextView mTvbusinessName = (TextView) convertView.findViewById(R.id.businessName);

        // mBusinessDatas is inherited; when the entry is null the two views are left untouched
        // here.
        GetBusinessData data = mBusinessDatas.get(position);
        if (data != null) {
            String getTitle = data.getTitle();
            if (!TextUtils.isEmpty(getTitle)) {
                mTvBrandName.setVisibility(View.VISIBLE);
                mTvBrandName.setText(getTitle);
            } else {
                // Both views are set to VISIBLE or GONE on every call, so a recycled row never
                // keeps an earlier row's visibility.
                mTvBrandName.setVisibility(View.GONE);
            }

            String brand = data.getBrand();
            if (!TextUtils.isEmpty(brand)) {
                mTvbusinessName.setVisibility(View.VISIBLE);
                mTvbusinessName.setText(brand);
            } else {
                mTvbusinessName.setVisibility(View.GONE);
            }

        }

        return convertView;
    }
}
