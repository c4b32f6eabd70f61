/*
 * Shows previously searched departure cities as a tappable list and hands the tapped city back to
 * the calling screen as an activity result. Each row comes from a HolidayDestinationSearchHistory
 * record. A click logs an analytics event chosen by the holiday type given to the constructor. It
 * then copies the record's code, city ID and name into a new HolidayDepCity, puts it under the
 * "cityResult" extra, sets RESULT_OK and finishes the host activity. Rows are recycled through a
 * ViewHolder kept in each view's tag.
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
import com.taldator.main.db.elverex.model.HolidayDestinationSearchHistory;
import com.taldator.net.response.hotel.GetHolidayDepCitiesResponseVo;
import com.taldator.utils.GoogleGTM_U;

import java.util.List;

public class HolidayDepartureSearchHistoryAdapter extends BaseAdapter {
    /**
     * Kept as the caller's reference with no setter; a null list shows no rows because getCount
     * returns 0.
     */
    private List<HolidayDestinationSearchHistory> dataList;
    private final Activity mActivity;
    /**
     * Compared with "200" and "300" only to pick the analytics event; any other value sends no
     * event, but the city is still returned.
     */
    private String mHolidayType;

    public HolidayDepartureSearchHistoryAdapter(Activity context, List<HolidayDestinationSearchHistory> hotDepCity, String hotelStayType) {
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
        // A recycled row reuses the holder from its tag, so findViewById runs once per inflated
        // view rather than once per bind.
        ViewHolder holder = null;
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
            String nameCn = areaBean.getName();
            // Concatenating with "" turns a null name into the text "null" instead of passing null
            // to setText.
            holder.nameCn.setText("" + nameCn);
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "200" is a free tour, "300" a package tour
                    if (TextUtils.equals("200", mHolidayType)) {
                        GoogleGTM_U.sendV3event("DIY_tour_departure_city_selection", "departure_city  selection", "historical", 0L);
                    }
                    else if (TextUtils.equals("300", mHolidayType)) {
                        GoogleGTM_U.sendV3event("package_tour_departure_city_selection", "departure_city  selection", "historical", 0L);
                    }

                    Intent intent = new Intent();
                    GetHolidayDepCitiesResponseVo.GetHolidayDepCitiesResponseData.HolidayDepCity hotelCityBean = new GetHolidayDepCitiesResponseVo.GetHolidayDepCitiesResponseData.HolidayDepCity();
                    hotelCityBean.setCityCode(areaBean.getCode());
                    // Concatenation with "" gives the string form that the HolidayDepCity setter
                    // takes.
                    hotelCityBean.setCityId(""+areaBean.getCityID());
                    hotelCityBean.setCityName("" + areaBean.getName());
                    // The caller reads the selection back from the "cityResult" extra, so this key
                    // must match on both sides.
                    intent.putExtra("cityResult", hotelCityBean);
                    // The result is set before finish() so it reaches the activity that started
                    // this one for a result.
                    mActivity.setResult(Activity.RESULT_OK, intent);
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
