/*
 * Read-only and filtering helpers over a Line: its Teams, each Team's TeamNodes, and the hotels
 * (Spot) and flights (TrafficTrip) attached to them. Most methods walk from the Line to its teams
 * to their nodes, skip null entries, and collect results into new ArrayLists. They drop duplicates
 * with List.contains or, for flights, with the private containsFlight code comparison. The
 * selected team (isChecked == 1) feeds getTrafficTripByGroup. Together with getTrafficTripsStart
 * and getTrafficTripsStartEnd, it supplies the candidate lists that isTrafficTripInPlaneHotels
 * matches by flight code, depending on an item's position. removeExpirationTimeTeam is the one
 * method that changes its input, removing teams from the Line's own list.
 */
package com.taldator.main.util;

import android.text.TextUtils;

import com.taldator.main.R;
import com.taldator.main.app.MainApp;
import com.taldator.main.object.OrderedCityDay;
import com.taldator.main.object.StaticsLine;
import com.taldator.main.object.StaticsLineTrafficTripHotels;
import com.elverex.freetrip.core.map.RegionUtil;
import com.up.freetrip.domain.item.Line;
import com.up.freetrip.domain.item.Team;
import com.up.freetrip.domain.item.TeamNode;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Position;
import com.up.freetrip.domain.poi.Spot;
import com.up.freetrip.domain.traffic.TrafficTrip;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 包含线路业务的一些基本操作
 */
public class LineUtils {

    /**
     * 获取当前选中的团队
     *
     * @param mLine 线路对象
     * @return  返回线路选中的团队对象
     */
    public static Team getSelectTeamFromLine(Line mLine){
        // Returns null when the line, its team list or any checked team is missing; otherwise the
        // overload below picks the team.
        Team mTeam = null;
        if(mLine != null && mLine.getTeams() != null && mLine.getTeams().size() > 0){
            List<Team> mTeams = mLine.getTeams();
            mTeam = getSelectTeamFromLine(mTeams);
        }
        return mTeam;
    }

    /**
     * 获取当前选中的团队
     *
     * @param mTeams 线路的队伍对象
     * @return  返回线路选中的团队对象
     */
    public static Team getSelectTeamFromLine(List<Team> mTeams){
        Team mTeam;
        Iterator<Team> it = mTeams.iterator();
        while(it.hasNext()) {
            mTeam = it.next();
            // The first team with isChecked 1 wins, even if several are checked. The list and its
            // entries must be non-null, because they are iterated and read directly.
            if(mTeam.getIsChecked() == 1) {
                return mTeam;
            }
        }

        return null;
    }

    /**
     * 获取线路中的最低价格团队的索引
     *
     * @param mTeams 线路的队伍对象
     * @return  返回线路中最小队伍的索引
     */
    public static int getTeamListLowestPrice(List<Team> mTeams){
        if(mTeams != null && mTeams.size() > 0){
            if(mTeams.size() == 1){
                return 0;
            }

            Team mTeam = mTeams.get(0);
            int temp = 0;
            // Linear scan that keeps the index of the strictly lowest price. Ties keep the earlier
            // index, so prices [300, 200, 200] return 1. Null entries after the first are skipped.
            for(int i = 1 ; i < mTeams.size() ; i++){
                Team mTemp = mTeams.get(i);
                if(mTemp != null && mTeam.getPrice() > mTemp.getPrice()){
                    mTeam = mTemp;
                    temp = i;
                }
            }

            return temp;
        }
        // Null or empty input also returns 0, so callers can't tell it apart from the first team
        // being cheapest.
        return 0;
    }

