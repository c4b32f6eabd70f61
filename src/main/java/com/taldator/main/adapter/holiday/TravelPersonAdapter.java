/*
 * Lists travellers one row each, with a numbered label and either the traveller's name_cn or a
 * photo-selected notice. setData swaps the list, getItem returns the element at a position, and
 * getItemId is the position itself.
 */
package com.taldator.main.adapter.holiday;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.activity.holiday.HolidayChoiceTravelUploadTypeActivity;
import com.taldator.net.request.holiday.Travellers;

import java.util.List;

public class TravelPersonAdapter extends BaseAdapter {
    private final Context mContext;
    private final LayoutInflater mInflater;
    private List<Travellers> mTravellerses;

    public TravelPersonAdapter(Context ctx) {
        this.mContext = ctx;
        this.mInflater = LayoutInflater.from(ctx);
    }

    public void setData(List<Travellers> travellerses) {
        this.mTravellerses = travellerses;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mTravellerses == null ? 0 : mTravellerses.size();

    }

    @Override
    public Travellers getItem(int position) {
        // Reads the list directly, so it throws if setData was never called or the position is out
        // of range.
        return mTravellerses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.holiday_pay_travel_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tvPosition = (TextView) convertView.findViewById(R.id.holidayPayTravelListItemPosition);//旅客序号
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.holidayPayTravelListItemName);//显示内容
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Travellers traveller = mTravellerses.get(position);
        // The label is 1-based: position 0 gives holiday_act_di + "1" + holiday_act_weichuxingren.
        String numberStr = mContext.getString(R.string.holiday_act_di) + (position + 1) + mContext.getString(R.string.holiday_act_weichuxingren);
        viewHolder.tvPosition.setText(numberStr);
        if(traveller != null){
            String info_type = HolidayChoiceTravelUploadTypeActivity.getType(traveller);
            String name_cn = traveller.getName_cn();

            // An empty name shows the photo-selected text unless the upload type from getType is
            // "1"; with type "1" the empty name itself is shown.
            if (TextUtils.isEmpty(name_cn) && !TextUtils.equals("1", info_type)) {
                viewHolder.tvName.setText(R.string.xs_the_photo_already_select);
            } else {
                viewHolder.tvName.setText(name_cn);
            }
        }else{
            // A null entry still gets its number but blanks the name, so a recycled row shows no
            // earlier traveller.
            viewHolder.tvName.setText("");
        }

        return convertView;
    }

    class ViewHolder {
        TextView tvPosition, tvName;
    }
}
