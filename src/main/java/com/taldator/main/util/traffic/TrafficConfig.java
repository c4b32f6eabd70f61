/*
 * Holds the sort order and filter choices for a list of traffic routes, together with the option
 * rows a filter screen shows for choosing them. createDefault is the only way to get an instance:
 * it sets the default codes, then createFilterData builds five option lists of
 * TrafficFilterWrapper (mode, departure band, arrival band, transfers, airlines), then
 * createTrafficWay builds five tab entries. Callers flip the checked flags on the wrappers the
 * getters return, then call createFilterConfig, which reads those flags back into the sort and
 * filter fields. TrafficDataManager passes the resulting object to its filter and sort classes.
 */
package com.taldator.main.util.traffic;

import com.taldator.main.R;
import com.taldator.main.app.FreeTripApp;
import com.taldator.main.db.model.DBAirLine;
import com.taldator.main.object.AirLines;
import com.taldator.main.object.TrafficFilterWrapper;
import com.taldator.main.object.TrafficWaySelect;

import java.util.ArrayList;
import java.util.List;

public final class TrafficConfig {

    /**
     * Sort codes run 0 to 5; setSortType turns any other value into sort_type_dep_time_up, so
     * mSortType only ever holds one of these six.
     */
    public static final int sort_type_dep_time_up = 0;
    public static final int sort_type_dep_time_down = 1;
    public static final int sort_type_price = 2;
    public static final int sort_type_duration = 3;
    public static final int sort_type_arr_time_up = 4;
    public static final int sort_type_arr_time_down = 5;

    /**
     * Transport mode codes; setFilterTraffic stores any int without checking it against this
     * range.
     */
    public static final int filter_type_traffic_priority_all = 0;
    public static final int filter_type_traffic_priority_flight = 1;
    public static final int filter_type_traffic_priority_bus = 2;
    public static final int filter_type_traffic_priority_train = 3;
    public static final int filter_type_traffic_priority_ship = 4;

    /**
     * Transfer codes; filter_type_direct_no_limit is the default, and its wrapper is the one
     * checked at start.
     */
    public static final int filter_type_direct_direct = 0;
    public static final int filter_type_direct_no_limit = 1;
    public static final int filter_type_direct_trans_1 = 2;
    public static final int filter_type_direct_trans_2 = 3;

    /**
     * Time band codes start at 1, not 0; the three bands cover a whole day, the last one crossing
     * midnight from 20:00 to 04:00. Arrival bands below reuse the same values.
     */
    public static final int filter_type_dep_time_4_to_12 = 1;
    public static final int filter_type_dep_time_12_to_20 = 2;
    public static final int filter_type_dep_time_20_to_4 = 3;

    public static final int filter_type_arr_time_4_to_12 = 1;
    public static final int filter_type_arr_time_12_to_20 = 2;
    public static final int filter_type_arr_time_20_to_4 = 3;

    /**
     * The three lists are created once here and later emptied and refilled in place by
     * createFilterConfig, never replaced by it.
     */
    private int mSortType = sort_type_dep_time_up;
    private int  mFilterDirect = filter_type_direct_no_limit;
    private int  mFilterTraffic = filter_type_traffic_priority_all;
    private List<Integer> mFilterArrTime = new ArrayList<Integer>();
    private List<Integer> mFilterDepTime = new ArrayList<Integer>();
    private List<AirLines> mFilterAirLines = new ArrayList<AirLines>();


    /**
     * Stays null until createTrafficWay runs, which createDefault always does.
     */
    private List<TrafficWaySelect> mTrafficSelect;

    /**
     * Option lists for the filter screen; null until createFilterData runs, and createFilterConfig
     * iterates them, so it needs them built first.
     */
    private List<TrafficFilterWrapper> mTrafficWayFilter;
    private List<TrafficFilterWrapper> mTrafficTransitFilter;
    private List<TrafficFilterWrapper> mTrafficAirsFilter;
    private List<TrafficFilterWrapper> mTrafficArrTimeFilter;
    private List<TrafficFilterWrapper> mTrafficDepTimeFilter;

