/*
 * Extends BaseOrder with what a local-play order carries beyond the base: the use date,
 * address-style contact fields and the visitor list. Every accessor stores and returns values
 * exactly as given, with no checks.
 */
package com.up.freetrip.domain.product.item.localplay;

import com.up.freetrip.domain.product.item.VisitorInfo;
import com.up.freetrip.domain.product.order.BaseOrder;

import java.util.List;

/**
 * 玩乐订单
 */
public class LocalPlayOrder extends BaseOrder {
    /**
     * 服务(使用)日期
     */
    private long useDate;

    /**
     * 地址
     */
    private String contactAddress;

    /**
     * 取货人及地址
     */
    private String contactPickupPeopleOrAddress;

    /**
     * 洒店名称及地址
     */
    private String contactHotelNameOrAddress;

    /**
     * Stored by reference and null until set; nothing here checks the list's size against a
     * product's needVisitorInfoAmount.
     */
    private List<VisitorInfo> visitorInfos;

    /**
     * useDate is a long that defaults to 0 when never set, and this class does not fix its unit.
     */
    public long getUseDate() {
        return useDate;
    }

    public void setUseDate(long useDate) {
        this.useDate = useDate;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public String getContactPickupPeopleOrAddress() {
        return contactPickupPeopleOrAddress;
    }

    public void setContactPickupPeopleOrAddress(String contactPickupPeopleOrAddress) {
        this.contactPickupPeopleOrAddress = contactPickupPeopleOrAddress;
    }

    public String getContactHotelNameOrAddress() {
        return contactHotelNameOrAddress;
    }

    public void setContactHotelNameOrAddress(String contactHotelNameOrAddress) {
        this.contactHotelNameOrAddress = contactHotelNameOrAddress;
    }

    public List<VisitorInfo> getVisitorInfos() {
        return visitorInfos;
    }

    public void setVisitorInfos(List<VisitorInfo> visitorInfos) {
        this.visitorInfos = visitorInfos;
    }
}
