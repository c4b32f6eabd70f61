/*
 * Shows each city in a trip plan with its day count and plus and minus buttons to change it.
 * getView greys the plus button once a city's count exceeds its day-tour count and greys the minus
 * button at one day. On a tap it checks the same limits before asking
 * ChangeCityPlayDayTourListener to make the change; the adapter itself never writes dayCount. The
 * trip's total is capped by mMaxDayCount, and remove and insert edit the list supplied to
 * setCityData in place before refreshing.
 */
package com.taldator.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.activity.make.DayChoiceActivity;
import com.taldator.utils.Constants;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.trip.CityTour;

import java.util.List;

public class CustomizationCityAdjustAdapter extends BaseAdapter {

    public final static int hide_sub_btn = 0;
    public final static int hide_add_btn = 1;
    private List<CityTour> mCityTours;
    private final LayoutInflater mInflater;
    private int mCityCount;
    private ChangeCityPlayDayTourListener mListener;
    /**
     * Cap on the sum of all cities' day counts. It starts at the global limit.
     */
    private int mMaxDayCount = Constants.MAX_SELECT_DAY_COUNT_LIMIT;

    public CustomizationCityAdjustAdapter(DayChoiceActivity dayChoiceActivity) {
        mInflater = LayoutInflater.from(dayChoiceActivity);
    }

    public void setCityData(List<CityTour> city) {
        mCityTours = city;
        notifyDataSetChanged();
    }

    /**
     * 设置最大的出行天数
     *
     * @param dayCount
     */
    public void setMaxPlayDayCount(int dayCount) {
        // Only values below the global limit are accepted; others keep the previous cap. Example:
        // with a limit of 30, passing 10 sets the cap to 10 and passing 40 changes nothing.
        if (dayCount < Constants.MAX_SELECT_DAY_COUNT_LIMIT) {
            mMaxDayCount = dayCount;
        }
    }

    @Override public int getCount() {
        return mCityTours == null ? 0 : mCityTours.size();
    }

    @Override public Object getItem(int position) {
        return mCityTours.get(position);
    }

    @Override public long getItemId(int position) {
        return position;
    }

    /**
     * Changes the caller's list directly, so the caller sees the removal. The index must be within
     * the list.
     */
    public void remove(int index) {
        mCityTours.remove(index);
        notifyDataSetChanged();
    }

    public void insert(CityTour item, int index) {
        mCityTours.add(index, item);
        notifyDataSetChanged();
    }

    @Override public View getView(final int position, View view, ViewGroup viewgroup) {

        ViewHolderCity holderCity;
        if (view == null) {
            holderCity = new ViewHolderCity();
            // Inflating with a null parent means the root's XML layout parameters are not applied.
            view = mInflater.inflate(R.layout.item_customization_journey_adapter, null);
            holderCity.cityName = (TextView) view.findViewById(R.id.journeyCustomizationCityName);
            holderCity.dayNumber = (TextView) view.findViewById(R.id.journeyCustomizationDayNum);
            holderCity.addDayNum = (ImageView) view.findViewById(R.id.journeyCustomizationAddDayNum);
            holderCity.lowDayNum = (ImageView) view.findViewById(R.id.journeyCustomizationLowDayNum);
            view.setTag(holderCity);
        } else {
            holderCity = (ViewHolderCity) view.getTag();
        }

        final CityTour cityTour = mCityTours.get(position);
        // The string concatenation means a null city name is displayed as the text "null".
        holderCity.cityName.setText(cityTour.city.getCityName() + "");
        holderCity.dayNumber.setText(String.valueOf(cityTour.dayCount));

        final ViewHolderCity finalHolder = holderCity;
        // A new listener is made on every bind and captures this position. It reads the list at
        // tap time, so counts already changed by the listener are used.
        holderCity.addDayNum.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (mListener != null) {
                    // 计算出行总天数
                    int daySumPlayCount = getDaySumPlayCount(mCityTours);
                    // 城市当前的出行天数
                    int tourDayCount = mCityTours.get(position).dayCount;
                    // 城市有的行程天数
                    City city = mCityTours.get(position).city;
                    int hasTourDayCount = city.getDayTourCount();
                    // 未超过有的行程天数，且出行总天数小于最大出行天数
                    if (tourDayCount <= hasTourDayCount && daySumPlayCount < mMaxDayCount) {
                        mListener.changeDayCountAdd(position);
                    }
                }
            }
        });

        /**
         * 天数达到上限时加号置灰，只剩一天时减号置灰
         * */
        if (cityTour.dayCount >= cityTour.city.getDayTourCount() + 1) {
            finalHolder.addDayNum.setImageResource(R.drawable.btn_date_pius_grey);
        } else {
            finalHolder.addDayNum.setImageResource(R.drawable.btn_date_pius);
        }

        if (cityTour.dayCount <= 1) {
            finalHolder.lowDayNum.setImageResource(R.drawable.btn_date_less_grey);
        } else {
            finalHolder.lowDayNum.setImageResource(R.drawable.btn_date_less);
        }

        holderCity.lowDayNum.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (mListener != null) {
                    /**
                     * 当前行程天数大于1天才可以减少，不可以为0
                     * */
                    int tourDaycount = mCityTours.get(position).dayCount;
                    // Matches the grey threshold below, so a city never drops below one day.
                    if (tourDaycount > 1) {
                        mListener.changeDayCountLow(position);
                    }
                }
            }
        });

        return view;
    }

    public void setCityCount(int i) {
        mCityCount = i;
    }

    public interface ChangeCityPlayDayTourListener {

        void changeDayCountAdd(int posotion);

        void changeDayCountLow(int position);
    }

    public void setChangeCityPlayDayTourListener(ChangeCityPlayDayTourListener listener) {
        mListener = listener;
    }

    /**
     * 计算所有城市的出行天数
     **/
    private int getDaySumPlayCount(List<CityTour> listData) {
        int daySumPlayCount = 0;
        if (listData != null) {
            for (int i = 0; i < listData.size(); i++) {
                daySumPlayCount += listData.get(i).dayCount;
            }
        }
        return daySumPlayCount;
    }

    class ViewHolderCity {

        public TextView cityName;
        public TextView dayNumber;
        public ImageView addDayNum;
        public ImageView lowDayNum;
    }
}
