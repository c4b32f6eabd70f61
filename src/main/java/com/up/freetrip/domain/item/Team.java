/*
 * Models one entry in a Line's team list: a checked flag, a departure date, two prices, departure
 * and return-arrival cities, day and night counts, and a list of TeamNode entries. Nullable
 * numeric fields come back as primitives, with -1 for "unset" and UNCHECKED for the flag. There is
 * no equals or hashCode override in this class, so teamId plays no part in equality here.
 */
package com.up.freetrip.domain.item;

import com.up.freetrip.domain.FreeTrip;
import com.up.freetrip.domain.metadata.City;

import java.util.List;

public class Team extends FreeTrip {
    public static final int UNCHECKED = 0;
    public static final int CHECKED = 1;

    /**
     * Primitive, so it is 0 until setTeamId is called.
     */
    private long teamId;

    //用户是否修改
    private Integer isChecked = UNCHECKED;

    //出发时间
    private Long departureDate;

    //采购价
    private Float originalPrice;

    //销售价
    private Float price;

    private City depCity;

    private City retArrCity;

    private Integer dayCount;

    private Integer nightCount;

    private List<TeamNode> nodes;


    public long getTeamId() {
        return teamId;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    /**
     * A null flag reads as UNCHECKED (0); the field also starts at UNCHECKED.
     */
    public int getIsChecked() {
        return isChecked == null ? UNCHECKED : isChecked;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    /**
     * Returns -1 when no departure date was set.
     */
    public long getDepartureDate() {
        return departureDate == null ? -1 : departureDate;
    }

    public void setDepartureDate(long departureDate) {
        this.departureDate = departureDate;
    }

    /**
     * Both price getters return -1 for a null value, so an actual -1 price cannot be told apart
     * from "unset".
     */
    public float getOriginalPrice() {
        return originalPrice == null ? -1 : originalPrice;
    }

    public void setOriginalPrice(float originalPrice) {
        this.originalPrice = originalPrice;
    }

    public float getPrice() {
        return price == null ? -1 : price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public City getDepCity() {
        return depCity;
    }

    public void setDepCity(City depCity) {
        this.depCity = depCity;
    }

    public City getRetArrCity() {
        return retArrCity;
    }

    public void setRetArrCity(City retArrCity) {
        this.retArrCity = retArrCity;
    }

    /**
     * dayCount and nightCount are stored separately, and nothing here relates one to the other.
     */
    public int getDayCount() {
        return dayCount == null ? -1 : dayCount;
    }

    public void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }

    public int getNightCount() {
        return nightCount == null ? -1 : nightCount;
    }

    public void setNightCount(int nightCount) {
        this.nightCount = nightCount;
    }

    /**
     * Returns the stored list reference itself, or null if none was set.
     */
    public List<TeamNode> getNodes() {
        return nodes;
    }

    public void setNodes(List<TeamNode> nodes) {
        this.nodes = nodes;
    }

}
