/*
 * Shows add-on products in a list, one row each with name, type, unit price and count. setData
 * converts each RExtBean into an ExtProductInfo. The name and type come from the bean itself, and
 * the price and count come from its first booking-info entry. It then replaces the stored list and
 * notifies. getView reads that list through a ViewHolder kept in each row's tag.
 */
package com.taldator.main.adapter.holiday;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldator.bean.HolidayNextItemClickBean;
import com.taldator.main.R;
import com.taldator.net.response.holiday.free.ExtProductInfo;

import java.util.ArrayList;
import java.util.List;

public class ExtProductCostInfoAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Null until the first non-empty setData; getCount reports zero rows while it is null.
     */
    private List<ExtProductInfo> mExtProductInfos;

    public ExtProductCostInfoAdapter(Context context) {
        mContext = context;
    }

    /**
     * A null or empty argument is ignored entirely: neither the stored list nor the view is
     * refreshed.
     */
    public void setData(List<HolidayNextItemClickBean.RExtBean> extProductInfos) {
        if (extProductInfos != null && extProductInfos.size() > 0) {

            List<ExtProductInfo> list = new ArrayList();
            for (HolidayNextItemClickBean.RExtBean rExtBean : extProductInfos) {
                ExtProductInfo extBean = new ExtProductInfo();
                extBean.setExtProductTitle(rExtBean.getExtProductName());
                extBean.setExtProductType(rExtBean.getProductTypeName());
                // Only the first entry of getExtBookingInfo feeds price and count; further entries
                // are not read.
                HolidayNextItemClickBean.RExtBean.ExtBookingInfoBean infoBean = rExtBean.getExtBookingInfo().get(0);
                extBean.setExtSinglePrice(infoBean.getExtSinglePrice());
                extBean.setExtProductCount(infoBean.getExtProductCount());
                list.add(extBean);
            }
            // The converted list replaces the previous one wholesale rather than being appended to
            // it, and notification happens only on this path.
            mExtProductInfos = list;
            notifyDataSetChanged();
        }

    }

    @Override
    public int getCount() {
        return mExtProductInfos == null ? 0 : mExtProductInfos.size();
    }

    @Override
    public ExtProductInfo getItem(int position) {
        return mExtProductInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_ext_product_cost_info, null);
            mHolder.accessorial_name = (TextView) convertView.findViewById(R.id.accessorial_name);
            mHolder.accessorial_type = (TextView) convertView.findViewById(R.id.accessorial_type);
            mHolder.accessorial_unit_cost = (TextView) convertView.findViewById(R.id.accessorial_unit_cost);
            mHolder.accessorial_unit_count = (TextView) convertView.findViewById(R.id.accessorial_unit_count);

            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // For a non-null item, each of the four text views is set on every bind, to the value or
        // to an empty string, so recycled rows do not show old text.
        if (mExtProductInfos.get(position) != null) {
            ExtProductInfo productInfo = mExtProductInfos.get(position);

            if (!TextUtils.isEmpty(productInfo.getExtProductTitle())) {
                mHolder.accessorial_name.setText(productInfo.getExtProductTitle());
            } else {
                mHolder.accessorial_name.setText("");
            }

            if (!TextUtils.isEmpty(productInfo.getExtProductType())) {
                mHolder.accessorial_type.setText(productInfo.getExtProductType());
            } else {
                mHolder.accessorial_type.setText("");
            }

            if (!TextUtils.isEmpty(productInfo.getExtSinglePrice())) {
                mHolder.accessorial_unit_cost.setText(productInfo.getExtSinglePrice());
            } else {
                mHolder.accessorial_unit_cost.setText("");
            }
            if (!TextUtils.isEmpty(productInfo.getExtProductCount())) {
                mHolder.accessorial_unit_count.setText(productInfo.getExtProductCount());
            } else {
                mHolder.accessorial_unit_count.setText("");
            }

        }
        return convertView;
    }

    /**
     * Caches the four text views so findViewById runs once per inflated row.
     */
    class ViewHolder {
        public TextView accessorial_name;
        public TextView accessorial_type;
        public TextView accessorial_unit_cost;
        public TextView accessorial_unit_count;
    }
}
