/*
 * Holds one route of a Journey: its city, date and total time and cost, text, order number and its
 * list of ScheduledSpot entries. The nullable time and cost fields read back as -1, and
 * sequenceNumber as 0, when unset. The setters take primitives, so they cannot restore null.
 */
package com.up.freetrip.domain.journey;

import com.up.freetrip.domain.FreeTrip;
import com.up.freetrip.domain.metadata.City;

import java.util.List;

/**
 * Des: 城市路线，包含按顺序排列的多个景点安排。
 */
public class Route extends FreeTrip {

    /**
     * These are the same values as in Journey and ScheduledSpot. modify starts at MODIFY_NULL and
     * getModify maps null to 0, so a route reads as unmodified until it is set.
     */
    public static final int MODIFY_NULL = 0; //是否已经修改（枚举值） 未修改
    public static final int MODIFY_ADD = 1; //是否已经修改（枚举值） 已增加
    public static final int MODIFY_UPDATE = 2; //是否已经修改（枚举值） 已更新
    public static final int MODIFY_DELETE = 3; //是否已经修改（枚举值） 已删除


    /**
     * A primitive long, so an id that was never assigned reads 0 rather than -1.
     */
    private long routeId;
    private Long dateTime;
    private Long totalTime;
    private Float totalCost;
    private String word;
    private String overView;
    private Integer sequenceNumber;//排序编号
    private Integer modify = 0;//是否被修改
    private City city;
    /**
     * The list is kept by reference. setScheduledSpots stores the caller's list and
     * getScheduledSpots returns that same object, so reordering it in place changes the route.
     */
    private List<ScheduledSpot> scheduledSpots;

    public long getRouteId() {
        return routeId;
    }

    public void setRouteId(long routeId) {
        this.routeId = routeId;
    }

    public long getTotalTime() {
        // Returns -1 for a null totalTime. The total is stored as given and not computed from the
        // scheduled spots.
        return totalTime == null ? -1 : totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public long getDateTime() {
        return dateTime == null ? -1 : dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public float getTotalCost() {
        // The int -1 is widened to -1.0f, so a cost stored as -1 reads the same as no cost.
        return totalCost == null ? -1 : totalCost;
    }

    public void setTotalCost(float totalCost) {
        this.totalCost = totalCost;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getOverView() {
        return overView;
    }

    public void setOverView(String overView) {
        this.overView = overView;
    }

    public List<ScheduledSpot> getScheduledSpots() {
        return scheduledSpots;
    }

    public void setScheduledSpots(List<ScheduledSpot> scheduledSpots) {
        this.scheduledSpots = scheduledSpots;
    }

    public int getSequenceNumber() {
        return sequenceNumber == null ? 0 : sequenceNumber;
    }

    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public int getModify() {
        return modify == null ? 0 : modify;
    }

    public void setModify(int modify) {
        this.modify = modify;
    }
}