    /**
     * One hour is 1000 × 60 × 60 = 3,600,000 ms; the others are 4 h = 14,400,000, 12 h =
     * 43,200,000 and 20 h = 72,000,000 ms, the edges of the time band codes.
     */
    public static long time_one_hour_mills = 1000L*60L*60L;
    public static long time_4_hour_mills = time_one_hour_mills*4;
    public static long time_12_hour_mills = time_one_hour_mills*12;
    public static long time_20_hour_mills = time_one_hour_mills*20;

    /**
     * Private so that every instance comes through createDefault and so has its option lists
     * built.
     */
    private TrafficConfig() {
    }

    /**
     * Each setter and builder returns this, so the chain runs in order: codes first, then option
     * lists, then tabs. Building reads strings from FreeTripApp and rows from DBAirLine, so the
     * application instance must exist.
     */
    public static TrafficConfig createDefault() {
        // 排序默认规则
        TrafficConfig tc = new TrafficConfig();
        tc.setSortType(TrafficConfig.sort_type_dep_time_up)
                .setFilterTraffic(TrafficConfig.filter_type_traffic_priority_all)
                .setFilterDirect(TrafficConfig.filter_type_direct_no_limit)
                .createFilterData()
                .createTrafficWay();
        return tc;
    }

    /**
     * 获取排序类型
     * @return
     */
    public int getSortType(){
        // Maps each known code to itself; any other value would give 0. Because setSortType
        // already normalises, this returns mSortType unchanged, e.g. 3 gives 3.
        int type = 0;
        switch (mSortType){
            case sort_type_dep_time_up:
                type = 0;
                break;
            case sort_type_dep_time_down:
                type = 1;
                break;
            case sort_type_price:
                type = 2;
                break;
            case sort_type_duration:
                type = 3;
                break;
            case sort_type_arr_time_up:
                type = 4;
                break;
            case sort_type_arr_time_down:
                type = 5;
                break;
        }
        return type;
    }

    /**
     * 设置排序类型
     * @param type
     */
    public TrafficConfig setSortType(int type){
        // Unknown values fall back to 0; for example setSortType(7) leaves mSortType at
        // sort_type_dep_time_up.
        switch (type){
            case sort_type_dep_time_up:
                mSortType = sort_type_dep_time_up;
                break;
            case sort_type_dep_time_down:
                mSortType = sort_type_dep_time_down;
                break;
            case sort_type_price:
                mSortType = sort_type_price;
                break;
            case sort_type_duration:
                mSortType = sort_type_duration;
                break;
            case sort_type_arr_time_up:
                mSortType = sort_type_arr_time_up;
                break;
            case sort_type_arr_time_down:
                mSortType = sort_type_arr_time_down;
                break;
            default:
                mSortType = sort_type_dep_time_up;
                break;
        }
        return this;
    }

    /**
     * 获取交通方式过滤类型
     * @return
     */
    public int getFilterTraffic(){
        return mFilterTraffic;
    }

    /**
     * 设置交通方式过滤类型
     * @param type
     */
    public TrafficConfig setFilterTraffic(int type){
        mFilterTraffic = type;
        return this;
    }

    /**
     * 获取是否为直达
     * @return
     */
    public int getFilterDirect(){
        return mFilterDirect;
    }

    /**
     * 设置是否为直达
     * @param type
     */
    public TrafficConfig setFilterDirect(int type){
        mFilterDirect = type;
        return this;
    }

    /**
     * 获取到达时间段
     * @return
     */
    public List<Integer> getFilterArrTime(){
        return mFilterArrTime;
    }

    /**
     * 设置到达时间段
     * @param list
     */
    public TrafficConfig setFilterArrTime(List<Integer> list){
        // Stores the given list itself; a later createFilterConfig clears and refills that same
        // list object.
        mFilterArrTime = list;
        return this;
    }

    /**
     * 获取航空公司过滤
     * @return
     */
    public List<AirLines> getFilterAirLines(){
        return mFilterAirLines;
    }