    /**
     * 获取线路对象 List<Team> 的所有的出发点
     *
     * @param mTeams List<Team>
     * @param mMaxLength 最大长度
     * @return  返回List<Team> 组成的出发点(A/B/C...)
     */
    public static String depCityNameString(List<Team> mTeams,int mMaxLength){
        if(mTeams == null){
            return "";
        }
        List<City> mDepCities = new ArrayList<>();
        StringBuilder mDepCity = new StringBuilder();
        for(Team t : mTeams){
            City mCity = t.getDepCity();
            // Cities are de-duplicated by equals, so each departure city appears once. A city with
            // an empty name is still recorded as seen but adds no text.
            if(!mDepCities.contains(mCity) && mCity != null){
                String cName = mCity.getCityName();
                if(!TextUtils.isEmpty(cName)){
                    mDepCity.append(cName);
                    mDepCity.append("/");
                }
                mDepCities.add(mCity);
            }
        }

        String mCitys = mDepCity.toString();
        // Drops the trailing slash, so "A/B/" becomes "A/B". With no names at all the result stays
        // "".
        if(mCitys.length() > 0){
            mCitys = mCitys.substring(0, mCitys.length() - 1);
        }

        // Only text longer than mMaxLength goes through StringUtils.cutLongString.
        if(mCitys.length() > mMaxLength){
            mCitys = StringUtils.cutLongString(mCitys, mMaxLength);
        }

        return mCitys;
    }

    /**
     * 判断当前的酒店是否在酒店列表中
     *
     * @param poiId 传入要交换的酒店
     * @return true 代入的酒店在酒店列表中，false 不在列表中
     */
    public static boolean isHotelInPlaneHotel(Spot poiId,List<Spot> mOldHotels){
        if(poiId == null){
            return false;
        }

        if(mOldHotels == null || mOldHotels.size() < 1){
            return false;
        }

        for(Spot os : mOldHotels){
            if(os == null){
                continue;
            }
            // Hotels match by poiId rather than by Spot identity, so a different object for the
            // same hotel still counts as present.
            if(os.getPoiId() == poiId.getPoiId()){
                return true;
            }
        }
        return false;
    }

    /**
     *
     * 获取当前的酒店是否需要显示更多按钮
     *
     * @param poiId 当前传入的酒店
     * @param mRefresh 当前场景下的所有的酒店
     * @return null 不需要显示更多按钮, 否则显示更多 Spot 的集合
     */
    public static List<Spot> getMoreHotelToReplace(Spot poiId,List<Spot> mRefresh){
        if(poiId == null){
            return null;
        }

        if(mRefresh == null || mRefresh.size() < 1){
            return null;
        }

        List<Spot> mTemp = new ArrayList<Spot>();
        for(Spot os : mRefresh){
            if(os == null){
                continue;
            }
            // Every hotel with the same poiId as the given one is left out. When nothing else
            // remains, the result is an empty list, not null, so callers that check only for null
            // must also check its size.
            if(os.getPoiId() == poiId.getPoiId()){
                continue;
            }

            mTemp.add(os);
        }

        return mTemp;
    }

    /**
     * 获取所有的行程点中,所有的城市的游玩时长
     *
     * @param mNodes 旅程中所有的行程点(TeamNode)
     * @return 返回 OrderedCityDay 的集合
     */
    public static List<OrderedCityDay> getOrderedCityPlayDay(List<TeamNode> mNodes){
        if(mNodes == null){
            return null;
        }
        List<OrderedCityDay> mTemp = new ArrayList<>();
        for(int i = 0 ; i < mNodes.size() ; i++){
            TeamNode tNode = mNodes.get(i);
            if(tNode == null){
                continue;
            }

            City m = tNode.getCity();
            if(m == null){
                continue;
            }

            // Consecutive nodes in the same city, compared by cityId, merge into one entry whose
            // day count grows by one per node. A return visit starts a new entry, so city ids [1,
            // 1, 2, 1] give (1, 2 days), (2, 1 day), (1, 1 day). Nodes without a city are skipped
            // and do not break a run.
            if(mTemp.size() == 0){
                OrderedCityDay ocd = new OrderedCityDay();
                ocd.setCity(m);
                ocd.setPlayDayCount(1);
                mTemp.add(ocd);
            } else {
                long cityId = m.getCityId();
                OrderedCityDay orderedCityDay = mTemp.get(mTemp.size()-1);
                City cCity = orderedCityDay.getCity();
                long ccid = cCity.getCityId();
                if(ccid == cityId){
                    int ccpcd = orderedCityDay.getPlayDayCount();
                    orderedCityDay.setPlayDayCount(++ccpcd);
                } else {
                    OrderedCityDay ocd = new OrderedCityDay();
                    ocd.setCity(m);
                    ocd.setPlayDayCount(1);
                    mTemp.add(ocd);
                }
            }
        }
        return mTemp;
    }

