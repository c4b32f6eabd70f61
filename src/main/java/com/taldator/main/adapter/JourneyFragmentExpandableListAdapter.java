/*
 * Builds an expanded list where each DestinationCityData is a group header with Chinese and
 * English names and exactly one child holding the city's content panels. Cities come from setData
 * or addData, orders from setOrders and the country from setCountry or the second constructor.
 * setData, addData and setOrders store their value, expand every group and redraw, while
 * setCountry only redraws. getChildView converts the city through CityUtils and hands the result
 * to each panel, together with the listener, the shared order list and, when a country is set, the
 * city info.
 */
package com.taldator.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.util.CityUtils;
import com.taldator.main.view.CheapProductView;
import com.taldator.main.view.CityPlayOrderView;
import com.taldator.main.view.LikelyProductView;
import com.taldator.main.view.ThemeView;
import com.taldator.main.view.ToPoiNearByView;
import com.taldator.main.view.TravelManagementView;
import com.taldator.net.response.ChannelSubOrder;
import com.taldator.net.response.DestinationCityData;
import com.taldator.net.response.DestinationIndexLeftData;
import com.up.freetrip.domain.metadata.City;

import java.util.ArrayList;
import java.util.List;

public class JourneyFragmentExpandableListAdapter extends BaseExpandableListAdapter {
    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Needed so expandGroupList can open groups directly, since the adapter has no means to expand
     * them itself.
     */
    private ExpandableListView mExpandableListView;
    private  ArrayList<DestinationCityData> mCities;
    private DestinationIndexLeftData mCountry;
    /**
     * Given to every child's ThemeView on bind; being final, all rows share the listener chosen at
     * construction.
     */
    private final ThemeView.OnThemeViewListener mListener;
    /**
     * A single order list for all cities; each CityPlayOrderView receives it together with its own
     * city.
     */
    private List<ChannelSubOrder>mOrders;
    public JourneyFragmentExpandableListAdapter( ThemeView.OnThemeViewListener l,Context context,final ExpandableListView expandableListView) {
        mExpandableListView = expandableListView;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mListener = l;
    }

    public JourneyFragmentExpandableListAdapter(ThemeView.OnThemeViewListener l, Context context, final ExpandableListView expandableListView, DestinationIndexLeftData country){
        mCountry = country;
        mExpandableListView = expandableListView;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mListener = l;
    }

    public void setCountry(DestinationIndexLeftData country){
        mCountry = country;
        notifyDataSetChanged();
    }

    public void setData(ArrayList<DestinationCityData> cities){
        mCities = cities;
        expandGroupList();
        notifyDataSetChanged();
    }

    public void setOrders(final List<ChannelSubOrder> orders){
        mOrders = orders;
        expandGroupList();
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces, creating the list on first use; cities must not be null
     * because addAll is called on it directly. Groups that were already open are expanded again
     * along with the new ones.
     */
    public void addData(ArrayList<DestinationCityData> cities){
        if(mCities == null){
            mCities = new ArrayList<DestinationCityData>();
        }
        mCities.addAll(cities);
        expandGroupList();
        notifyDataSetChanged();
    }

    /**
     * Expands group indexes 0 to size-1, so with three cities groups 0, 1 and 2 are opened;
     * nothing happens while mCities is null. Each setter that calls this leaves every group open
     * after new data arrives.
     */
    private void expandGroupList(){
        if(mCities != null ){
            for (int i =0;i<mCities.size(); i++ ) {
                mExpandableListView.expandGroup(i) ;
            }
        }
    }

    @Override
    public int getGroupCount() {
        return (mCities == null ? 0 : mCities.size());
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has a single child that renders the whole city, so any existing list yields
        // 1; getChild returns the same city as getGroup.
        return mCities == null ? 0: 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mCities.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mCities.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Always 0 because each group has one child; with hasStableIds true, these ids are derived
        // from positions.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.layout_journey_fragment_expand_adapter_group,null);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (GroupViewHolder)convertView.getTag();
        }
        DestinationCityData cityData = (DestinationCityData)mCities.get(groupPosition);
        if (cityData != null) {
            holder.mNameCn.setText(cityData.getCityNameCn());
            holder.mNameEn.setText(cityData.getCityNameEn());
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.layout_journey_fragment_expand_adapter_child,null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ChildViewHolder)convertView.getTag();
        }
        DestinationCityData cityData = (DestinationCityData)mCities.get(groupPosition);
        // The network model is converted once into a City, and that City is what all the panels
        // below receive.
        City bcCity = CityUtils.convertCity(cityData);
        if(cityData!=null){
            holder.mThemeView.init(bcCity);
            holder.mThemeView.setOnThemeViewListener(mListener);
            // The management panel gets city info only while a country is set; it receives the
            // city id and the Chinese name for both name arguments.
            if(mCountry!=null){
                holder.mTravelManagementView.setCityInfo("2",cityData.getCityid(),cityData.getCityNameCn(),cityData.getCityNameCn());
            }
            holder.mLikelyProductView.init(bcCity);
            holder.mCheapProductView.init(bcCity);
            holder.mNearByView.init(bcCity);
            // 设置 order
            holder.mOrderView.setOrderData(mOrders,bcCity);
        }
        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    class GroupViewHolder{
        private final TextView mNameCn;
        private final TextView mNameEn;
        public GroupViewHolder(View convertView){
            mNameCn = (TextView) convertView.findViewById(R.id.JourneyFragmentExpandablAdapterGroupCityCn);
            mNameEn = (TextView) convertView.findViewById(R.id.JourneyFragmentExpandablAdapterGroupCityEn);
        }
    }

    /**
     * Holds the six panels of the single child row; each one is rebound with the group's city on
     * every getChildView.
     */
    class ChildViewHolder{
        private final ThemeView mThemeView;
        private final TravelManagementView mTravelManagementView;
        private final LikelyProductView mLikelyProductView;
        private final CheapProductView mCheapProductView;
        private final ToPoiNearByView mNearByView;
        private final CityPlayOrderView mOrderView;
        public ChildViewHolder(View childView) {
            mThemeView = (ThemeView) childView.findViewById(R.id.journeyFragmentExpandablAdapterChildThemeView);
            mTravelManagementView = (TravelManagementView) childView.findViewById(R.id.journeyFragmentExpandablAdapterChildTravelManagerView);
            mLikelyProductView = (LikelyProductView) childView.findViewById(R.id.journeyFragmentExpandablAdapterChildLikelyProductView);
            mCheapProductView = (CheapProductView) childView.findViewById(R.id.journeyFragmentExpandablAdapterChildCheapProductView);
            mNearByView = (ToPoiNearByView) childView.findViewById(R.id.journeyFragmentExpandablAdapterChildNearByView);
            mOrderView = (CityPlayOrderView) childView.findViewById(R.id.journeyFragmentExpandablAdapterChildOrderView);
        }
    }
}