    /**
     * 设置航空公司
     * @param list
     */
    public TrafficConfig setFilterAirLines(List<AirLines> list){
        mFilterAirLines = list;
        return this;
    }

    /**
     * 获取起飞时间段
     * @return
     */
    public List<Integer> getFilterDepTime(){
        return mFilterDepTime;
    }

    /**
     * 设置起飞时间段
     * @param list
     */
    public TrafficConfig setFilterDepTime(List<Integer> list){
        mFilterDepTime = list;
        return this;
    }

    /**
     * 获取交通列表
     * @return
     */
    public List<TrafficWaySelect> getTrafficSelect(){
        return mTrafficSelect;
    }

    public List<TrafficFilterWrapper> getTrafficAirsFilter(){
        return mTrafficAirsFilter;
    }

    public List<TrafficFilterWrapper> getTrafficTransitFilter(){
        return mTrafficTransitFilter;
    }

    public List<TrafficFilterWrapper> getTrafficArrTimeFilter(){
        return mTrafficArrTimeFilter;
    }

    public List<TrafficFilterWrapper> getTrafficDepTimeFilter(){
        return mTrafficDepTimeFilter;
    }

    public List<TrafficFilterWrapper> getTrafficWayFilter(){
        return mTrafficWayFilter;
    }

    /**
     * 交通工具选择
     */
    private TrafficConfig createTrafficWay(){
        // Five entries in fixed order, each named from a string resource with its change flag
        // false; only their position tells them apart.
        mTrafficSelect = new ArrayList<TrafficWaySelect>(5);

        TrafficWaySelect info = null;
        {
            info = new TrafficWaySelect();
            info.setName(FreeTripApp.getInstance().getString(R.string.traffic_jiaotongfangshi));
            info.setChange(false);
            mTrafficSelect.add(info);
        }
        {
            info = new TrafficWaySelect();
            info.setName(FreeTripApp.getInstance().getString(R.string.traffic_chufashijian));
            info.setChange(false);
            mTrafficSelect.add(info);
        }
        {
            info = new TrafficWaySelect();
            info.setName(FreeTripApp.getInstance().getString(R.string.traffic_daodashijian));
            info.setChange(false);
            mTrafficSelect.add(info);
        }
        {
            info = new TrafficWaySelect();
            info.setName(FreeTripApp.getInstance().getString(R.string.traffic_zhongzhuancishu));
            info.setChange(false);
            mTrafficSelect.add(info);
        }
        {
            info = new TrafficWaySelect();
            info.setName(FreeTripApp.getInstance().getString(R.string.traffic_hangkonggongsi));
            info.setChange(false);
            mTrafficSelect.add(info);
        }
        return this;
    }

