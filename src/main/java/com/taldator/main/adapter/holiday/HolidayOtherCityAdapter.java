/*
 * Lists departure cities for selection in a ListView, with a fixed header row at position 0
 * followed by the cities. The holiday type given at construction decides which analytics event is
 * sent and which history store the chosen city is saved to. Tapping a city returns it to the
 * calling screen as the "cityResult" extra with RESULT_OK and finishes the hosting Activity, which
 * is why the context must be an Activity.
 */
package com.taldator.main.adapter.holiday;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.util.db.HolidaySearchHistoryUtil;
import com.taldator.net.response.hotel.GetHolidayDepCitiesResponseVo.GetHolidayDepCitiesResponseData.HolidayDepCity;
import com.taldator.utils.GoogleGTM_U;

import java.util.List;

public class HolidayOtherCityAdapter extends BaseAdapter {


    private final Activity mContext;
    private List<HolidayDepCity> dataList;
    private String mHolidayType;

    public HolidayOtherCityAdapter(Activity context, String holidayType) {
        mContext = context;
        mHolidayType = holidayType;
    }

    @Override
    public int getCount() {
        // One extra row for the header: three cities give a count of 4. With no data yet the count
        // is 0, so not even the header shows.
        return dataList == null ? 0 : dataList.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        // Rows are read straight from dataList by position in getView, not through getItem or
        // getItemId.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Keeps the given list by reference and refreshes; passing null empties the view.
     */
    public void setData(List<HolidayDepCity> data) {
        dataList = data;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View contentView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (contentView == null) {
            holder = new ViewHolder();
            contentView = View.inflate(mContext, R.layout.item_holiday_departure_city, null);
            holder.nameCn = contentView.findViewById(R.id.item_hot_search_textview);
            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }
        // Row 0 is the header; its listener is cleared because a recycled city row would still
        // carry one.
        if (position == 0) {
            holder.nameCn.setTextColor(mContext.getResources().getColor(R.color.black_979797));
            holder.nameCn.setText(R.string.holidaynormalviewcityadapter_other_departure);
            contentView.setOnClickListener(null);
        } else {
            // Cities are shifted by one for the header, so position 1 shows dataList index 0.
            final HolidayDepCity areaBean = dataList.get(position - 1);
            if (areaBean != null) {
                String nameCn = areaBean.getCityName();
                holder.nameCn.setText("" + nameCn);

                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Types "200" and "300" each log their own event and save to their own
                        // history; any other type skips both but still returns the city.
                        if (TextUtils.equals("200", mHolidayType)) {
                            GoogleGTM_U.sendV3event ("DIY_tour_departure_city_selection", "departure_city  selection", "other_departure_city", 0);
                            HolidaySearchHistoryUtil.getInstance().insertFreeTourDeparture(areaBean, "");
                        } else if (TextUtils.equals("300", mHolidayType)) {
                            GoogleGTM_U.sendV3event ("package_tour_departure_city_selection", "departure_city  selection", "other_departure_city", 0);
                            HolidaySearchHistoryUtil.getInstance().insertPackageTourDeparture(areaBean, "");
                        }
                        Intent _intent = new Intent();
                        _intent.putExtra("cityResult", areaBean);
                        mContext.setResult(Activity.RESULT_OK, _intent);
                        mContext.finish();
                    }
                });
            }
        }

        return contentView;
    }

    class ViewHolder {
        private TextView nameCn;
    }

}
