/*
 * Public mutable payload for an expense-detail query. Every count and id is a String. Several
 * fields default to "0", and rooms defaults to "1", so an unset value is sent as that text instead
 * of null. The lists of BaoXianData, OtherService, DanXiangData, TransportData and RExtBean stay
 * null until the caller fills them.
 */
package com.taldator.net.request.holiday;

import com.taldator.bean.HolidayNextItemClickBean;

import java.io.Serializable;
import java.util.List;

public class ExpenseDetailRequestData implements Serializable {
    public String productId;

    /**
     * 订单类型，T-自由行，V-跟团游
     */
    public String productType;
    /**
     * 成人个数
     */
    public String adultNum;

    /**
     * Defaults to "0", unlike adultNum and childNum, which stay null unless set.
     */
    public String oldNum = "0";

    /**
     * 儿童个数
     */
    public String childNum;

    /**
     * 用户出行时的设备号，需加密
     */
    public String channelType;

    /**
     * 订单使用日期，yyyy-MM-dd
     */
    public String useDate;

    /**
     * 跟团游组团ID
     */
    public String voyageGroupId = "0";

    /**
     * Each entry is a BaoXianData; the list is null, not empty, when no entries were added.
     */
    public List<BaoXianData> baoxian;

    /**
     * 其他服务列表
     */
    public List<OtherService> otherService;

    /**
     * 酒店附加项
     */
    public List<DanXiangData> danxiang;
    /**
     * The hotel and room fields default to "0", while rooms defaults to "1", so a request with no
     * room choice still carries one room.
     */
    public String hotelId = "0";
    public String roomId = "0";
    public String upgradeRoomCount = "0";
    public String rooms = "1";
    public String upgradeRoomId = "0";


    /**
     机票附加项
     */
    public List<TransportData> transport;
    public List<HolidayNextItemClickBean.RExtBean> extProductsList;
}