    private TrafficConfig createFilterData(){
        // 交通类型过滤
        mTrafficWayFilter = new ArrayList<TrafficFilterWrapper>();
        // Mode options are listed as all, flight, train, bus, ship, which is not code order: train
        // sits at index 2 but has code 3, so read getSelectType, never the index. setType values 0
        // to 4 tag which group a wrapper belongs to.
        TrafficFilterWrapper wrapper = new TrafficFilterWrapper();
        wrapper.setName(FreeTripApp.getInstance().getString(R.string.traffic_zonghe));
        wrapper.setSelectType(TrafficConfig.filter_type_traffic_priority_all);
        wrapper.setType(0);
        wrapper.setIsChecked(true);
        mTrafficWayFilter.add(wrapper);

        wrapper = new TrafficFilterWrapper();
        wrapper.setName(FreeTripApp.getInstance().getString(R.string.traffic_feiji));
        wrapper.setSelectType(TrafficConfig.filter_type_traffic_priority_flight);
        wrapper.setType(0);
        wrapper.setIsChecked(false);
        mTrafficWayFilter.add(wrapper);

        wrapper = new TrafficFilterWrapper();
        wrapper.setName(FreeTripApp.getInstance().getString(R.string.traffic_huoche));
        wrapper.setSelectType(TrafficConfig.filter_type_traffic_priority_train);
        wrapper.setType(0);
        wrapper.setIsChecked(false);
        mTrafficWayFilter.add(wrapper);

        wrapper = new TrafficFilterWrapper();
        wrapper.setName(FreeTripApp.getInstance().getString(R.string.traffic_daba));
        wrapper.setSelectType(TrafficConfig.filter_type_traffic_priority_bus);
        wrapper.setType(0);
        wrapper.setIsChecked(false);
        mTrafficWayFilter.add(wrapper);

        wrapper = new TrafficFilterWrapper();
        wrapper.setName(FreeTripApp.getInstance().getString(R.string.traffic_lunchuan));
        wrapper.setSelectType(TrafficConfig.filter_type_traffic_priority_ship);
        wrapper.setType(0);
        wrapper.setIsChecked(false);
        mTrafficWayFilter.add(wrapper);

        // 起飞时间
        mTrafficDepTimeFilter = new ArrayList<TrafficFilterWrapper>();
        // No departure band is checked at start, so createFilterConfig yields an empty
        // mFilterDepTime until the user picks one.
        wrapper = new TrafficFilterWrapper();
        wrapper.setName(FreeTripApp.getInstance().getString(R.string.traffic_am));
        wrapper.setSelectType(TrafficConfig.filter_type_dep_time_4_to_12);
        wrapper.setType(1);
        wrapper.setIsChecked(false);
        mTrafficDepTimeFilter.add(wrapper);

        wrapper = new TrafficFilterWrapper();
        wrapper.setName(FreeTripApp.getInstance().getString(R.string.traffic_fm));
        wrapper.setSelectType(TrafficConfig.filter_type_dep_time_12_to_20);
        wrapper.setType(1);
        wrapper.setIsChecked(false);
        mTrafficDepTimeFilter.add(wrapper);

        wrapper = new TrafficFilterWrapper();
        wrapper.setName(FreeTripApp.getInstance().getString(R.string.traffic_night));
        wrapper.setSelectType(TrafficConfig.filter_type_dep_time_20_to_4);
        wrapper.setType(1);
        wrapper.setIsChecked(false);
        mTrafficDepTimeFilter.add(wrapper);

        // 到达时间
        mTrafficArrTimeFilter = new ArrayList<TrafficFilterWrapper>();
        wrapper = new TrafficFilterWrapper();
        wrapper.setName(FreeTripApp.getInstance().getString(R.string.am2));
        wrapper.setSelectType(TrafficConfig.filter_type_arr_time_4_to_12);
        wrapper.setType(2);
        wrapper.setIsChecked(false);
        mTrafficArrTimeFilter.add(wrapper);

        wrapper = new TrafficFilterWrapper();
        wrapper.setName(FreeTripApp.getInstance().getString(R.string.traffic_fm_));
        wrapper.setSelectType(TrafficConfig.filter_type_arr_time_12_to_20);
        wrapper.setType(2);
        wrapper.setIsChecked(false);
        mTrafficArrTimeFilter.add(wrapper);

        wrapper = new TrafficFilterWrapper();
        wrapper.setName(FreeTripApp.getInstance().getString(R.string.traffic_amm2));
        wrapper.setSelectType(TrafficConfig.filter_type_arr_time_20_to_4);
        wrapper.setType(2);
        wrapper.setIsChecked(false);
        mTrafficArrTimeFilter.add(wrapper);

        // 中转
        mTrafficTransitFilter = new ArrayList<TrafficFilterWrapper>();
        // Transfer rows run no-limit (checked), one, two, then direct; as with modes, the list
        // index differs from the select code, e.g. direct is index 3 with code 0.
        wrapper = new TrafficFilterWrapper();
        wrapper.setName(FreeTripApp.getInstance().getString(R.string.traffic_buxian));
        wrapper.setSelectType(TrafficConfig.filter_type_direct_no_limit);
        wrapper.setType(3);
        wrapper.setIsChecked(true);
        mTrafficTransitFilter.add(wrapper);

        wrapper = new TrafficFilterWrapper();
        wrapper.setName(FreeTripApp.getInstance().getString(R.string.traffic_zhongzhuanyici));
        wrapper.setSelectType(TrafficConfig.filter_type_direct_trans_1);
        wrapper.setType(3);
        wrapper.setIsChecked(false);
        mTrafficTransitFilter.add(wrapper);

        wrapper = new TrafficFilterWrapper();
        wrapper.setName(FreeTripApp.getInstance().getString(R.string.traffic_zhuan2));
        wrapper.setSelectType(TrafficConfig.filter_type_direct_trans_2);
        wrapper.setType(3);
        wrapper.setIsChecked(false);
        mTrafficTransitFilter.add(wrapper);

        wrapper = new TrafficFilterWrapper();
        wrapper.setName(FreeTripApp.getInstance().getString(R.string.traffic_zhida));
        wrapper.setSelectType(TrafficConfig.filter_type_direct_direct);
        wrapper.setType(3);
        wrapper.setIsChecked(false);
        mTrafficTransitFilter.add(wrapper);

        // 航空公司
        List<AirLines> airs = DBAirLine.loadAirLines(0, 100);
        mTrafficAirsFilter = new ArrayList<TrafficFilterWrapper>();
        // This first row carries no AirLines and no select type; being checked means no airline
        // restriction, which createFilterConfig detects by index 0.
        wrapper = new TrafficFilterWrapper();
        wrapper.setName(FreeTripApp.getInstance().getString(R.string.traffic_buxian2));
        wrapper.setType(4);
        wrapper.setIsChecked(true);
        mTrafficAirsFilter.add(wrapper);
        if(airs != null){
            for (AirLines info : airs){
                wrapper = new TrafficFilterWrapper();
                wrapper.setName(info.getName());
                wrapper.setType(4);
                wrapper.setIsChecked(false);
                wrapper.setAirLines(info);
                mTrafficAirsFilter.add(wrapper);
            }
        }
        return this;
    }

