/*
 * Gathers everything about one hotel order into a single serializable bean: hotel and room
 * identity, stay dates, guest counts, prices, invoice and company billing details, contact data,
 * plus nested objects for trades, contract, rate, cancel policy and a list of custom items. Every
 * method only reads or writes one field, so nothing is validated, parsed or computed here, and the
 * fields are independent of each other. Counts and prices arrive and leave as strings, so callers
 * parse them themselves and must handle null or non-numeric text.
 */
package com.taldator.net.response.hotel.order;

import com.taldator.net.request.hotel.HotelOrderDataItemCustomList;
import com.taldator.net.response.hotel.HotelTypeListResponseVo;

import java.io.Serializable;
import java.util.List;

public class HotelOrderResponseData implements Serializable {

    /**
     * Standalone holder for a cancel charge between two dates, all three values kept as text;
     * being static, it can be created without an order instance.
     */
    public static class CancelPolicyBeanX {
        private String Date1;
        private String CancelCharge;
        private String Date2;

        public String getDate1() {
            return Date1;
        }

        public void setDate1(String Date1) {
            this.Date1 = Date1;
        }

        public String getCancelCharge() {
            return CancelCharge;
        }

        public void setCancelCharge(String CancelCharge) {
            this.CancelCharge = CancelCharge;
        }

        public String getDate2() {
            return Date2;
        }

        public void setDate2(String Date2) {
            this.Date2 = Date2;
        }
    }

    /**
     * Trades, ContractInfo, the rate and cancel-policy beans and the custom-list items must also
     * be Serializable at runtime, or Java serialization of this order throws
     * NotSerializableException once any of them is non-null.
     */
    private Trades trades;

    private String hotelId;

    private String hotelOuterId;

    private String hotelNameCn;

    private String hotelRoomName;

    /**
     * The money fields applyPayPrice, favormoney, totalPrice and invoiceMoney are plain strings,
     * and no arithmetic link between them is computed or checked here.
     */
    private String applyPayPrice;

    private String specialRequirements;

    private String orderChn;

    private String orderFrom;

    private String channelIterm;

    private String BankNum;

    private String Nsnum;

    private String favormoney;

    private String totalPrice;

    private String userId;

    /**
     * Counts are kept as text, for example rooms "2" and adults "3"; turning them into numbers is
     * up to the caller, and an empty or null value passes through unchanged.
     */
    private String rooms;

    private String CompanyTel;

    private String type;

    private String invoicetitle;

    private String Telnum;

    private String invoiceitem;

    private String BankName;

    private String Email;

    private String adults;

    private String babies;

    /**
     * Stored as one string, so any format for listing several ages is set by whoever fills it, not
     * by this class.
     */
    private String babiesAge;

    private String CompanyAddress;

    private ContractInfo contractInfo;

    /**
     * Check-in and check-out are text with no ordering check, so a check-out earlier than check-in
     * is stored as given.
     */
    private String checkIn;

    private String checkOut;

    private String invoiceMoney;

    private String invoicetype;

    private String cityID;

    /**
     * Kept as text exactly as received; no clock or time zone is applied here.
     */
    private String serverTime;

    public Trades getTrades() {
        return trades;
    }

