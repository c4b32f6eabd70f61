/*
 * Binds a list of RouteWrapper days to rows of a swipe-menu list, each row showing a day label and
 * that day's city names joined with hyphens. setDatas swaps the backing list and refreshes through
 * notifyChanged. getView inflates or reuses a row through ViewHolder and fills it from the wrapper
 * at that position. Tapping a row's handle icon asks the SwipeMenuListView given to the
 * constructor to open that same row's menu.
 */
package com.taldator.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.object.RouteWrapper;
import com.taldator.main.view.swipemenulistview.SwipeMenuListView;
import com.up.freetrip.domain.metadata.City;

import java.util.List;

/**
 * 行程单编辑
 *  排序 adapter
 *  时间和城市名称
 */
public class JourneyEditExGroupSortAdapter extends BaseAdapter{
    /**
     * Backing list, null until setDatas is called; while it is null, getCount reports 0 rows.
     */
    private List<RouteWrapper> mdatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private SwipeMenuListView mListView;

    public JourneyEditExGroupSortAdapter(Context context, SwipeMenuListView listview) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.mListView = listview;
    }

    public void setDatas(List<RouteWrapper> datas) {
        mdatas = datas;
        notifyChanged();
    }

    public void notifyChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mdatas == null ? 0 : mdatas.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.journey_edit_sort_list_group, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        RouteWrapper wrapper = mdatas.get(position);
        List<City> cities = wrapper.getCities();
        if (cities != null && cities.size() > 0) {
            // A hyphen follows every entry but the last, and a null city adds no name but still
            // gets its separator: [A, null, C] gives "A--C" and [A] gives "A". Only an empty
            // result hides the city line.
            String cityName = "";
            for(int i = 0; i<=cities.size()-1; i++){
                City city = cities.get(i);
                if (city!=null) {
                    cityName = cityName + city.getCityName();
                }
                if (i != cities.size()-1) {
                    cityName = cityName + "-";
                }
            }

            if (!TextUtils.isEmpty(cityName)) {
                holder.txtCity.setVisibility(View.VISIBLE);
                holder.txtCity.setText(""+cityName);
            }else{
                holder.txtCity.setVisibility(View.GONE);
            }
        }else{
            holder.txtCity.setVisibility(View.GONE);
        }

        // Copied into a final local so the anonymous listener can capture it; the listener is
        // replaced on every bind, so a recycled row opens the menu of its new position.
        final int index = position;
        holder.handler.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mListView.smoothOpenMenu(index);
            }
        });
        // Days are numbered from one: position 0 shows "D1" and position 4 shows "D5".
        holder.txtDay.setText("D"+(position+1));
        return convertView;
    }

    class ViewHolder{
        private TextView txtDay;
        private TextView txtCity;
        ImageView handler;

        public ViewHolder(View view){
            txtDay = view.findViewById(R.id.itemJourneyEditSortListDay);
            txtCity = view.findViewById(R.id.itemJourneyEditSortListCity);
            handler = view.findViewById(R.id.itemJourneyEditSortListIcon);
        }
    }
}
