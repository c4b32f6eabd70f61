/*
 * Represents one entry in a Route's spot list: a Spot with start and end times, an order number, a
 * vehicle flag, a modification code and a TrafficRoute. Deprecated Traffic and nextSpotId fields
 * remain, each with its own accessors. Boxed fields read back as -1 for times and 0 for codes when
 * unset, and the primitive setters cannot return them to null.
 */
package com.up.freetrip.domain.journey;

import com.up.freetrip.domain.FreeTrip;
import com.up.freetrip.domain.poi.Spot;
import com.up.freetrip.domain.traffic.Traffic;
import com.up.freetrip.domain.traffic.TrafficRoute;

public class ScheduledSpot extends FreeTrip {
    public static final int MODIFY_NULL = 0; //是否已经修改（枚举值） 未修改
    public static final int MODIFY_ADD = 1; //是否已经修改（枚举值） 已增加
    public static final int MODIFY_UPDATE = 2; //是否已经修改（枚举值） 已更新
    public static final int MODIFY_DELETE = 3; //是否已经修改（枚举值） 已删除

    /**
     * isIncludeVehicle starts at NO_INCLUDE and its getter maps null to 0, so a spot reads as
     * including a vehicle only after INCLUDE is set.
     */
    public static final int INCLUDE = 1;//是否包含交通工具
    public static final int NO_INCLUDE = 0;//是否包含交通工具

    /**
     * A primitive long, so an id that was never assigned reads 0.
     */
    private long scheduledSpotId;
    private Long startTime;
    private Long endTime;
    private Integer sequenceNumber;//排序编号
    private Integer isIncludeVehicle = NO_INCLUDE;//是否包含交通工具

    private Spot spot;
    private Integer modify = 0;//是否被修改

    /**
     * traffic and trafficRoute are independent fields; setting one leaves the other as it was.
     */
    @Deprecated
    private Traffic traffic;

    private TrafficRoute trafficRoute;

    /**
     * getNextSpotId returns -1 when this is unset, the same sentinel the time getters use.
     */
    @Deprecated
    private Long nextSpotId;

    public long getScheduledSpotId() {
        return scheduledSpotId;
    }

    public void setScheduledSpotId(long scheduledSpotId) {
        this.scheduledSpotId = scheduledSpotId;
    }

    public long getStartTime() {
        // Returns -1 for null. Nothing here checks that endTime is after startTime, so any pair of
        // values is accepted.
        return startTime == null ? -1 : startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime == null ? -1 : endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }


    public Spot getSpot() {
        return spot;
    }

    public void setSpot(Spot spot) {
        this.spot = spot;
    }

    @Deprecated
    public long getNextSpotId() {
        return nextSpotId == null ? -1 : nextSpotId;
    }

    @Deprecated
    public void setNextSpotId(long nextSpotId) {
        this.nextSpotId = nextSpotId;
    }

    public int getSequenceNumber() {
        // Returns 0 when unset, which cannot be told apart from an explicit 0 position.
        return sequenceNumber == null ? 0 : sequenceNumber;
    }

    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }


    public int getModify() {
        // Starts at 0, and null also reads as 0, which equals MODIFY_NULL.
        return modify == null ? 0 : modify;
    }

    public void setModify(int modify) {
        this.modify = modify;
    }

    public int getIsIncludeVehicle() {
        return isIncludeVehicle == null ? 0 : isIncludeVehicle;
    }

    public void setIsIncludeVehicle(int isIncludeVehicle) {
        this.isIncludeVehicle = isIncludeVehicle;
    }

    @Deprecated
    public Traffic getTraffic() {
        return traffic;
    }

    @Deprecated
    public void setTraffic(Traffic traffic) {
        this.traffic = traffic;
    }

    public TrafficRoute getTrafficRoute() {
        return trafficRoute;
    }

    public void setTrafficRoute(TrafficRoute trafficRoute) {
        this.trafficRoute = trafficRoute;
    }
}
