/*
 * Splits a trip's total days among its city tours in proportion to a weight per city, which is the
 * city's day-tour count plus one. Afterwards it may move single days to the first and last city
 * when those cities are flagged as day-tour cities. calculateDayCount drives the work and writes
 * each CityTour.dayCount in place. The private helpers compute the weights, round each share and
 * pick the city that gives up a day.
 */
package com.elverex.freetrip.core.trip;

import com.elverex.freetrip.core.algorithm.sort.InsertSort;
import com.up.freetrip.trip.CityTour;

import java.util.LinkedList;
import java.util.List;

/**
 * 天数计算器
 */
public class DayCountCalculater {

    public DayCountCalculater() {

    }

    /**
     * 计算行程每个城市停留天数
     * @param dayCount 天数
     * @param cityTourList 行程列表
     */
    public void calculateDayCount(int dayCount,List<CityTour> cityTourList) {
        int[] dayTourCounts = getDayTourCounts(cityTourList);
        LinkedList<CityTour> cityTourListOrderedByDayTourCount =  InsertSort.insertSort(cityTourList, dayTourCounts, true);

        int leftDayCount = dayCount;
        int sumDayTourCount = getSumDayTourCount(cityTourList);
        for(CityTour cityTour:cityTourListOrderedByDayTourCount) {
            int cityDayTourCount = cityTour.city.getDayTourCount() + 1;
            float floatCityDayCount = leftDayCount * cityDayTourCount * 1.0f / sumDayTourCount;
            cityTour.dayCount = getDayCount(floatCityDayCount,leftDayCount);
            leftDayCount -= cityTour.dayCount;
            sumDayTourCount = sumDayTourCount - cityDayTourCount ;
        }

        // Rebalancing runs only with at least two cities and more days than cities. The head is
        // checked before the tail, so the tail sees any day the head has already taken.
        if(cityTourList.size() >= 2 && cityTourList.size() < dayCount) {
            CityTour headCityTour = cityTourList.get(0);
            verifyDayCount(headCityTour, cityTourList);

            CityTour tailCityTour = cityTourList.get(cityTourList.size()-1);
            verifyDayCount(tailCityTour, cityTourList);
        }
    }

    /**
     * 获取行程各个城市的权重
     * @param cityTourList
     * @return
     */
    private int[] getDayTourCounts(List<CityTour> cityTourList) {
        int size = cityTourList.size();
        int[] dayTourCounts = new int[size];
        for(int index = 0; index < size; index ++) {
            CityTour cityTour = cityTourList.get(index);
            // The +1 keeps a city whose day-tour count is zero from getting a zero weight and so a
            // zero share.
            dayTourCounts[index] = cityTour.city.getDayTourCount() + 1;
        }
        return dayTourCounts;
    }

    /**
     * 获取权重总和
     * @param cityTourList
     * @return
     */
    private int getSumDayTourCount(List<CityTour> cityTourList) {
        int dayTourCount = 0;
        for(CityTour cityTour: cityTourList) {
            dayTourCount += cityTour.city.getDayTourCount() + 1;
        }
        // Guards the division in calculateDayCount, which could only see a zero sum for an empty
        // list.
        dayTourCount = dayTourCount == 0 ? 1 : dayTourCount;//若总和为0，则认为是1
        return dayTourCount;
    }

    /**
     * 计算天数
     * @param cityFloatDayCount
     * @param maxDayCount 最大天数
     * @return
     */
    private int getDayCount(float cityFloatDayCount, int maxDayCount) {
        // Shares below one are raised to one day and other shares round half up, so 2.5 becomes 3.
        // The result is capped at the days still left, so it can be zero once the days run out.
        int dayCount = (cityFloatDayCount < 1.0f) ? 1 : Math.round(cityFloatDayCount);
        if(dayCount > maxDayCount) {
            dayCount = maxDayCount;
        }
        return dayCount;
    }

    /**
     * 校验天数
     * @param cityTour
     * @param cityTourList
     */
    private void verifyDayCount(CityTour cityTour, List<CityTour> cityTourList) {
        // Only a flagged city with at most one day is topped up. The donor must keep at least one
        // day, and a donor flagged exactly 1 must keep at least two, so a flag-1 donor with 2 days
        // is skipped.
        if(cityTour.city.getIsDaytourCity() != 0 && cityTour.dayCount <= 1) {
            CityTour cityTourWithMaxDays = findCityTourWithMaxDays(cityTourList, cityTour);
            if (cityTourWithMaxDays != null
                    && cityTourWithMaxDays.dayCount >= 2
                    && !(cityTourWithMaxDays.city.getIsDaytourCity() == 1 //去除最大天数为1日可玩城市的天数
                        && cityTourWithMaxDays.dayCount < 3)) {//防止可玩天数的城市的天数清零
                cityTourWithMaxDays.dayCount--;
                cityTour.dayCount++;
            }
        }
    }

    /**
     * 获取拥有最大天数的行程城市
     * @param cityTourList 城市列表
     * @param exceptCityTour 排除的城市
     * @return 拥有最大天数的城市
     */
    private CityTour findCityTourWithMaxDays(List<CityTour> cityTourList, CityTour exceptCityTour) {
        CityTour maxDatCountCityTour = null;
        for(CityTour cityTour: cityTourList) {
            // Exclusion compares city ids, so any other tour of the same city is skipped too. On
            // ties the first tour with the top count wins because the check is strict, and null is
            // returned when every tour is excluded.
            if(cityTour.city.getCityId() == exceptCityTour.city.getCityId()) {
                continue;
            }

            if(maxDatCountCityTour == null
                    || maxDatCountCityTour.dayCount < cityTour.dayCount) {
                maxDatCountCityTour = cityTour;
            }
        }
        return maxDatCountCityTour;
    }
}
