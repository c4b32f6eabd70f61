/*
 * Shows one row per OtherService with its product name, description, price, count and unit label.
 * setData swaps the list and redraws, and getView binds each row from that list through a cached
 * holder.
 */
package com.taldator.main.adapter.holiday;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.net.request.holiday.OtherService;

import java.util.List;

public class LVisaSendExpenseAdapter extends BaseAdapter {
    private Context mContext;
    private List<OtherService> mServices1vices;

    public LVisaSendExpenseAdapter(Context ctx) {
        mContext = ctx;
    }

    /**
     * Replaces the list by reference. A null list yields zero rows, so getView is reached only
     * when the list is non-null.
     */
    public void setData(List<OtherService> services1vices) {
        this.mServices1vices = services1vices;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mServices1vices == null ? 0 : mServices1vices.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        // A new row looks up its four text views once and stores them in the tag; recycled rows
        // read them back.
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_l_visa_send_in_cost_info, null);
            mHolder.mLVisaProductName = (TextView) convertView.findViewById(R.id.l_visa_product_name);
            mHolder.mLVisaProductUnitPrice = (TextView) convertView.findViewById(R.id.l_visa_product_unit_price);
            mHolder.mLVisaProductCount = (TextView) convertView.findViewById(R.id.l_visa_product_count);
            mHolder.mLVisaUnitText = (TextView) convertView.findViewById(R.id.l_visa_unit_text);

            convertView.setTag(mHolder);

        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // getCount bounds position by this list's size, so get stays within range.
        OtherService otherService = mServices1vices.get(position);
        if (otherService != null) {
            if (otherService != null) {
                String serviceDesc = otherService.getServiceDesc();
                String proName = otherService.getProName();
                // Example: proName "Visa" and serviceDesc "Express" show as "Visa[Express]".
                mHolder.mLVisaProductName.setText(proName + "[" + serviceDesc+"]");
                String priceType = otherService.getPriceType();
                // Type "1" shows getPrice with the holiday_fen label, and type "2" shows
                // getUnitProprice with the holiday_per_people label; both show getCount. Any other
                // type leaves the price, count and unit views with whatever text they already
                // held.
                if(TextUtils.equals("1",priceType)){//1按份计价 2按人计价
                    mHolder.mLVisaProductUnitPrice.setText(""+otherService.getPrice());
                    mHolder.mLVisaProductCount.setText(""+otherService.getCount());
                    mHolder.mLVisaUnitText.setText(R.string.holiday_fen);
                }else if(TextUtils.equals("2",priceType)){
                    mHolder.mLVisaProductUnitPrice.setText(""+otherService.getUnitProprice());
                    mHolder.mLVisaProductCount.setText(""+otherService.getCount());
                    mHolder.mLVisaUnitText.setText(R.string.holiday_per_people);
                }
            }
        }

        return convertView;
    }

    class ViewHolder {
        private TextView mLVisaProductName;
        private TextView mLVisaProductUnitPrice;
        private TextView mLVisaProductCount;
        private TextView mLVisaUnitText;
    }
}