    /**
     * Single-choice groups (mode, transfers) take the first checked row; if none is checked the
     * previous code is kept. Multi-choice groups (departure, arrival, airlines) are rebuilt from
     * scratch out of every checked row.
     */
    public void createFilterConfig(){
        // 交通类型
        for (TrafficFilterWrapper trafficFilterWrapper : mTrafficWayFilter) {
            boolean isChecked = trafficFilterWrapper.getIsChecked();
            if(isChecked){
                setFilterTraffic(trafficFilterWrapper.getSelectType());
                break;
            }
        }

        // 起飞时间
       mFilterDepTime.clear();
        for (TrafficFilterWrapper trafficFilterWrapper : mTrafficDepTimeFilter) {
            boolean isChecked = trafficFilterWrapper.getIsChecked();
            if(isChecked){
                mFilterDepTime.add(trafficFilterWrapper.getSelectType());
            }
        }

        // 到达时间
        mFilterArrTime.clear();
        for (TrafficFilterWrapper trafficFilterWrapper : mTrafficArrTimeFilter) {
            boolean isChecked = trafficFilterWrapper.getIsChecked();
            if(isChecked){
                mFilterArrTime.add(trafficFilterWrapper.getSelectType());
            }
        }

        // 中转
        for (TrafficFilterWrapper trafficFilterWrapper : mTrafficTransitFilter) {
            boolean isChecked = trafficFilterWrapper.getIsChecked();
            if(isChecked){
                setFilterDirect(trafficFilterWrapper.getSelectType());
                break;
            }
        }

        // 航空公司
        mFilterAirLines.clear();
        // An index loop because row 0 is special: if it is checked, the loop stops with an empty
        // list, meaning every airline. Otherwise each checked row adds its airline, e.g. rows
        // [no-limit off, A on, B off, C on] give [A, C].
        for(int i=0;i< mTrafficAirsFilter.size();i++){
            TrafficFilterWrapper trafficFilterWrapper = mTrafficAirsFilter.get(i);
            boolean isChecked = trafficFilterWrapper.getIsChecked();
            if(i == 0 && isChecked){
                break;
            }
            if(isChecked){
                mFilterAirLines.add(trafficFilterWrapper.getAirLines());
            }
        }
    }
}
