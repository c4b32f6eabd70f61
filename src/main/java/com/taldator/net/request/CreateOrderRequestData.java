package com.taldator.net.request;

import com.taldator.main.object.InvoiceParam;
import com.taldator.net.parent.request.RequestVo;

import java.util.ArrayList;

public class CreateOrderRequestData extends RequestVo {

    /**
     * The public invoice fields below can be read and written directly as well as through their
     * accessors, and neither path checks the values.
     */
    public String invoicetitle;//增票发票抬头
    public String Telnum;//普票联系人电话
    public String Email;//发票邮寄地址邮箱
    public String invoicetype;
    public String CompanyAddress;//公司地址
    public String CompanyTel;//公司电话
    public String BankName;//开户行名称
    public String BankNum;//银行账号
    public String InvoiceMoney;//发票金额
    /**
     * Plain int, so it stays 0 until set or setInvoieitem assigns it.
     */
    public int invoieitem;//发票项目
    /**
     * Also an int that defaults to 0; set copies it from InvoiceParam.getType().
     */
    public int type;
    public String Nsnum;//纳税人识别号
    /**
     * TradeID and trade_id are separate fields with separate accessors, and writing one leaves the
     * other unchanged. Callers must fill whichever one the request needs.
     */
    public String TradeID;
    /**
     * Private fields from here down are reached only through their getters and setters.
     */
    private String packge_id;
    private String products_id;
    private String travel_date;
    /**
     * The insurance fields, price and day count included, are all plain strings, so nothing here
     * parses or validates them.
     */
    private String insurance_id;
    private String insurance_name;
    private String insurance_price;
    private String insurance_day;
    private String insurance_start;
    private String trade_id;
    private String contact_id;
    private String order_id;
    private String insurance_prod_name;
    /**
     * Held by reference: setTraveler stores the caller's list itself, so later changes to that
     * list show up in this request.
     */
    private ArrayList<TravelerInfo> traveler;//游客信息
    /**
     * A single contact object, also stored by reference.
     */
    private ContactInfo contact;//联系人信息
    private String delivery_type;
    private String is_work_area;
    private String channel;

    private String country_code;//国家code
    private String account_id;
    /**
     * invoice and invoice_title are distinct from invoicetype and invoicetitle above, and
     * set(InvoiceParam) does not fill them.
     */
    private String invoice;
    private String invoice_title;
    /**
     * The traveller count is kept as text rather than a number.
     */
    private  String travelerNumber;  //出游人数
    /**
     * Coupon details sent with the order; nothing in this class fills it, so it stays null unless
     * setCouponInfo is called.
     */
    private MyCouponDataRequest CouponInfo;

    public String getTradeID() {
        return TradeID;
    }

    /**
     * Returns this so invoice setters can be chained, e.g. data.setTradeID(id).setType(1). The
     * setters from setPackge_id onward return void and end a chain.
     */
    public CreateOrderRequestData setTradeID(String tradeID) {
        TradeID = tradeID;
        return this;
    }

    public String getTelnum() {
        return Telnum;
    }

    public CreateOrderRequestData setTelnum(String telnum) {
        Telnum = telnum;
        return this;
    }

    public String getEmail() {
        return Email;
    }

    public CreateOrderRequestData setEmail(String email) {
        Email = email;
        return this;
    }

    /**
     * Returns 0 when neither set nor setType has been called.
     */
    public int getType() {
        return type;
    }

    public CreateOrderRequestData setType(int type) {
        this.type = type;
        return this;
    }

    public String getNsnum() {
        return Nsnum;
    }

    public CreateOrderRequestData setNsnum(String nsnum) {
        Nsnum = nsnum;
        return this;
    }

    public String getCompanyAddress() {
        return CompanyAddress;
    }

    public CreateOrderRequestData setCompanyAddress(String companyAddress) {
        CompanyAddress = companyAddress;
        return this;
    }

    public String getCompanyTel() {
        return CompanyTel;
    }

    public CreateOrderRequestData setCompanyTel(String companyTel) {
        CompanyTel = companyTel;
        return this;
    }

    public String getBankName() {
        return BankName;
    }

    public CreateOrderRequestData setBankName(String bankName) {
        BankName = bankName;
        return this;
    }

    public String getBankNum() {
        return BankNum;
    }

    public CreateOrderRequestData setBankNum(String bankNum) {
        BankNum = bankNum;
        return this;
    }

    public String getInvoicetype() {
        return invoicetype;
    }

    public CreateOrderRequestData setInvoicetype(String invoicetype) {
        this.invoicetype = invoicetype;
        return this;
    }

    public String getInvoicetitle() {
        return invoicetitle;
    }