    /**
     * 获取 国内 - 国外 飞机行程的起始点, 国内 - 国外
     *
     * @param mPlanes 当前行程中的所有的飞机行程
     * @return  返回的是为可以选择飞机的集合
     */
    public static List<TrafficTrip> getTrafficTripsStart(List<TrafficTrip> mPlanes){
        if(mPlanes == null || mPlanes.size() <= 0){
            return null;
        }

        List<TrafficTrip> ttseList = new ArrayList<>();
        for(int i = 0 ; i < mPlanes.size() ; i++){
            TrafficTrip trafficTrip = mPlanes.get(i);

            City depCity = trafficTrip.getDepCity();
            if(null == depCity){
                continue;
            }

            // Keeps only flights whose departure city lies inside China by WGS84 coordinates, and
            // drops repeats by flight code. Trips and positions must be non-null, because they are
            // read directly.
            Position mPosition = depCity.getPosition();

            boolean depCityInner =  RegionUtil.isInsideChinaByWGS84(mPosition.getLatitude(),mPosition.getLongitude());

            if(!depCityInner){
                continue;
            }
            if(containsFlight(trafficTrip,ttseList)){
                continue;
            }
            ttseList.add(trafficTrip);
        }

        return ttseList;
    }

    /**
     * 获取 国外 - 国内 飞机的停留点, 国外 - 国内
     *
     * @param mPlanes 当前行程中的所有的飞机行程
     * @return  返回的是为可以选择飞机的集合
     */
    public static List<TrafficTrip> getTrafficTripsStartEnd(List<TrafficTrip> mPlanes){
        if(mPlanes == null || mPlanes.size() <= 0){
            return null;
        }

        List<TrafficTrip> ttseList = new ArrayList<>();
        for(int i = 0 ; i < mPlanes.size() ; i++){
            TrafficTrip trafficTrip = mPlanes.get(i);

            City depCity = trafficTrip.getDepCity();
            if(null == depCity){
                continue;
            }

            Position mPosition = depCity.getPosition();

            boolean innerCity =  RegionUtil.isInsideChinaByWGS84(mPosition.getLatitude(),mPosition.getLongitude());

            // Mirror of getTrafficTripsStart: only departures outside China are kept.
            if(innerCity){
                continue;
            }

            if(containsFlight(trafficTrip,ttseList)){
                continue;
            }
            ttseList.add(trafficTrip);
        }

        return ttseList;
    }


    /**
     * 删除过期的团队
     *
     * @param mLine 需要删除的 Line 数据类型
     * @return 删除过期团队后的 Line, 没有团队时为 null
     */
    public static Line removeExpirationTimeTeam(Line mLine){
        if(mLine == null){
            return null;
        }
        List<Team> mTeams = mLine.getTeams();
        if(mTeams == null || mTeams.size() <= 0){
            return null;
        }

        // The iterator removal changes the Line's own team list in place. Teams that depart before
        // the current time are dropped, and one departing at exactly this millisecond stays. The
        // Line is still returned if every team was removed; null comes back only when the list was
        // null or empty on entry.
        Iterator<Team> it = mTeams.iterator();
        while (it.hasNext()){
            Team mTeam = it.next();
            long mDaparture = mTeam.getDepartureDate();
            if(System.currentTimeMillis() > mDaparture){
                it.remove();
            }
        }
        return mLine;
    }

