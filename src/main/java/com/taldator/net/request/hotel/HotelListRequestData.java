/*
 * Holds a flat set of hotel list search values: paging, destination and city, stay dates, room and
 * guest counts, keywords, search time, a price range, level, facilities and sort order, all as
 * strings. Every field is independent and starts null, so a caller sets only the values it wants
 * to send and leaves the rest unset. No setter validates, parses or relates one field to another.
 */
package com.taldator.net.request.hotel;

public class HotelListRequestData {
    /**
     * page and pageSize are strings, so asking for page 2 with 20 per page means setting "2" and
     * "20"; nothing here checks that they parse as numbers or are positive.
     */
    private String page;
    private String pageSize;
    /**
     * destination_code and cityId are separate fields with different naming styles; setting one
     * never fills the other.
     */
    private String destination_code;
    private String cityId;
    private String checkIn;
    private String checkOut;
    /**
     * rooms and roomCount are two separate fields, and nothing here keeps them in step.
     */
    private String rooms;
    private String roomCount;
    private String adults;
    /**
     * babies and children are stored apart from babiesAge and childrenAge, and the age strings are
     * never checked against the counts.
     */
    private String babies;
    private String children;
    private String babiesAge;
    private String childrenAge;
    private String keywords;
    private String searchTime;
    /**
     * price, startPrice and endPrice are three unrelated strings; nothing enforces startPrice at
     * or below endPrice, or relates price to that range.
     */
    private String price;
    private String startPrice;
    private String endPrice;
    private String level;
    private String facilities;
    /**
     * orderBy is free text; nothing here limits it to particular values.
     */
    private String orderBy;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getDestination_code() {
        return destination_code;
    }

    public void setDestination_code(String destination_code) {
        this.destination_code = destination_code;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCheckIn() {
        return checkIn;
    }

    public void setCheckIn(String checkIn) {
        this.checkIn = checkIn;
    }

    public String getCheckOut() {
        return checkOut;
    }

    public void setCheckOut(String checkOut) {
        this.checkOut = checkOut;
    }

    public String getRooms() {
        return rooms;
    }

    public void setRooms(String rooms) {
        this.rooms = rooms;
    }

    public String getRoomCount() {
        return roomCount;
    }

    public void setRoomCount(String roomCount) {
        this.roomCount = roomCount;
    }

    public String getAdults() {
        return adults;
    }

    public void setAdults(String adults) {
        this.adults = adults;
    }

    public String getBabies() {
        return babies;
    }

    public void setBabies(String babies) {
        this.babies = babies;
    }

    public String getChildren() {
        return children;
    }

    public void setChildren(String children) {
        this.children = children;
    }

    public String getBabiesAge() {
        return babiesAge;
    }

    public void setBabiesAge(String babiesAge) {
        this.babiesAge = babiesAge;
    }

    public String getChildrenAge() {
        return childrenAge;
    }

    public void setChildrenAge(String childrenAge) {
        this.childrenAge = childrenAge;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getSearchTime() {
        return searchTime;
    }

    public void setSearchTime(String searchTime) {
        this.searchTime = searchTime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(String startPrice) {
        this.startPrice = startPrice;
    }

    public String getEndPrice() {
        return endPrice;
    }

    public void setEndPrice(String endPrice) {
        this.endPrice = endPrice;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getFacilities() {
        return facilities;
    }

    public void setFacilities(String facilities) {
        this.facilities = facilities;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }
}
