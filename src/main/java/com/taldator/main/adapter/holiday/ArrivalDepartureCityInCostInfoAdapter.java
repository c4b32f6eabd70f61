/*
 * Binds a list of ArrivalDepartureCityBean rows to a list widget. Each row shows outbound ("up")
 * and return ("down") city names and dates, plus a ticket price and a people count. setData stores
 * the list and notifies; getCount and getView read it. A ViewHolder cached in each row's tag
 * avoids repeating findViewById on recycled rows. For a non-null bean, each of the eight text
 * views is set on every bind, to the bean value or to an empty string, so a recycled row does not
 * carry over the previous row's text.
 */
package com.taldator.main.adapter.holiday;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldator.main.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ArrivalDepartureCityInCostInfoAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Stays null until setData receives a non-empty list; getCount treats null as zero rows.
     */
    private ArrayList<ArrivalDepartureCityBean> mCityResponseData;

    public ArrivalDepartureCityInCostInfoAdapter(Context context){
        mContext = context;
    }

    /**
     * A null or empty argument leaves the previously stored list in place, but
     * notifyDataSetChanged still runs, so the widget redraws with the old rows.
     */
    public void setData(ArrayList<ArrivalDepartureCityBean> cityResponseData) {
        if(cityResponseData != null && cityResponseData.size() > 0) {
            mCityResponseData = cityResponseData;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCityResponseData == null ? 0 :mCityResponseData.size();
    }

    @Override
    public ArrivalDepartureCityBean getItem(int position) {
        return mCityResponseData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not distinguish rows.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder mHolder;

        // A row is inflated only when no recycled view is offered; otherwise the holder stored in
        // the tag is reused, which relies on every row view having been created by this branch.
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.view_child_arrival_departure_city_in_cost_info, null);

            mHolder.mDepartureCityUp = (TextView) convertView.findViewById(R.id.depature_city_up);
            mHolder.mFromCityUp = (TextView) convertView.findViewById(R.id.from_city_up);
            mHolder.mDateUp = (TextView) convertView.findViewById(R.id.date_up);
            mHolder.mFromCityDown = (TextView) convertView.findViewById(R.id.from_city_down);
            mHolder.mDepartureCityDown = (TextView) convertView.findViewById(R.id.depature_city_down);
            mHolder.mDateDown = (TextView) convertView.findViewById(R.id.date_down);
            mHolder.mTicketPrice = (TextView) convertView.findViewById(R.id.ticket_price);
            mHolder.mPeopleCount  = (TextView) convertView.findViewById(R.id.people_count);

            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // A null element skips all setText calls, so a recycled view keeps whatever the earlier
        // row wrote into it.
        if(mCityResponseData.get(position) != null) {
            ArrivalDepartureCityBean departureCityBean = mCityResponseData.get(position);

            if(!TextUtils.isEmpty(departureCityBean.getDepartureCityUp())) {
                mHolder.mDepartureCityUp.setText(departureCityBean.getDepartureCityUp());
            }else {
                mHolder.mDepartureCityUp.setText("");
            }

            if(!TextUtils.isEmpty(departureCityBean.getFromCityUp())){
                mHolder.mFromCityUp.setText(departureCityBean.getFromCityUp());
            }else {
                mHolder.mFromCityUp.setText("");
            }

            // Both formatters are created on each bind: sd1 parses the full date-and-time value
            // and sd2 re-emits only its year-month-day part.
            SimpleDateFormat sd1 = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            SimpleDateFormat sd2 = new SimpleDateFormat("yyyy-MM-dd");

            String dateUp = departureCityBean.getDateUp();

            if(!TextUtils.isEmpty(dateUp)){
                try {
                    Date date = sd1.parse(dateUp);
                    mHolder.mDateUp.setText(sd2.format(date));
                }catch (ParseException e){
                    mHolder.mDateUp.setText(departureCityBean.getDateUp());
                    e.printStackTrace();
                }
            }else {
                mHolder.mDateUp.setText("");
            }

            if(!TextUtils.isEmpty(departureCityBean.getDepartureCityDown())) {
                mHolder.mDepartureCityDown.setText(departureCityBean.getDepartureCityDown());
            }else {
                mHolder.mDepartureCityDown.setText("");
            }

            if(!TextUtils.isEmpty(departureCityBean.getFromCityDown())) {
                mHolder.mFromCityDown.setText(departureCityBean.getFromCityDown());
            }else {
                mHolder.mFromCityDown.setText("");
            }

            // Unlike the outbound date, the return date is shown exactly as received, without
            // parsing or reformatting.
            if(!TextUtils.isEmpty(departureCityBean.getDateDown())) {
                mHolder.mDateDown.setText(departureCityBean.getDateDown());
            }else {
                mHolder.mDateDown.setText("");
            }

            if(!TextUtils.isEmpty(departureCityBean.getPeopleCount())) {
                mHolder.mPeopleCount.setText(departureCityBean.getPeopleCount());
            }else {
                mHolder.mPeopleCount.setText("");
            }

            if(!TextUtils.isEmpty(departureCityBean.getTicketPrice())) {
                mHolder.mTicketPrice.setText(departureCityBean.getTicketPrice());
            }else {
                mHolder.mTicketPrice.setText("");
            }

        }

        return convertView;
    }

    /**
     * Holds the eight text views found once per inflated row; attached with setTag and recovered
     * with getTag when the row is recycled.
     */
    class ViewHolder {
        public TextView mDepartureCityUp ;
        public TextView mFromCityUp ;
        public TextView mDateUp ;
        public TextView mFromCityDown ;
        public TextView mDepartureCityDown;
        public TextView mDateDown ;
        public TextView mTicketPrice ;
        public TextView mPeopleCount ;

    }
}
