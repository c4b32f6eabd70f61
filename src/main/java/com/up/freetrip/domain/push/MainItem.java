/*
 * Describes one item attached to an owner: an item id, type and sequence, an owner id, type and
 * sequence, a time span, a count, a status, a keyword and a linked City and Country. State lives
 * only in its fields, filled either through the long constructor or through setters after the
 * empty constructor. Four wrapper fields are read back as primitives, with -1 in place of an unset
 * value, so readers of those four never see null.
 */
package com.up.freetrip.domain.push;

import com.up.freetrip.domain.FreeTrip;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Country;

public class MainItem extends FreeTrip {

    /**
     * Deprecated but still defined; 2050 does not collide with any other item type code here.
     */
    @Deprecated
    public static final int ITEM_TYPE_FLIGHT_TRIP = 2050;
    public static final int ITEM_TYPE_DAYTOUR = 2052;
    public static final int ITEM_TYPE_TICKET = 2053;
    public static final int ITEM_TYPE_PICKUP = 2054;
    public static final int ITEM_TYPE_INSURANCE = 2000;
    public static final int ITEM_TYPE_PHONE_CARD = 2001;
    public static final int ITEM_TYPE_VISA = 2002;
    public static final int ITEM_TYPE_WIFI = 2003;
    public static final int ITEM_TYPE_INS_MEIYA = 2004;
    public static final int ITEM_TYPE_INS_SHIDAI = 2005;
    public static final int ITEM_TYPE_INS_PINAN = 2006;
    public static final int ITEM_TYPE_HOTEL = 2051;
    public static final int ITEM_TYPE_JOURNEY = 3000;
    public static final int ITEM_TYPE_TOP_SPOT = 2100;
    public static final int ITEM_TYPE_TOP_THEME = 2110;

    /**
     * Status codes for the nullable status field; getStatus hands back null when nothing was set
     * rather than mapping to one of these.
     */
    public static final int STATUS_UNUSED = 0;
    public static final int STATUS_USED = 1;

    /**
     * Owner type codes reuse the 1000 range that other code sets in this package also use, such as
     * the API types, so a raw number only has meaning next to the field it came from.
     */
    public static final int OWNER_TYPE_JOURNEY = 1000;
    public static final int OWNER_TYPE_ROUTE = 1001;
    public static final int OWNER_TYPE_SC = 1002;

    /**
     * mainId is a primitive that neither constructor sets, so it stays 0 until setMainId is
     * called.
     */
    private long mainId;
    private Long ownerId;
    private Integer ownerType;
    private Integer ownerSeq;
    private long itemId;
    private int itemType;
    private int itemSeq;
    /**
     * startTime, endTime, count and createTime are wrappers so an unset value can be told apart;
     * their getters turn null into -1.
     */
    private Long startTime;
    private Long endTime;
    private Integer count;
    private Integer status;
    private Long createTime;
    private String keyWord;

    private City city;

    private Country country;

    public MainItem() {

    }

    /**
     * Assigns every field except mainId; the primitive time, count and status arguments are boxed,
     * so after this constructor those fields are never null and their getters return the passed
     * values, not -1.
     */
    public MainItem(Long ownerId, Integer ownerType, Integer ownerSeq,
                    long itemId, int itemType, int itemSeq, long startTime,
                    long endTime, int count, int status, long createTime, String keyWord,
                    City city, Country country) {
        this.ownerId = ownerId;
        this.ownerType = ownerType;
        this.ownerSeq = ownerSeq;
        this.itemId = itemId;
        this.itemType = itemType;
        this.itemSeq = itemSeq;
        this.startTime = startTime;
        this.endTime = endTime;
        this.count = count;
        this.status = status;
        this.createTime = createTime;
        this.keyWord = keyWord;
        this.city = city;
        this.country = country;
    }


    public long getMainId() {
        return mainId;
    }

    public void setMainId(long mainId) {
        this.mainId = mainId;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public Integer getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(Integer ownerType) {
        this.ownerType = ownerType;
    }

    public Integer getOwnerSeq() {
        return ownerSeq;
    }

    public void setOwnerSeq(Integer ownerSeq) {
        this.ownerSeq = ownerSeq;
    }

    public int getItemSeq() {
        return itemSeq;
    }

    public void setItemSeq(int itemSeq) {
        this.itemSeq = itemSeq;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public long getStartTime() {
        // Example: after new MainItem() this returns -1; after setStartTime(1500L) it returns
        // 1500. A stored -1 reads back the same as an unset value.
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

    public int getCount() {
        return count == null ? -1 : count;
    }

    /**
     * Unlike the other three setters behind a -1 getter, this takes an Integer, so setCount(null)
     * returns the field to unset and getCount yields -1 again.
     */
    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public long getCreateTime() {
        return createTime == null ? -1 : createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

}
