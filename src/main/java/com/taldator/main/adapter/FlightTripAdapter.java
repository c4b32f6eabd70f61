/*
 * Lists flight routes, each made of one or more legs, and lets the user tick at most one of them.
 * setData copies the routes in and resets the selection. setSelectedPosition rebuilds a map from
 * row position to boolean, and both the checkbox click handler in getView and
 * getCheckedTrafficRoute read that map. getView sums leg prices, takes departure details from the
 * first leg and arrival details from the last, and marks routes with two or more legs as
 * connecting. The map is built only by setSelectedPosition, so the checkboxes stay unclickable
 * until setData or setSelectedPosition has run.
 */
package com.taldator.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.util.BigTrafficShowUtils;
import com.taldator.main.util.StringUtils;
import com.taldator.main.util.TimesUtils;
import com.elverex.freetrip.core.util.TimeUtil;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.traffic.TrafficRoute;
import com.up.freetrip.domain.traffic.TrafficTrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 航班信息列表Adapter
 */
@SuppressLint({ "InflateParams", "ViewHolder" })
public class FlightTripAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    // Owned by the adapter: created empty in the constructor and refilled by setData, so it is
    // never null.
    private List<TrafficRoute> mTrafficRoutes;
    // Selection state per row, keyed 0..n-1 so that a key equals its index; null until
    // setSelectedPosition first runs.
    private SparseBooleanArray mIsSelected;

    public FlightTripAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mTrafficRoutes = new ArrayList<TrafficRoute>();
    }

    /**
     * 数据赋值
     *
     * @param trs (指定类型的数据)
     */
    public void setData(List<TrafficRoute> trs) {
        // The incoming routes are copied element by element, so later changes to the caller's list
        // are not seen here; passing null just clears the list.
        mTrafficRoutes.clear();
        if (trs != null) {
            mTrafficRoutes.addAll(trs);
        }
        // Passing -1 rebuilds the map with every row unticked, so an old selection never carries
        // over to new data.
        setSelectedPosition(-1);
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        if (mTrafficRoutes != null) {
            // The map is sized and filled for the current route count, so it has to be rebuilt
            // whenever the list changes, which setData does. For example, with three routes and
            // selectedPosition 1 the map becomes {0:false, 1:true, 2:false}; a negative value
            // leaves all three false.
            mIsSelected = new SparseBooleanArray(mTrafficRoutes.size());
            for (int i = 0; i < mTrafficRoutes.size(); i++) {
                mIsSelected.put(i, false);
            }
            if (selectedPosition >= 0) {
                mIsSelected.put(selectedPosition, true);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mTrafficRoutes == null ? 0 : mTrafficRoutes.size();
    }

    @Override
    public Object getItem(int position) {
        return mTrafficRoutes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TrafficViewHolder viewHolder = null;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_air_info_list, null);
            viewHolder = new TrafficViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TrafficViewHolder) convertView.getTag();
        }

        TrafficRoute trafficRoute = mTrafficRoutes.get(position);
        List<TrafficTrip> trips = trafficRoute.getTrips();
        // Everything from here to the checkbox binding needs at least one leg; the checkbox itself
        // is bound whatever the leg count.
        if (trips != null && trips.size() > 0) {
            // The route price is the sum of its legs' prices.
            float price = 0;
            for (TrafficTrip trip : trips) {
                price += trip.getPrice();
            }

            // 价格
            if (price > 0) {
                viewHolder.trafficPriceSymbol.setVisibility(View.VISIBLE);
                viewHolder.trafficPrice.setVisibility(View.VISIBLE);
                // The fractional part is cut off, not rounded, before grouping. Legs of 800.0 and
                // 450.5 sum to 1250.5, the text becomes "1250", and that is passed to
                // getStringCommaSeparator. A total of zero or less hides both the price and its
                // symbol.
                String strPrice = String.valueOf(price);
                int index = strPrice.indexOf(".");
                if (strPrice.contains(".")) {
                    strPrice = strPrice.substring(0, index);
                }
                viewHolder.trafficPrice.setText(StringUtils.getStringCommaSeparator(strPrice));
            } else {
                viewHolder.trafficPriceSymbol.setVisibility(View.GONE);
                viewHolder.trafficPrice.setVisibility(View.GONE);
            }

            int size = trips.size();
            TrafficTrip firstTrip = trips.get(0);
            // Departure fields come from the first leg and arrival fields from the last, so a
            // single-leg route takes both from the same trip.
            TrafficTrip lastTrip = trips.get((size - 1));

            // 起飞站点
            String depAirport = firstTrip.getDepStation();
            if (!TextUtils.isEmpty(depAirport)) {
                viewHolder.trafficStartStation.setVisibility(View.VISIBLE);
                viewHolder.trafficStartStation.setText(depAirport);
            } else {
                // INVISIBLE rather than GONE keeps the view's space, so the row layout does not
                // shift when a station or time is missing.
                viewHolder.trafficStartStation.setVisibility(View.INVISIBLE);
            }

            // 到达站点
            String arrAirport = lastTrip.getArrStation();
            if (!TextUtils.isEmpty(arrAirport)) {
                viewHolder.trafficEndStation.setVisibility(View.VISIBLE);
                viewHolder.trafficEndStation.setText(arrAirport);
            } else {
                viewHolder.trafficEndStation.setVisibility(View.INVISIBLE);
            }

            // 起飞时间
            long startTime = firstTrip.getDepTime();
            if (startTime > 0) {
                viewHolder.trafficStartTime.setVisibility(View.VISIBLE);
                viewHolder.trafficStartTime.setText(TimesUtils.getTime(startTime));
            } else {
                viewHolder.trafficStartTime.setVisibility(View.INVISIBLE);
            }

            // 到达时间
            long endTime = lastTrip.getArrTime();
            if (endTime >= 0) {
                viewHolder.trafficEndTime.setVisibility(View.VISIBLE);
                viewHolder.trafficEndTime.setText(TimesUtils.getTime(endTime));
            } else {
                viewHolder.trafficEndTime.setVisibility(View.INVISIBLE);
            }

            // 航程天数
            long duration = trafficRoute.getDuration();
            // The departure time, the route duration and both timezone values, multiplied by 1000
            // as longs, go to TimeUtil.getAcrossDaysInEndTimeZone; its result drives the day badge
            // below.
            int acrossDays = TimeUtil.getAcrossDaysInEndTimeZone(firstTrip.getDepTime(), (firstTrip.getDepTimezone() * 1000L), (lastTrip.getArrTimezone() * 1000L), duration);

            // The badge shows only when both the day offset and the duration are positive. For an
            // offset of 1 it reads "+1" followed by the flighttripadapter_day string.
            if (acrossDays >= 0 && duration > 0) {
                if (acrossDays > 0) {
                    viewHolder.trafficAddOneDay.setVisibility(View.VISIBLE);
                    viewHolder.trafficAddOneDay.setText("+" + acrossDays + mContext.getString(R.string.flighttripadapter_day));
                } else {
                    viewHolder.trafficAddOneDay.setVisibility(View.GONE);
                }

            } else {
                viewHolder.trafficAddOneDay.setVisibility(View.GONE);
            }

            // 转机次数
            if (size >= 2) {
                viewHolder.trafficImageIcon.setImageResource(R.drawable.ic_big_turn);
            } else {
                viewHolder.trafficImageIcon.setImageResource(R.drawable.ic_big_direct);
            }

            // 起飞和到达城市
            String stationNames = "";
            City depCity = firstTrip.getDepCity();
            City arrCity = lastTrip.getArrCity();
            if (depCity != null && !TextUtils.isEmpty(depCity.getCityName())) {
                stationNames = stationNames + depCity.getCityName();
            }
            if (arrCity != null && !TextUtils.isEmpty(arrCity.getCityName())) {
                if (!TextUtils.isEmpty(stationNames)) {
                    stationNames = stationNames + "-";
                }
                stationNames = stationNames + arrCity.getCityName();
            }
            if (!TextUtils.isEmpty(stationNames)) {
                viewHolder.trafficCity.setVisibility(View.VISIBLE);
                viewHolder.trafficCity.setText(stationNames);
            } else {
                viewHolder.trafficCity.setVisibility(View.GONE);
            }

            // 航空名称和号码
            String tripName = "";
            // Each leg's text from BigTrafficShowUtils is appended with a trailing "+", and legs
            // with empty text are skipped.
            for (TrafficTrip trip : trips) {
                String trafficStr = BigTrafficShowUtils.getTrafficString(trip);
                if (!TextUtils.isEmpty(trafficStr)) {
                    tripName = tripName + trafficStr;
                    tripName = tripName + "+";
                }
            }
            if (!TextUtils.isEmpty(tripName)) {
                // Drops the final "+", so "X+Y+" becomes "X+Y".
                tripName = tripName.substring(0, (tripName.length() - 1));

                viewHolder.trafficNameCode.setVisibility(View.VISIBLE);
                viewHolder.trafficNameCode.setText(tripName);
            } else {
                viewHolder.trafficNameCode.setVisibility(View.INVISIBLE);
            }

        }

        // When the map was never built or is empty, the checkbox is made unclickable.
        if (mIsSelected != null && mIsSelected.size() > 0) {
            final int positionSelect = position;
            viewHolder.trafficChecked.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped row flips its own state while every other row is cleared, so at
                    // most one route stays ticked and a second tap on the same row unticks it.
                    // Because the keys run 0..n-1, the loop over size reaches every row.
                    boolean newState = mIsSelected.get(positionSelect) ? false : true;
                    for (int i = 0; i < mIsSelected.size(); i++) {
                        mIsSelected.put(i, false);//其它全部false,只有当前点击的值修改
                    }
                    mIsSelected.put(positionSelect, newState);//更新
                    FlightTripAdapter.this.notifyDataSetChanged();//通知更新
                }
            });
            // The tick is reset from the map on each binding, so a recycled row does not keep
            // another row's tick.
            viewHolder.trafficChecked.setChecked(mIsSelected.get(position));
        } else {
            viewHolder.trafficChecked.setClickable(false);
        }
        return convertView;
    }

    /**
     * 获取选中的行程
     */
    public TrafficRoute getCheckedTrafficRoute(){
        // Returns the route at the first ticked position, or null when nothing is ticked or the
        // map has not been built.
        TrafficRoute trafficRoute = null;
        if(mIsSelected != null){
            for(int i = 0; i<mIsSelected.size();i++){
                if(mIsSelected.get(i)){
                    trafficRoute = mTrafficRoutes.get(i);
                    break;
                }
            }
        }
        return trafficRoute;
    }

    public class TrafficViewHolder {
        public TextView trafficNameCode;
        public TextView trafficStartTime;
        public TextView trafficStartStation;
        public TextView trafficEndTime;
        public TextView trafficEndStation;
        public TextView trafficCity;
        public TextView trafficAddOneDay;
        public TextView trafficPrice;
        public TextView trafficPriceSymbol;
        public ImageView trafficImageIcon;
        public CheckBox trafficChecked;

        public TrafficViewHolder(final View view) {
            trafficNameCode = (TextView) view.findViewById(R.id.trafficNameCode);
            trafficStartTime = (TextView) view.findViewById(R.id.trafficStartTime);
            trafficStartStation = (TextView) view.findViewById(R.id.trafficStartStation);
            trafficEndTime = (TextView) view.findViewById(R.id.trafficEndTime);
            trafficEndStation = (TextView) view.findViewById(R.id.trafficEndStation);
            trafficCity = (TextView) view.findViewById(R.id.trafficCity);
            trafficAddOneDay = (TextView) view.findViewById(R.id.trafficAddOneDay);
            trafficPrice = (TextView) view.findViewById(R.id.trafficPrice);
            trafficPriceSymbol = (TextView) view.findViewById(R.id.trafficPriceSymbol);
            trafficImageIcon = (ImageView) view.findViewById(R.id.trafficImageIcon);
            trafficChecked = (CheckBox) view.findViewById(R.id.trafficChecked);
        }
    }
}
