/*
 * Lists popular departure cities and returns the tapped one to the calling screen. The host passes
 * the cities and holiday type to the constructor and can later swap the list with setData, which
 * redraws. For type "200" or "300", a click logs an analytics event and saves the city to the
 * matching departure history through HolidaySearchHistoryUtil. It then puts the HolidayDepCity
 * itself under the "cityResult" extra, sets RESULT_OK and finishes the host activity. Rows reuse a
 * ViewHolder from the view tag.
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
import com.taldator.net.response.hotel.GetHolidayDepCitiesResponseVo;
import com.taldator.utils.GoogleGTM_U;

import java.util.List;

public class HolidayHotCityAdapter extends BaseAdapter {
    private List<GetHolidayDepCitiesResponseVo.GetHolidayDepCitiesResponseData.HolidayDepCity> dataList;
    /**
     * Must be an Activity rather than a plain Context because the click handler sets the result on
     * it and finishes it.
     */
    private final Activity mContext;
    private String mHolidayType;

    public HolidayHotCityAdapter(Activity context, List<GetHolidayDepCitiesResponseVo.GetHolidayDepCitiesResponseData.HolidayDepCity> hotDepCity, String hotelStayType) {
        mContext = context;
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

    /**
     * Replaces the list reference and redraws; a null list shows no rows.
     */
    public void setData( List<GetHolidayDepCitiesResponseVo.GetHolidayDepCitiesResponseData.HolidayDepCity> hotDepCity ){

        dataList = hotDepCity;
        notifyDataSetChanged();

    }

    @Override
    public View getView(int position, View contentView, ViewGroup viewGroup) {

        ViewHolder holder = null;
        if (contentView == null) {
            holder = new ViewHolder();
            contentView = View.inflate(mContext, R.layout.item_f0f0f0_text_view, null);
            holder.nameCn = (TextView) contentView.findViewById(R.id.item_hot_search_textview);
            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }

        final GetHolidayDepCitiesResponseVo.GetHolidayDepCitiesResponseData.HolidayDepCity areaBean = dataList.get(position);
        if (null != areaBean) {
            String nameCn = areaBean.getCityName();
            // A null city name is shown as the text "null".
            holder.nameCn.setText("" + nameCn);
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // "200" is a free tour, "300" a package tour
                    if (TextUtils.equals("200", mHolidayType)) {
                        GoogleGTM_U.sendV3event("DIY_tour_departure_city_selection", "departure_city  selection", "hot_departure_city", 0L);
                        HolidaySearchHistoryUtil.getInstance().insertFreeTourDeparture(areaBean,"");
                    }
                    else if (TextUtils.equals("300", mHolidayType)) {
                        GoogleGTM_U.sendV3event("package_tour_departure_city_selection", "departure_city  selection", "hot_departure_city", 0L);
                        HolidaySearchHistoryUtil.getInstance().insertPackageTourDeparture(areaBean,"");
                    }


                    Intent intent = new Intent();
                    // The bean taken from the list is sent back unchanged, under the same key
                    // HolidayDepartureSearchHistoryAdapter uses, so the caller reads both sources
                    // alike.
                    intent.putExtra("cityResult", areaBean);
                    mContext.setResult(Activity.RESULT_OK, intent);
                    // finish() after setResult delivers the city to the screen that started this
                    // one for a result.
                    mContext.finish();

                }
            });
        }

        return contentView;
    }


    class ViewHolder {
        private TextView nameCn;
    }
}
