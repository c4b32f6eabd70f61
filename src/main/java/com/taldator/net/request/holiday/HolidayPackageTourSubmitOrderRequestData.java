package com.taldator.net.request.holiday;

import com.taldator.bean.HolidayNextItemClickBean;
import com.taldator.net.response.holiday.Contact;
import com.taldator.net.response.holiday.Insinfo;
import com.taldator.net.response.holiday.Invoice;
import com.taldator.net.response.holiday.PreferInfo;
import com.taldator.net.response.holiday.Transports;
import com.taldator.net.response.holiday.TravellerInfo;
import com.taldator.net.response.holiday.UpgradeRoom;

import java.io.Serializable;
import java.util.List;

/**
 * Package-tour order payload. Unlike the free-tour one, it has no paymode, hotel, room or coupon
 * fields, and it adds preferInfo.
 */
public class HolidayPackageTourSubmitOrderRequestData implements Serializable {

    /**
     * uid has no default and stays null until set, unlike utm_source and utm_term.
     */
    public String uid;
    public String utm_source = "834";
    public String utm_term = "Android";
    /**
     * 预订渠道编号	是		是
     */
    public String chane_iterm = "";
    /**
     * 预订来源   是	name	否
     */
    public String orderFrom = "12";

    /**
     * productID, prices and dates start null here, not empty as in the free-tour payload.
     */
    public String productID;
    /**
     * 订单款额	是		是
     */
    public String totalPrice;
    /**
     * 应付款额		是		是
     */
    public String shouldPay;

    /**
     * 优惠费用	是		是
     */
    public String favMoney;


    /**
     * 使用日期，yyyy-MM-dd	是		是
     */
    public String useDate;
    /**
     * 返程日期，yyyy-MM-dd		是		是
     */
    public String backDate;
    /**
     * 保险类型	是		是
     */
    public String insuranceType;
    /**
     * 保险信息	是		是
     */
    public List<Insinfo> insinfo;



    /**
     *附加项 列表
     */
    public List<HolidayNextItemClickBean.RExtBean> extProductsList;

    /**
     * 旅游路线其他服务
     */
    public List<OtherService> otherService;

    /**
     * 交通数据
     */
    public List<Transports> transport;

    /**
     * 联系人信息
     */
    public Contact contact;

    /**
     * 入住人及证件信息
     */
    public TravellerInfo travellerInfo;

    /**
     * 是否 使用升舱
     */
    public UpgradeRoom upgradeRoom;

    /**
     * 是否开发票信息	是	是
     */
    public Invoice invoice;

    /**
     * 优选服务信息	是	是
     */
    public PreferInfo preferInfo;

}
