/*
 * Collects everything submitted for one hotel order: stay dates, room and guest counts, prices
 * kept as strings, coupons, contact, invoice details, insurance, and room-rate data reused from
 * HotelTypeListResponseVo beans. Most booking setters return this for chaining, while the
 * rate-plan, bed, breakfast, invoice-detail, type and city setters return void, so a chain must
 * end at them. The public fields start as "" or 0, so they read as empty rather than null when
 * unset. The list setters store the caller's list itself, not a copy.
 */
package com.taldator.net.request.hotel;

import com.taldator.main.object.InvoiceParam;
import com.taldator.net.response.hotel.HotelTypeListResponseVo;

import java.io.Serializable;
import java.util.List;

public class SubmitHotelOrderRequestData implements Serializable {


    /**
     * Private booking fields start null and stay null unless set; counts such as rooms, adults and
     * babies are strings, so two rooms means the text "2", which this class does not check.
     */
    private String userId;
    private String hotelId;
    private String roomTypeId;
    private String ratePlanId;
    private String checkIn;
    private String checkOut;
    private String rooms;
    private String adults;
    private String babies;
    private String babiesAge;
    /**
     * The three prices are independent strings; nothing here derives one from another or checks
     * how they compare.
     */
    private String totalPrice;
    private String applyPayPrice; //支付的金额
    private String costPrice; //成本价
    /**
     * Holds HotelOrderDataItemCouponList entries and is kept apart from couponinfo below, which
     * holds HotelOrderDataItemCouponInfo entries; both lists are null until set.
     */
    private List<HotelOrderDataItemCouponList> couponlist;
    /**
     * Top-level string, distinct from the favormoney inside each coupon info entry; nothing here
     * sums the entries into it.
     */
    private String favormoney;
    private List<HotelOrderDataItemCouponInfo> couponinfo;
    private String specialRequirements;
    private HotelOrderDataItemContact contact;
    /**
     * HotelOrderDataItemCustomList is not imported, so it resolves within this package; the list
     * is stored by reference like the other lists.
     */
    private List<HotelOrderDataItemCustomList> customList;
    private String orderChn; // 订单的channel

    /**
        是否需要发票
     */
    private InvoiceParam invoice;

    /**
     * 取消政策对象数组
     */
    private List<HotelTypeListResponseVo.DataBean.CancellationPolicyListBean> CancellationPolicyList;

    /**
     * 订单来源
     */
    private String orderFrom;

    /**
     * 渠道从哪里走
     */
    private String channelIterm;
    /**
     * Single insurance block, null unless setInsurance is called; nothing in this class requires
     * it.
     */
    private HotelOrderDataItemInsurance insurance;


    /**
     * The rate-plan, occupancy, bed and breakfast fields from here to BedTypeName all have void
     * setters, so they cannot be chained after the fluent setters.
     */
    private String ratePlanName;
    /**
     * The capitalised field name differs from its bean property name, defaultOccupancy, so the key
     * written for it depends on whether a serializer reads fields or getters.
     */
    private String DefaultOccupancy; //	默认入住数
    private String MaxOccupancy; // 最大入住数
    private String BedType;
    private String BreakfastType;
    private String BreakfastTypeName;
    private String BedTypeName;

    /**
     * Reuses HotelTypeListResponseVo.DataBean.PriceListBean, which ties this request to that
     * response type; setPriceList returns this, unlike the neighbouring rate-plan setters.
     */
    private List<HotelTypeListResponseVo.DataBean.PriceListBean> PriceList;


    /**
     * Public and preset to "", so reading it before any assignment gives an empty string rather
     * than null.
     */
    public String TradeID="";       //订单ID

    public String Telnum="";       //电话

    public String Email="";       //邮箱

    /**
     * A primitive int, so it is 0 when never set.
     */
    public int type;


    /**
     * These invoice-detail strings are public and start as ""; each also has a getter and a void
     * setter that work on the same field.
     */
    public String Nsnum="";       //纳税人识别号
    public String CompanyAddress="";       //单位地址
    public String CompanyTel="";       //单位电话
    public String BankName="";       //开户银行
    public String BankNum="";       //银行账号

    /**
     * 发票的抬头
     */
    public String invoicetype="";

    /**
     * A title string that is separate from the InvoiceParam invoice object; nothing here keeps the
     * two in step.
     */
    public String invoicetitle="";

    /**
     * An int field distinct from the String invoiceItem below: getInvoieitem and getInvoiceItem
     * read different fields, which default to 0 and "" respectively.
     */
    public int invoieitem;

    /**
     * The amount is kept as text, for example "200.00", with no parsing here.
     */
    public String InvoiceMoney="";

