/*
 * Helpers for a Journey's day view: they build a dash-joined city label for one day's Route and
 * check where the current time falls against a trip's start and end. The label comes from
 * RouteUtils in one of two ways: three arrivedCity lookups when the route has no city of its own,
 * or getGroupCityNameToRoute when it does. The time checks read System.currentTimeMillis. Two of
 * them pass both sides through TimesUtils.getTimeInMillis before comparing, so the current time
 * and the bounds go through the same conversion.
 */
package com.taldator.main.util;

import android.text.TextUtils;

import com.taldator.main.util.route.RouteUtils;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.journey.Route;
import com.up.freetrip.domain.metadata.City;

import java.util.List;

public class LineHelpUtils {

    /**
     * 获取旅程页面每天的城市
     */
    public static String getDayCityString(Journey mJourney,int dayPosition){
        String cirtyNames = "";
        List<City> mCityName;
        List<Route> mRoutes = mJourney.getRoutes();
        // dayPosition must be a valid index into the journey's routes, because List.get throws for
        // any other value.
        Route mRoute = mRoutes.get(dayPosition);
        if(mRoute.getCity() == null){
            City goCity = RouteUtils.arrivedCity(mRoute, 100, mJourney);
            City backCity = RouteUtils.arrivedCity(mRoute, 101, mJourney);
            City middleCity = RouteUtils.arrivedCity(mRoute, 102, mJourney);
            mCityName = RouteUtils.getGroupCityName(goCity, middleCity, backCity);
        }
        else{
            mCityName = RouteUtils.getGroupCityNameToRoute(dayPosition, mJourney);
        }

        if(mCityName != null && mCityName.size() > 0){
            for(int i = 0; i < mCityName.size(); i++){
                City mCity = mCityName.get(i);
                if(mCity != null){
                    String mCityNames = mCity.getCityName();
                    if(!TextUtils.isEmpty(mCityNames)){
                        // Null cities and empty names are skipped. A dash follows each appended
                        // name unless its index is the last one, so [A, B, C] gives "A-B-C".
                        // Because the check uses the index, [A, B, null] gives "A-B-".
                        cirtyNames += mCityNames;

                        if(i != (mCityName.size() - 1) && !TextUtils.isEmpty(cirtyNames)){
                            cirtyNames += "-";
                        }
                    }
                }
            }
        }
        return cirtyNames;
    }

    /**
     * 判断当天是否在当前旅程内
     *
     * @param startTime 旅程出发时间
     * @param endTime 旅程结束时间
     * @return  true 在旅程内 ,false 不在旅程内
     */
    public static boolean judgeJourneyIsOngoing(long startTime, long endTime){
        long currentTime = TimesUtils.getTimeInMillis(System.currentTimeMillis());
        startTime = TimesUtils.getTimeInMillis(startTime);
        endTime = TimesUtils.getTimeInMillis(endTime);

        // Start is inclusive and end is exclusive. A current time equal to startTime counts as
        // ongoing, and one equal to endTime does not.
        if(currentTime >= startTime && currentTime <endTime){
            return true;
        }
        return false;
    }

    /**
     * 计算当前日期在旅程中排第几天
     *
     * @return 从 0 开始的天数, 旅程未开始时为 -1
     */
    public static int todayInJourneyHowDay(long startTime){
        long currentTime = TimesUtils.getTimeInMillis(System.currentTimeMillis());
        startTime = TimesUtils.getTimeInMillis(startTime);

        if(startTime <= currentTime){
            // Integer division by 86,400,000 ms counts whole elapsed days, so 36 hours after the
            // start gives 1. If the int cast wraps negative, the next check sends the result to
            // -1.
            int mDayCount = (int) ((currentTime-startTime)/(24*60*60*1000));
            if (mDayCount >= 0) {
                return mDayCount;
            }
        }

        return -1;
    }

    /**
     * 判断旅程的结束时间是否还未到
     *
     * @return  true 当前时间早于旅程结束时间,false 已到或已过结束时间
     */
    public static boolean judgeJourneyIsOverdue(long departureDate,int length){

        // length is in days, and 24L keeps the product in long arithmetic: length 3 adds
        // 259,200,000 ms. Unlike the two methods above, raw millis are compared here, with no
        // TimesUtils conversion.
        long endTime = departureDate+(length*24L*60*60*1000);
        long currentTime = System.currentTimeMillis();
        return currentTime < endTime;
    }
}