    /**
     * 获取线路中除了行程点的其他的所有的基本信息
     *
     * @param mLine 代入的线路对象
     * @return 返回的是统计好的信息
     */
    public static StaticsLine getStaticsLineInfo(Line mLine){
        if(mLine == null){
            return null;
        }
        List<Team> mTeams = mLine.getTeams();
        if(mTeams == null){
            return null;
        }

        List<City> mDepCities = new ArrayList<>(); //出发城市 , 北上广
        List<Long> mDepData = new ArrayList<>(); //出发时间 , 可以出发的时间
        List<String> mDayNight = new ArrayList<>(); //几天几晚
        List<Spot> mHotels = new ArrayList<>(); // 所有的酒店
        List<City> mDestCities = new ArrayList<>(); // 所有的目的地

        for(Team t : mTeams){

            if(t == null){
                continue;
            }

            // Departure dates and departure cities are each kept once, in the order first seen. A
            // null departure city is also added once, because only null teams are skipped.
            long departure = t.getDepartureDate();
            if(!mDepData.contains(departure)){
                mDepData.add(departure);
            }

            City depCity = t.getDepCity();
            if(!mDepCities.contains(depCity)){
                mDepCities.add(depCity);
            }

            // Builds a label of the day count plus the localized day string, followed by the night
            // count plus the night string. A part is omitted when its count is 0 or less, and a
            // team with neither part adds no label.
            String day_night = "";
            int dayCount = t.getDayCount();
            int nightCount = t.getNightCount();
            if(dayCount > 0){
                day_night += dayCount + MainApp.getInstance().getString(R.string.lineutil_day);
            }

            if(nightCount > 0){
                day_night += nightCount + MainApp.getInstance().getString(R.string.lineutil_night);
            }

            if(!mDayNight.contains(day_night) && !TextUtils.isEmpty(day_night)){
                mDayNight.add(day_night);
            }

            // A team with no nodes still contributes its date, departure city and day-night label
            // above; only destinations and hotels are skipped.
            List<TeamNode> mNodes = t.getNodes();
            if(mNodes == null || mNodes.size() <= 0){
                continue;
            }

            for(TeamNode tn : mNodes){
                if(tn == null){
                    continue;
                }

                City mCity = tn.getCity();
                if(mCity != null){
                    if(!mDestCities.contains(mCity)){
                        mDestCities.add(mCity);
                    }
                }

                List<Spot> mHotel = tn.getHotels();
                if(mHotel == null || mHotel.size() <= 0){
                    continue;
                }

                for(Spot s : mHotel){
                    // Hotels are de-duplicated by equals in first-seen order. There is no null
                    // check on each Spot here.
                    if(!mHotels.contains(s)){
                        mHotels.add(s);
                    }
                }
            }
        }

        StaticsLine sLine = new StaticsLine();
        sLine.setmDayNight(mDayNight);
        sLine.setmDepCities(mDepCities);
        sLine.setmDepData(mDepData);
        sLine.setmDestCities(mDestCities);
        sLine.setmHotels(mHotels);

        return sLine;
    }

