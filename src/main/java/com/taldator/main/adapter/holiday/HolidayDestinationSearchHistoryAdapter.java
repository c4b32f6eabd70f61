/*
 * Shows past destination searches and, when one is tapped, opens the holiday list for it. Each
 * click logs an analytics event chosen by the holiday type. It then starts HolidayListActivity
 * with the stored name, search type, code, the holiday type and a fixed 1. Finally it finishes the
 * current activity. Rows reuse a ViewHolder kept in the view tag.
 */
package com.taldator.main.adapter.holiday;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.activity.holiday.HolidayListActivity;
import com.taldator.main.db.elverex.model.HolidayDestinationSearchHistory;
import com.taldator.utils.GoogleGTM_U;

import java.util.List;

public class HolidayDestinationSearchHistoryAdapter extends BaseAdapter {
    private List<HolidayDestinationSearchHistory> dataList;
    private final Activity mActivity;
    /**
     * Picks the analytics event and is also passed through unchanged to HolidayListActivity.
     */
    private String mHolidayType;

    public HolidayDestinationSearchHistoryAdapter(Activity context, List<HolidayDestinationSearchHistory> hotDepCity, String hotelStayType) {
        mActivity = context;
        dataList = hotDepCity;
        mHolidayType = hotelStayType;
    }

    @Override
    public int getCount() {
        return null == dataList ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (contentView == null) {
            holder = new ViewHolder();
            contentView = View.inflate(mActivity, R.layout.item_f0f0f0_text_view, null);
            holder.nameCn = (TextView) contentView.findViewById(R.id.item_hot_search_textview);
            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }

        final HolidayDestinationSearchHistory areaBean = dataList.get(position);
        if (null != areaBean) {
            // Declared final so the click listener can capture it; the name is read when the row
            // is bound, not when it is clicked.
            final String nameCn = areaBean.getName();
            holder.nameCn.setText("" + nameCn);
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // "200" is a free tour, "300" a package tour
                    if (TextUtils.equals("200", mHolidayType)) {
                        GoogleGTM_U.sendV3event("DIY_tour_destination_selection", "search_historical ", "click", 0L);
                    }
                    else if (TextUtils.equals("300", mHolidayType)) {
                        GoogleGTM_U.sendV3event("package_tour_destination_selection", "search_historical ", "click", 0L);
                    }
                    // The list screen is started and this one finished, so pressing Back from the
                    // list does not return to this screen.
                    mActivity.startActivity(HolidayListActivity.createIntent(mActivity,nameCn,areaBean.getSearchType(),areaBean.getCode(),mHolidayType,1));
                    mActivity.finish();

                }
            });
        }

        return contentView;
    }


    class ViewHolder {
        private TextView nameCn;
    }
}
