/*
 * Shows recommended destinations; a tap records the choice in search history and opens the holiday
 * list for it. setData swaps the list and redraws. For type "200" or "300", the click stores the
 * destination through the matching HolidaySearchHistoryUtil insert and sends an analytics event.
 * For any other type neither happens. In every case HolidayListActivity is started with the
 * destination's name, search type, country code and holiday type, and this activity finishes.
 */
package com.taldator.main.adapter.holiday;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldator.bean.Destination;
import com.taldator.main.R;
import com.taldator.main.activity.holiday.HolidayListActivity;
import com.taldator.main.util.db.HolidaySearchHistoryUtil;
import com.taldator.utils.GoogleGTM_U;

import java.util.List;

public class HolidayDestinationSearchNormalViewAdapter extends BaseAdapter {
    private List<Destination> dataList;
    private final Activity mActivity;
    private String mHolidayType;

    public HolidayDestinationSearchNormalViewAdapter(Activity context, List<Destination> hotDepCity, String hotelStayType) {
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

    /**
     * Replaces the list reference and redraws; a null list shows no rows.
     */
    public void setData( List<Destination> hotDepCity ){

        dataList = hotDepCity;
        notifyDataSetChanged();

    }

    @Override
    public View getView(int position, View contentView, ViewGroup viewGroup) {

        ViewHolder holder = null;
        if (contentView == null) {
            holder = new ViewHolder();
            contentView = View.inflate(mActivity, R.layout.item_f0f0f0_text_view, null);
            holder.nameCn = (TextView) contentView.findViewById(R.id.item_hot_search_textview);
            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }

        final Destination areaBean = dataList.get(position);
        if (null != areaBean) {
            final String nameCn = areaBean.getName();
            // A null name is shown as the text "null".
            holder.nameCn.setText("" + nameCn);
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // "200" is a free tour, "300" a package tour
                    if (TextUtils.equals("200", mHolidayType)) {
                        // History is written before the next screen starts, so the tapped
                        // destination is stored even though this activity finishes right after.
                        HolidaySearchHistoryUtil.getInstance().insertFreeTourDestination(areaBean,mHolidayType);
                        GoogleGTM_U.sendV3event("DIY_tour_destination_selection", "search_recommend", "click", 0L);
                    }
                    else if (TextUtils.equals("300", mHolidayType)) {
                        GoogleGTM_U.sendV3event("package_tour_destination_selection", "search_recommend","click", 0L);
                        HolidaySearchHistoryUtil.getInstance().insertPackageTourDestination(areaBean,mHolidayType);
                    }
                    // Passes the country code as the search code, where the history adapter passes
                    // each entry's stored code.
                    mActivity.startActivity(HolidayListActivity.createIntent(mActivity,nameCn,areaBean.getSearchType(),areaBean.getCountry_code(),mHolidayType,1));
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