    public CreateOrderRequestData setInvoicetitle(String invoicetitle) {
        this.invoicetitle = invoicetitle;
        return this;
    }

    public int getInvoieitem() {
        return invoieitem;
    }

    public CreateOrderRequestData setInvoieitem(int invoieitem) {
        this.invoieitem = invoieitem;
        return this;
    }

    public String getInvoiceMoney() {
        return InvoiceMoney;
    }

    public CreateOrderRequestData setInvoiceMoney(String invoiceMoney) {
        InvoiceMoney = invoiceMoney;
        return this;
    }

    public String getPackge_id() {
        return packge_id;
    }

    public void setPackge_id(String packge_id) {
        this.packge_id = packge_id;
    }

    public String getTravelerNumber() {
        return travelerNumber;
    }

    public void setTravelerNumber(String travelerNumber) {
        this.travelerNumber = travelerNumber;
    }

    public String getProducts_id() {
        return products_id;
    }

    public void setProducts_id(String products_id) {
        this.products_id = products_id;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getInsurance_prod_name() {
        return insurance_prod_name;
    }

    public void setInsurance_prod_name(String insurance_prod_name) {
        this.insurance_prod_name = insurance_prod_name;
    }

    public String getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(String delivery_type) {
        this.delivery_type = delivery_type;
    }

    public String getIs_work_area() {
        return is_work_area;
    }

    public void setIs_work_area(String is_work_area) {
        this.is_work_area = is_work_area;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public String getInvoice_title() {
        return invoice_title;
    }

    public void setInvoice_title(String invoice_title) {
        this.invoice_title = invoice_title;
    }


    public ArrayList<TravelerInfo> getTraveler() {
        return traveler;
    }

    /**
     * Stores the given list without copying; a null list is accepted and kept.
     */
    public void setTraveler(ArrayList<TravelerInfo> traveler) {
        this.traveler = traveler;
    }

    public ContactInfo getContact() {
        return contact;
    }

    public void setContact(ContactInfo contact) {
        this.contact = contact;
    }

    public String getTravel_date() {
        return travel_date;
    }

    public void setTravel_date(String travel_date) {
        this.travel_date = travel_date;
    }

    public String getInsurance_id() {
        return insurance_id;
    }

    public void setInsurance_id(String insurance_id) {
        this.insurance_id = insurance_id;
    }

    public String getInsurance_name() {
        return insurance_name;
    }

    public void setInsurance_name(String insurance_name) {
        this.insurance_name = insurance_name;
    }

    public String getInsurance_price() {
        return insurance_price;
    }

    public void setInsurance_price(String insurance_price) {
        this.insurance_price = insurance_price;
    }

    public String getInsurance_day() {
        return insurance_day;
    }

    public void setInsurance_day(String insurance_day) {
        this.insurance_day = insurance_day;
    }

    public String getInsurance_start() {
        return insurance_start;
    }

    public void setInsurance_start(String insurance_start) {
        this.insurance_start = insurance_start;
    }

    public String getTrade_id() {
        return trade_id;
    }

    public void setTrade_id(String trade_id) {
        this.trade_id = trade_id;
    }

    public String getContact_id() {
        return contact_id;
    }

    public void setContact_id(String contact_id) {
        this.contact_id = contact_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public MyCouponDataRequest getCouponInfo() {
        return CouponInfo;
    }

    public void setCouponInfo(MyCouponDataRequest couponInfo) {
        CouponInfo = couponInfo;
    }

    /**
     * Copies twelve invoice values from invoiceParam into this request through the chaining
     * setters. Whatever each getter returns, null included, replaces the earlier value. TradeID,
     * invoice and invoice_title are left untouched. invoiceParam must not be null, since the first
     * getter call would then throw NullPointerException.
     */
    public void set(InvoiceParam invoiceParam){
        setTelnum(invoiceParam.getTelnum());
        setCompanyTel(invoiceParam.getCompanyTel());
        setInvoieitem(invoiceParam.getInvoieitem());
        setType(invoiceParam.getType());
        setBankName(invoiceParam.getBankName());
        setBankNum(invoiceParam.getBankNum());
        setCompanyAddress(invoiceParam.getCompanyAddress());
        setEmail(invoiceParam.getEmail());
        setInvoiceMoney(invoiceParam.getInvoiceMoney());
        setInvoicetitle(invoiceParam.getInvoicetitle());
        // Concatenating with "" turns whatever getInvoicetype returns into text, so 2 becomes "2".
        // A null reference would become "null" rather than staying null.
        setInvoicetype(""+invoiceParam.getInvoicetype());
        setNsnum(invoiceParam.getNsnum());
    }
}
