/*
 * Holds one sub-order as a plain serializable bean with no logic, validation or conversion: each
 * field is read and replaced through its own getter and setter. Most values, flags and counts
 * included, are kept as strings exactly as given, and six object-typed fields hold further nested
 * details. The sub-order points back to its parent through mainOrderId and mainOrderCreateTime.
 * Some setters return the instance so calls can chain, while others return void, so a chain must
 * stop before the first void setter.
 */
package com.taldator.net.response;

import java.io.Serializable;

/**
 * Java serialization of an instance also writes each non-null nested object, because every field
 * here is non-transient. So TicketExtra, PhotoExtra, JiesongjiExtra, Yiriyou, FlightInfo and
 * InsuranceInfo must be Serializable whenever they are set.
 */
public class ChannelSubOrder implements Serializable {

    /**
     * Identifies this sub-order; the parent order is referenced separately through mainOrderId, so
     * the two ids are not interchangeable.
     */
    private String subOrderId;
    private String type;
    private String status;
    private String productName;
    private String img;
    private String useDate;
    private String commentcount;
    private String productId;
    private String cityImg;
    private String showWifiUrl;
    private TicketExtra ticketExtra;
    private String cityId;
    private String cityNameCn;
    private String cityNameEn;

    /**
     * CastTimes, Begin, End, IsPostPayOrder, CastOrderTime, ElecApplyStatus and BeElecApply keep a
     * capital first letter, while their getters follow bean naming. A tool that reads fields sees
     * CastTimes, but one that reads getters sees castTimes, so keep both spellings if anything
     * maps these values by name.
     */
    private String CastTimes;//订单游玩天数
    private String Begin;//订单游玩开始日期
    private String End;//订单游玩结束日期

    private PhotoExtra photoExtra;

    /**
     * Every field stays null until its setter is called, since only the default constructor
     * exists.
     */
    private String mainOrderId;
    private String mainOrderCreateTime;

    private JiesongjiExtra jiesongjiExtra;

    private Yiriyou yiriyou;
    private String visa_type; //0:团签 1：领区受理 2：自选
    private String isMakeoutPassengerInfo;
    private String countryCode;//国家code

    private String extraName;//app展示的对应extra名字

    private String IsPostPayOrder;

    private String fillFinish;

    private String CastOrderTime;//游玩时间


    private String ElecApplyStatus;
    private String BeElecApply;


    private String refundStatus;
    private String shouldPay;//是否支付未支付=0，已支付=1，已完成=2

    private String isEnterLobby;

    private FlightInfo flightExtra;

    private InsuranceInfo insuranceExtra;
    /**
     * isNorveniaCard, isThirdOrder, isEnterLobby and the other "is" fields are strings, not
     * booleans, so test their text and allow for null.
     */
    private String isNorveniaCard;
    private String isThirdOrder;

    public String getIsEnterLobby() {
        return isEnterLobby;
    }

    /**
     * Returns this so calls can chain, e.g. new
     * ChannelSubOrder().setIsEnterLobby(a).setCastTimes(b); such a chain must end before any
     * setter that returns void.
     */
    public ChannelSubOrder setIsEnterLobby(String isEnterLobby) {
        this.isEnterLobby = isEnterLobby;

        return this;
    }

    public String getCastTimes() {
        return CastTimes;
    }

    /**
     * No this. is needed because the parameter castTimes differs in case from the field CastTimes.
     * Renaming the parameter to CastTimes would make this assignment write the parameter to itself
     * and leave the field unchanged.
     */
    public ChannelSubOrder setCastTimes(String castTimes) {
        CastTimes = castTimes;

        return this;
    }

    public String getBegin() {
        return Begin;
    }

    public ChannelSubOrder setBegin(String begin) {
        Begin = begin;

        return this;
    }

    public String getEnd() {
        return End;
    }

    public ChannelSubOrder setEnd(String end) {
        End = end;

        return this;
    }

    public String getIsPostPayOrder() {
        return IsPostPayOrder;
    }

    public ChannelSubOrder setIsPostPayOrder(String isPostPayOrder) {
        IsPostPayOrder = isPostPayOrder;

        return this;
    }

    public String getFillFinish() {
        return fillFinish;
    }

    public String getBeElecApply() {
        return BeElecApply;
    }

    /**
     * Unlike the fluent setters nearby, setBeElecApply and setElecApplyStatus return void, so they
     * cannot appear inside a call chain.
     */
    public void setBeElecApply(String beElecApply) {
        BeElecApply = beElecApply;
    }

    public String getElecApplyStatus() {
        return ElecApplyStatus;
    }

    public String getCastOrderTime() {
        return CastOrderTime;
    }

    public ChannelSubOrder setCastOrderTime(String castOrderTime) {
        CastOrderTime = castOrderTime;

        return this;
    }

    public void setElecApplyStatus(String elecApplyStatus) {
        ElecApplyStatus = elecApplyStatus;
    }