    public void setTrades(Trades trades) {
        this.trades = trades;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    /**
     * The cancel policy and rate info reuse nested bean types from HotelTypeListResponseVo, so
     * changing those beans changes the shape of this order too.
     */
    private HotelTypeListResponseVo.DataBean.CancelPolicyBean cancelPolicy;

    private List<HotelOrderDataItemCustomList> customList;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCityID() {
        return cityID;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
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

    public String getBabiesAge() {
        return babiesAge;
    }

    public void setBabiesAge(String babiesAge) {
        this.babiesAge = babiesAge;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getFavormoney() {
        return favormoney;
    }

    public void setFavormoney(String favormoney) {
        this.favormoney = favormoney;
    }

    public String getApplyPayPrice() {
        return applyPayPrice;
    }

    public void setApplyPayPrice(String applyPayPrice) {
        this.applyPayPrice = applyPayPrice;
    }

    public String getHotelId() {
        return hotelId;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public String getHotelOuterId() {
        return hotelOuterId;
    }

    public void setHotelOuterId(String hotelOuterId) {
        this.hotelOuterId = hotelOuterId;
    }

    public String getHotelNameCn() {
        return hotelNameCn;
    }

    public void setHotelNameCn(String hotelNameCn) {
        this.hotelNameCn = hotelNameCn;
    }

    public String getHotelRoomName() {
        return hotelRoomName;
    }

    public void setHotelRoomName(String hotelRoomName) {
        this.hotelRoomName = hotelRoomName;
    }

    private HotelTypeListResponseVo.DataBean.RateInfoBean rateInfo;

    public HotelTypeListResponseVo.DataBean.RateInfoBean getRateInfo() {
        return rateInfo;
    }

    public void setRateInfo(HotelTypeListResponseVo.DataBean.RateInfoBean rateInfo) {
        this.rateInfo = rateInfo;
    }

    public String getSpecialRequirements() {
        return specialRequirements;
    }

    public void setSpecialRequirements(String specialRequirements) {
        this.specialRequirements = specialRequirements;
    }

    public ContractInfo getContractInfo() {
        return contractInfo;
    }

    /**
     * Stores the given object itself, so later edits to it are visible through getContractInfo.
     */
    public void setContractInfo(ContractInfo mContractInfo) {
        this.contractInfo = mContractInfo;
    }

    /**
     * Returns the stored bean, or null if setCancelPolicy was never called.
     */
    public HotelTypeListResponseVo.DataBean.CancelPolicyBean getCancelPolicy() {
        return cancelPolicy;
    }

    public void setCancelPolicy(HotelTypeListResponseVo.DataBean.CancelPolicyBean cancelPolicy) {
        this.cancelPolicy = cancelPolicy;
    }

    public String getOrderChn() {
        return orderChn;
    }

    public void setOrderChn(String orderChn) {
        this.orderChn = orderChn;
    }

    public String getOrderFrom() {
        return orderFrom;
    }

    public void setOrderFrom(String orderFrom) {
        this.orderFrom = orderFrom;
    }

    public String getChannelIterm() {
        return channelIterm;
    }

    public void setChannelIterm(String channelIterm) {
        this.channelIterm = channelIterm;
    }

    public String getInvoicetype() {
        return invoicetype;
    }

    public void setInvoicetype(String invoicetype) {
        this.invoicetype = invoicetype;
    }

    public String getInvoicetitle() {
        return invoicetitle;
    }

    public void setInvoicetitle(String invoicetitle) {
        this.invoicetitle = invoicetitle;
    }

    public String getInvoiceitem() {
        return invoiceitem;
    }

    public void setInvoiceitem(String invoiceitem) {
        this.invoiceitem = invoiceitem;
    }

    public String getTelnum() {
        return Telnum;
    }

    /**
     * Parameter names match the capitalized fields, so the this. prefix is what makes these
     * setters write the field instead of reassigning the parameter.
     */
    public void setTelnum(String Telnum) {
        this.Telnum = Telnum;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getNsnum() {
        return Nsnum;
    }

    public void setNsnum(String Nsnum) {
        this.Nsnum = Nsnum;
    }

    public String getCompanyAddress() {
        return CompanyAddress;
    }

    public void setCompanyAddress(String CompanyAddress) {
        this.CompanyAddress = CompanyAddress;
    }

    public String getCompanyTel() {
        return CompanyTel;
    }

    public void setCompanyTel(String CompanyTel) {
        this.CompanyTel = CompanyTel;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String BankName) {
        this.BankName = BankName;
    }

    public String getBankNum() {
        return BankNum;
    }

    public void setBankNum(String BankNum) {
        this.BankNum = BankNum;
    }

    /**
     * A free string; its allowed values are neither defined nor checked here.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getInvoiceMoney() {
        return invoiceMoney;
    }

    public void setInvoiceMoney(String invoiceMoney) {
        this.invoiceMoney = invoiceMoney;
    }

    public List<HotelOrderDataItemCustomList> getCustomList() {
        return customList;
    }

    /**
     * Keeps the caller's list reference, not a copy, so adding or removing items later changes
     * what getCustomList returns; null is stored as is.
     */
    public void setCustomList(List<HotelOrderDataItemCustomList> customList) {
        this.customList = customList;
    }
}