    public String invoiceItem="";

    private String cityId;


    public String getUserId() {
        return userId;
    }

    /**
     * Fluent setter: it returns this, so calls chain, as in new
     * SubmitHotelOrderRequestData().setUserId("u1").setHotelId("h1").setRoomTypeId("r1").
     */
    public SubmitHotelOrderRequestData setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public List<HotelTypeListResponseVo.DataBean.PriceListBean> getPriceList() {
        return PriceList;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to that list show up in this
     * request.
     */
    public SubmitHotelOrderRequestData setPriceList(List<HotelTypeListResponseVo.DataBean.PriceListBean> priceList) {
        PriceList = priceList;
        return this;
    }

    public String getHotelId() {
        return hotelId;
    }

    public SubmitHotelOrderRequestData setHotelId(String hotelId) {
        this.hotelId = hotelId;
        return this;
    }

    public String getRoomTypeId() {
        return roomTypeId;
    }

    public SubmitHotelOrderRequestData setRoomTypeId(String roomTypeId) {
        this.roomTypeId = roomTypeId;
        return this;
    }

    public String getRatePlanId() {
        return ratePlanId;
    }

    public SubmitHotelOrderRequestData setRatePlanId(String ratePlanId) {
        this.ratePlanId = ratePlanId;
        return this;
    }

    public String getCheckIn() {
        return checkIn;
    }

    /**
     * Dates are plain strings; nothing here checks their format or that check-out falls after
     * check-in.
     */
    public SubmitHotelOrderRequestData setCheckIn(String checkIn) {
        this.checkIn = checkIn;
        return this;
    }

    public String getRatePlanName() {
        return ratePlanName;
    }

    /**
     * Returns void, so in a chain such as setCheckIn(a).setRatePlanName(b) this call must come
     * last; the same holds for every void setter below.
     */
    public void setRatePlanName(String ratePlanName) {
        this.ratePlanName = ratePlanName;
    }

    public String getDefaultOccupancy() {
        return DefaultOccupancy;
    }

    public void setDefaultOccupancy(String defaultOccupancy) {
        // Assigns without this. because the parameter name differs in case from the field.
        DefaultOccupancy = defaultOccupancy;
    }

    public String getMaxOccupancy() {
        return MaxOccupancy;
    }

    public void setMaxOccupancy(String maxOccupancy) {
        MaxOccupancy = maxOccupancy;
    }

    public String getBedType() {
        return BedType;
    }

    public void setBedType(String bedType) {
        BedType = bedType;
    }

    public String getBedTypeName() {
        return BedTypeName;
    }

    public void setBedTypeName(String bedTypeName) {
        BedTypeName = bedTypeName;
    }

    public String getBreakfastType() {
        return BreakfastType;
    }

    public void setBreakfastType(String breakfastType) {
        BreakfastType = breakfastType;
    }

    public String getBreakfastTypeName() {
        return BreakfastTypeName;
    }

    public void setBreakfastTypeName(String breakfastTypeName) {
        BreakfastTypeName = breakfastTypeName;
    }

    public String getCheckOut() {
        return checkOut;
    }

    public SubmitHotelOrderRequestData setCheckOut(String checkOut) {
        this.checkOut = checkOut;
        return this;
    }

    public String getRooms() {
        return rooms;
    }

    /**
     * Stored as text, so "0" or a negative count is accepted here unchanged.
     */
    public SubmitHotelOrderRequestData setRooms(String rooms) {
        this.rooms = rooms;
        return this;
    }

    public String getAdults() {
        return adults;
    }

    public SubmitHotelOrderRequestData setAdults(String adults) {
        this.adults = adults;
        return this;
    }

    public String getBabies() {
        return babies;
    }

    public SubmitHotelOrderRequestData setBabies(String babies) {
        this.babies = babies;
        return this;
    }

    public String getBabiesAge() {
        return babiesAge;
    }

    public SubmitHotelOrderRequestData setBabiesAge(String babiesAge) {
        this.babiesAge = babiesAge;
        return this;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public SubmitHotelOrderRequestData setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
        return this;
    }

    public String getApplyPayPrice() {
        return applyPayPrice;
    }

    public SubmitHotelOrderRequestData setApplyPayPrice(String applyPayPrice) {
        this.applyPayPrice = applyPayPrice;
        return this;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public SubmitHotelOrderRequestData setCostPrice(String costPrice) {
        this.costPrice = costPrice;
        return this;
    }

    public List<HotelOrderDataItemCouponList> getCouponlist() {
        return couponlist;
    }

    public SubmitHotelOrderRequestData setCouponlist(List<HotelOrderDataItemCouponList> couponlist) {
        this.couponlist = couponlist;
        return this;
    }

    public String getFavormoney() {
        return favormoney;
    }

    public SubmitHotelOrderRequestData setFavormoney(String favormoney) {
        this.favormoney = favormoney;
        return this;
    }

    public List<HotelOrderDataItemCouponInfo> getCouponinfo() {
        return couponinfo;
    }

    public SubmitHotelOrderRequestData setCouponinfo(List<HotelOrderDataItemCouponInfo> couponinfo) {
        this.couponinfo = couponinfo;
        return this;
    }

    public String getSpecialRequirements() {
        return specialRequirements;
    }

    public SubmitHotelOrderRequestData setSpecialRequirements(String specialRequirements) {
        this.specialRequirements = specialRequirements;
        return this;
    }

    public HotelOrderDataItemContact getContact() {
        return contact;
    }

    /**
     * Keeps the contact object by reference, so later setter calls on that contact also change
     * this request.
     */
    public SubmitHotelOrderRequestData setContact(HotelOrderDataItemContact contact) {
        this.contact = contact;
        return this;
    }

    public List<HotelOrderDataItemCustomList> getCustomList() {
        return customList;
    }

    public SubmitHotelOrderRequestData setCustomList(List<HotelOrderDataItemCustomList> customList) {
        this.customList = customList;
        return this;
    }

    public InvoiceParam getInvoice() {
        return invoice;
    }

    /**
     * Sets only the InvoiceParam object; the public invoice-detail strings are filled separately
     * through their own setters.
     */
    public SubmitHotelOrderRequestData setInvoice(InvoiceParam invoice) {
        this.invoice = invoice;
        return this;
    }

    public List<HotelTypeListResponseVo.DataBean.CancellationPolicyListBean> getCancellationPolicyList() {
        return CancellationPolicyList;
    }

    /**
     * The list is kept by reference, like PriceList.
     */
    public SubmitHotelOrderRequestData setCancellationPolicyList(List<HotelTypeListResponseVo.DataBean.CancellationPolicyListBean> cancellationPolicyList) {
        CancellationPolicyList = cancellationPolicyList;
        return this;
    }

    public String getOrderChn() {
        return orderChn;
    }

    public SubmitHotelOrderRequestData setOrderChn(String orderChn) {
        this.orderChn = orderChn;
        return this;
    }

    public String getOrderFrom() {
        return orderFrom;
    }

    public SubmitHotelOrderRequestData setOrderFrom(String orderFrom) {
        this.orderFrom = orderFrom;
        return this;
    }

    public String getChannelIterm() {
        return channelIterm;
    }

    public SubmitHotelOrderRequestData setChannelIterm(String channelIterm) {
        this.channelIterm = channelIterm;
        return this;
    }

    public HotelOrderDataItemInsurance getInsurance() {
        return insurance;
    }

    public SubmitHotelOrderRequestData setInsurance(HotelOrderDataItemInsurance insurance) {
        this.insurance = insurance;
        return this;
    }

    public String getTradeID() {
        return TradeID;
    }

    /**
     * Void setter for a public field, so assigning data.TradeID directly has the same effect;
     * passing null replaces the "" default with null.
     */
    public void setTradeID(String tradeID) {
        TradeID = tradeID;
    }

    public String getTelnum() {
        return Telnum;
    }

    public void setTelnum(String telnum) {
        Telnum = telnum;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNsnum() {
        return Nsnum;
    }

    public void setNsnum(String nsnum) {
        Nsnum = nsnum;
    }

    public String getCompanyAddress() {
        return CompanyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        CompanyAddress = companyAddress;
    }

    public String getCompanyTel() {
        return CompanyTel;
    }

    public void setCompanyTel(String companyTel) {
        CompanyTel = companyTel;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getBankNum() {
        return BankNum;
    }

    public void setBankNum(String bankNum) {
        BankNum = bankNum;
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

    public int getInvoieitem() {
        return invoieitem;
    }

    /**
     * Sets only the int field; the String invoiceItem keeps its value.
     */
    public void setInvoieitem(int invoieitem) {
        this.invoieitem = invoieitem;
    }

    public String getInvoiceMoney() {
        return InvoiceMoney;
    }

    public void setInvoiceMoney(String invoiceMoney) {
        InvoiceMoney = invoiceMoney;
    }

    public String getInvoiceItem() {
        return invoiceItem;
    }

    public void setInvoiceItem(String invoiceItem) {
        this.invoiceItem = invoiceItem;
    }

    public String getCityId() {
        return cityId;
    }

    /**
     * Void setter, so setCityId must come last in a chain of the fluent setters.
     */
    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

}