    public ChannelSubOrder setFillFinish(String fillFinish) {
        this.fillFinish = fillFinish;

        return this;
    }

    public String getCityImg() {
        return cityImg;
    }

    public ChannelSubOrder setCityImg(String cityImg) {
        this.cityImg = cityImg;

        return this;
    }

    public String getMainOrderId() {
        return mainOrderId;
    }

    public ChannelSubOrder setMainOrderId(String mainOrderId) {
        this.mainOrderId = mainOrderId;

        return this;
    }

    public String getMainOrderCreateTime() {
        return mainOrderCreateTime;
    }

    public ChannelSubOrder setMainOrderCreateTime(String mainOrderCreateTime) {
        this.mainOrderCreateTime = mainOrderCreateTime;

        return this;
    }

    public String getCityId() {
        return cityId;
    }

    public ChannelSubOrder setCityId(String cityId) {
        this.cityId = cityId;

        return this;
    }

    public String getCityNameCn() {
        return cityNameCn;
    }

    public ChannelSubOrder setCityNameCn(String cityNameCn) {
        this.cityNameCn = cityNameCn;

        return this;
    }

    public String getCityNameEn() {
        return cityNameEn;
    }

    public ChannelSubOrder setCityNameEn(String cityNameEn) {
        this.cityNameEn = cityNameEn;

        return this;
    }

    public PhotoExtra getPhotoExtra() {
        return photoExtra;
    }

    /**
     * Stores the reference it is given, so later changes made to that PhotoExtra object show
     * through getPhotoExtra as well.
     */
    public void setPhotoExtra(PhotoExtra photoExtra) {
        this.photoExtra = photoExtra;
    }

    public String getUseDate() {
        return useDate;
    }

    public void setUseDate(String useDate) {
        this.useDate = useDate;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public TicketExtra getTicketExtra() {
        return ticketExtra;
    }

    public void setTicketExtra(TicketExtra ticketExtra) {
        this.ticketExtra = ticketExtra;
    }

    public JiesongjiExtra getJiesongjiExtra() {
        return jiesongjiExtra;
    }

    public void setJiesongjiExtra(JiesongjiExtra jiesongjiExtra) {
        this.jiesongjiExtra = jiesongjiExtra;
    }

    public Yiriyou getYiriyou() {
        return yiriyou;
    }

    public void setYiriyou(Yiriyou yiriyou) {
        this.yiriyou = yiriyou;
    }

    /**
     * type is free text; the setter keeps any value, null included, and nothing here checks it
     * against a set of allowed values.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVisa_type() {
        return visa_type;
    }

    public void setVisa_type(String visa_type) {
        this.visa_type = visa_type;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSubOrderId() {
        return subOrderId;
    }

    public void setSubOrderId(String subOrderId) {
        this.subOrderId = subOrderId;
    }

    /**
     * The count is kept as a string, so it must be parsed before any arithmetic, and
     * Integer.parseInt throws NumberFormatException on null or non-numeric text.
     */
    public String getCommentcount() {
        return commentcount;
    }

    public void setCommentcount(String commentcount) {
        this.commentcount = commentcount;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getShowWifiUrl() {
        return showWifiUrl;
    }

    public void setShowWifiUrl(String showWifiUrl) {
        this.showWifiUrl = showWifiUrl;
    }

    public String getExtraName() {
        return extraName;
    }

    public void setExtraName(String extraName) {
        this.extraName = extraName;
    }

    public String getIsMakeoutPassengerInfo() {
        return isMakeoutPassengerInfo;
    }

    public void setIsMakeoutPassengerInfo(String isMakeoutPassengerInfo) {
        this.isMakeoutPassengerInfo = isMakeoutPassengerInfo;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public InsuranceInfo getInsuranceExtra() {
        return insuranceExtra;
    }

    public void setInsuranceExtra(InsuranceInfo insuranceExtra) {
        this.insuranceExtra = insuranceExtra;
    }

    public String getIsNorveniaCard() {
        return isNorveniaCard;
    }

    public void setIsNorveniaCard(String isNorveniaCard) {
        this.isNorveniaCard = isNorveniaCard;
    }

    public String getIsThirdOrder() {
        return isThirdOrder;
    }

    public void setIsThirdOrder(String isThirdOrder) {
        this.isThirdOrder = isThirdOrder;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    /**
     * Returns the raw string; comparing the text avoids the NumberFormatException that parsing
     * would throw on null or empty input.
     */
    public String getShouldPay() {
        return shouldPay;
    }

    public void setShouldPay(String shouldPay) {
        this.shouldPay = shouldPay;
    }

    /**
     * Returns the FlightInfo held under the name flightExtra; the field and accessor names end in
     * Extra even though the type is FlightInfo.
     */
    public FlightInfo getFlightExtra() {
        return flightExtra;
    }

    public void setFlightExtra(FlightInfo flightExtra) {
        this.flightExtra = flightExtra;
    }
}