    /**
     * 获取当前线路中的所有行程点的酒店和机票交通
     *
     * @param mLine 线路信息
     * @return 结果
     */
    public static StaticsLineTrafficTripHotels getLineTrafficTripHotelsInfo(Line mLine){
        if(mLine == null){
            return null;
        }
        List<Team> mTeams = mLine.getTeams();
        if(mTeams == null){
            return null;
        }

        List<Spot> mHotels = new ArrayList<>();
        List<TrafficTrip> mTrafficTrip = new ArrayList<>();

        for(Team t : mTeams){
            if(t == null){
                continue;
            }

            List<TeamNode> mNodes = t.getNodes();
            if(mNodes == null || mNodes.size() <= 0){
                continue;
            }

            for(TeamNode tn : mNodes){
                if(tn == null){
                    continue;
                }

                List<Spot> mHotel = tn.getHotels();
                if(mHotel != null && mHotel.size() > 0){
                    for(Spot s : mHotel){
                        if(s == null){
                            continue;
                        }
                        if(mHotels.contains(s)){
                            continue;
                        }
                        mHotels.add(s);
                    }
                }

                List<TrafficTrip> mTraffics = tn.getTraffics();
                if(mTraffics != null && mTraffics.size() > 0){
                    for(TrafficTrip tTrip : mTraffics){
                        if(tTrip == null){
                            continue;
                        }

                        if(containsFlight(tTrip,mTrafficTrip)){
                            continue;
                        }

                        mTrafficTrip.add(tTrip);
                    }
                }
            }
        }

        // Node flights are gathered first and the line's own trafficTrips after them. When both
        // hold the same code, the node's trip is the one kept.
        List<TrafficTrip> trafficTrips = mLine.getTrafficTrips();
        if(trafficTrips != null && trafficTrips.size() > 0){
            for(TrafficTrip tt : trafficTrips){
                if(tt == null){
                    continue;
                }

                if(containsFlight(tt,mTrafficTrip)){
                    continue;
                }

                mTrafficTrip.add(tt);
            }
        }

        StaticsLineTrafficTripHotels hh = new StaticsLineTrafficTripHotels();
        hh.setSpots(mHotels);
        hh.setTrafficTrip(mTrafficTrip);
        return hh;
    }

