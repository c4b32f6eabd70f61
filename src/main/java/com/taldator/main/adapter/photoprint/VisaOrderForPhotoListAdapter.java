/*
 * Shows a list of visa orders from which the user picks exactly one: each row shows the order id
 * and product name after fixed labels, plus a selected or unselected icon. The choice is stored
 * only as checkedPosition, an index into mOrderList. setData, the row click listener and the
 * getSelected* accessors all read or change that index. setData must be called before any row is
 * drawn. Until the user taps another row, the accessors report row 0.
 */
package com.taldator.main.adapter.photoprint;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.net.response.GetVisaOrderForPhotoData;

import java.util.ArrayList;

public class VisaOrderForPhotoListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<GetVisaOrderForPhotoData> mOrderList;
    /**
     * Index into mOrderList of the chosen row; it starts at 0, so the first order counts as
     * selected until the user taps another.
     */
    private int checkedPosition = 0;//选中的item

    public VisaOrderForPhotoListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * checkedPosition is kept across calls unless it falls outside the new list, in which case it
     * returns to 0, because the getSelected* calls index the list with it directly.
     */
    public void setData(ArrayList<GetVisaOrderForPhotoData> orderList) {
        this.mOrderList = orderList;
        if (orderList == null || checkedPosition >= orderList.size()) {
            checkedPosition = 0;
        }
        notifyDataSetChanged();
    }

    /**
     * @return 返回选中的订单id
     */
    public String getSelectedOrderID() {
        String order_id = "";
        if (mOrderList != null && mOrderList.size() > 0) {//订单列表不为空
            // The size check above guarantees that index 0 exists, and setData keeps
            // checkedPosition below the size. So this get stays in range as long as the list is
            // only replaced through setData.
            GetVisaOrderForPhotoData data = mOrderList.get(checkedPosition);
            if (data != null && !TextUtils.isEmpty(data.getOrder_id())) {//数据不为空
                order_id = data.getOrder_id();
            }
        }
        return order_id;
    }

    /**
     * @return 返回选中的产品id
     */
    public String getSelectedProductID() {
        String product_id = "";
        if (mOrderList != null && mOrderList.size() > 0) {//订单列表不为空
            GetVisaOrderForPhotoData data = mOrderList.get(checkedPosition);
            if (data != null && !TextUtils.isEmpty(data.getProduct_id())) {//数据不为空
                product_id = data.getProduct_id();
            }
        }
        return product_id;
    }

    /**
     * @return 返回选中的产品国家代号
     */
    public String getSelectedProductCountryCode() {
        String country_code = "";
        if (mOrderList != null && mOrderList.size() > 0) {//订单列表不为空
            GetVisaOrderForPhotoData data = mOrderList.get(checkedPosition);
            if (data != null && !TextUtils.isEmpty(data.getCountry_code())) {//数据不为空
                country_code = data.getCountry_code();
            }
        }
        return country_code;
    }

    /**
     * Unlike the id getters, this returns the row object itself. With no list or an empty list it
     * returns a fresh GetVisaOrderForPhotoData rather than null. A null element stored at
     * checkedPosition is returned as is.
     */
    public GetVisaOrderForPhotoData getSelectedProduct() {
        GetVisaOrderForPhotoData data;
        if (mOrderList != null && mOrderList.size() > 0) {//订单列表不为空
            data = mOrderList.get(checkedPosition);
        } else {
            data = new GetVisaOrderForPhotoData();
        }
        return data;
    }


    @Override
    public int getCount() {
        return mOrderList == null ? 0 : mOrderList.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are read straight from mOrderList in getView, so getItem and getItemId return fixed
        // placeholders.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The icon is recomputed from checkedPosition on every bind, so a recycled view does not
        // keep an old tick. For example, after row 2 is tapped, row 0 rebinds with icon_unselected
        // and row 2 with icon_photo_selected.
        final GetVisaOrderForPhotoData data = mOrderList.get(position);
        ViewHolder mHolder;
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_photo_visa_order_list, null);
            mHolder.iv_ischecked = (ImageView) convertView.findViewById(R.id.iv_ischecked);
            mHolder.tv_order_id = (TextView) convertView.findViewById(R.id.tv_order_id);
            mHolder.tv_product_name = (TextView) convertView.findViewById(R.id.tv_product_name);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        if (data != null) {
            String order_id = data.getOrder_id();
            if (!TextUtils.isEmpty(order_id)) {
                mHolder.tv_order_id.setText(mContext.getString(R.string.photo_visa_order_id) + order_id);
            } else {
                mHolder.tv_order_id.setText(mContext.getString(R.string.photo_visa_order_id));
            }
            String product_name = data.getProduct_name();
            if (!TextUtils.isEmpty(product_name)) {
                mHolder.tv_product_name.setText(mContext.getString(R.string.visa_photo_product_name) + product_name);
            } else {
                mHolder.tv_product_name.setText(mContext.getString(R.string.visa_photo_product_name));
            }
            if (position == checkedPosition) {
                mHolder.iv_ischecked.setImageResource(R.drawable.icon_photo_selected);
            } else {
                mHolder.iv_ischecked.setImageResource(R.drawable.icon_unselected);

            }

            // Tapping the row that is already chosen does nothing. Otherwise the index moves, and
            // notifyDataSetChanged redraws the visible rows so that only one shows as selected.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position != checkedPosition) {
                        checkedPosition = position;
                        notifyDataSetChanged();
                    }
                }
            });
        }
        return convertView;

    }


    /**
     * Caches the three child views found when the row is inflated; it is stored as the row's tag
     * so a recycled row can skip findViewById.
     */
    class ViewHolder {
        public ImageView iv_ischecked;
        public TextView tv_order_id;
        public TextView tv_product_name;
    }
}