    /**
     * 检查集合里面是否存在一样的飞机
     *
     * @param tTrip 传入需要制定的对象
     * @param mTrafficTrip 需要遍历进行对比的集合
     * @return 传入的 TrafficTrip 对象是否存在于 List<TrafficTrip>
     */
    private static boolean containsFlight(TrafficTrip tTrip,List<TrafficTrip> mTrafficTrip){
        if(mTrafficTrip != null && mTrafficTrip.size() > 0){
            // Trips are compared only by code with equals, so two trips with the same code but
            // different cities count as one flight. Each stored trip's code must be non-null.
            for(TrafficTrip trip : mTrafficTrip){
                String mCode = trip.getCode();
                if(mCode.equals(tTrip.getCode())){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     *   获取当前团队中的所有的城市地点信息
     *
     * @param mTeam 代入的团队信息
     * @return List<City>
     */
    public static List<City> getTeamCities(Team mTeam) {
        if (mTeam == null) {
            return null;
        }

        List<TeamNode> mTeamNodes = mTeam.getNodes();
        if (mTeamNodes == null) {
            return null;
        }

        List<City> mCitys = new ArrayList<City>();
        for (TeamNode tNode : mTeamNodes) {
            if (tNode == null) {
                continue;
            }

            City mCity = tNode.getCity();
            if (mCity == null) {
                continue;
            }
            // Returns distinct cities in node order. A team whose nodes have no cities gives an
            // empty list, while a null team or null node list gives null.
            if(mCitys.contains(mCity)){
                continue;
            }

            mCitys.add(mCity);
        }
        return mCitys;
    }

    /**
     * 获取第 position 行程点中的飞机信息
     *
     * @param mPosition 行程点的索引号
     * @param mLine     行程点
     * @return 返回真实的飞机 TrafficTrip 信息
     */
    public static List<TrafficTrip> getTrafficTripByGroup(int mPosition, Line mLine) {
        if (mLine == null) {
            return null;
        }

        Team mTeam = getSelectTeamFromLine(mLine);
        if (mTeam == null) {
            return null;
        }

        List<TeamNode> mNodes = mTeam.getNodes();
        if (mNodes == null) {
            return null;
        }

        int mCount = mNodes.size();
        // The bounds check on the selected team's nodes keeps get from throwing. Every failed step
        // returns null, which isTrafficTripInPlaneHotels treats as no match.
        if (mPosition < 0 || mPosition >= mCount) {
            return null;
        }

        TeamNode teamNode = mNodes.get(mPosition);
        if (teamNode == null) {
            return null;
        }

        return teamNode.getTraffics();
    }

    /**
     *
     * 判断当前的飞机行程和飞机行程是否存在于附加订单中的飞机行程
     *
     * @param tTrip 需要判断的飞机行程
     * @param mTrips 用来判定的所有可替换的集合
     * @return true 属于替换组合中的飞机行程
     */
    static boolean isTrafficTripInPlaneHotels(TrafficTrip tTrip,List<TrafficTrip> mTrips){
        if(tTrip == null){
            return false;
        }

        if(mTrips == null || mTrips.size() <= 0){
            return false;
        }

        boolean flag = false;
        String originCode = tTrip.getCode();
        for(TrafficTrip t : mTrips){
            String code = t.getCode();
            // Codes match case-insensitively, so "ab12" matches "AB12". An empty or null code on
            // either side never matches, and the loop stops at the first hit.
            if(!TextUtils.isEmpty(originCode) && !TextUtils.isEmpty(code) && originCode.equalsIgnoreCase(code)){
                flag = true;
                break;
            }
        }

        return flag;
    }

    /**
     *
     * 判断当前的飞机行程和飞机行程是否存在于附加订单中的飞机行程(多个版本)
     *
     * @param tTrip 需要判断的飞机行程
     * @param mLine 用来判定的所有可替换的集合
     * @param mPosition 当前所代入的 tTrip 的分组
     * @param mPCount 代入的 mLine 共有多少组
     * @return true 属于替换组合中的飞机行程
     */
    public static boolean isTrafficTripInPlaneHotels(TrafficTrip tTrip,Line mLine,int mPosition , int mPCount){
        if(mLine == null){
            return false;
        }

        // Position 0 is checked against line flights that depart inside China, and position
        // mPCount - 1 against those that depart outside it. Any other position is checked against
        // the selected team's node at that same index. With mPCount 1, position 0 still takes the
        // first branch.
        if(mPosition == 0){ //第一个Item
            return isTrafficTripInPlaneHotels(tTrip,getTrafficTripsStart(mLine.getTrafficTrips()));
        } else if(mPosition == mPCount - 1){ //最后一个Item
            return isTrafficTripInPlaneHotels(tTrip,getTrafficTripsStartEnd(mLine.getTrafficTrips()));
        }
        //中间的Item
        return isTrafficTripInPlaneHotels(tTrip,getTrafficTripByGroup(mPosition,mLine));
    }


    /**
     * 获取该飞机替换的城市-城市飞机信息(一致城市信息\飞机编号替换所包括)
     *
     * @param tTrip 代入的飞机
     * @param mTrafficTrip 需要遍历的集合
     * @return 返回满足集合内的符合条件的飞机数据
     */
    public static List<TrafficTrip> getSutableTrip(TrafficTrip tTrip, List<TrafficTrip> mTrafficTrip){
        if(tTrip == null){
            return null;
        }

        if(mTrafficTrip == null || mTrafficTrip.size() < 1){
            return null;
        }

        City depCity = tTrip.getDepCity();
        City arrCity = tTrip.getArrCity();
        String code = tTrip.getCode();

        if(depCity == null || arrCity == null){
            return null;
        }

        List<TrafficTrip> datas = new ArrayList<TrafficTrip>();

        for(TrafficTrip t : mTrafficTrip){
            if(t == null){
                continue;
            }

            City oDepCity = t.getDepCity();
            City oArrCity = t.getArrCity();
            String oCode = t.getCode();

            if(oDepCity == null || oArrCity == null){
                continue;
            }

            // Keeps trips with the same departure and arrival cityId but a different code.
            // TextUtils.equals treats two null codes as equal, so a null-coded trip excludes other
            // null-coded ones. For a flight A to B coded X, the result holds the other A-to-B
            // trips not coded X.
            if(oDepCity.getCityId() == depCity.getCityId() && oArrCity.getCityId() == arrCity.getCityId() && !TextUtils.equals(code,oCode)){
                datas.add(t);
            }
        }

        return datas;
    }
}
