/*
 * Main order-creation payload, gathering contact details, product and package ids, visa and
 * urgency options, delivery and express data, invoice details, insurance lines, customer counts,
 * coupons, additional services and tracking fields. Most values are strings stored without
 * validation, so amounts, dates and counts keep whatever formatting the caller gives them. Two
 * setter styles are mixed: the city, template, express, post fee, trade id, invoice-detail and
 * invoice money setters return this for chaining, while the rest return void, so a chain must end
 * at the first void setter. Several invoice fields are public as well as having accessors, so they
 * can be written directly. The set(InvoiceParam) method copies a filled InvoiceParam into the
 * invoice fields in one call.
 */
package com.taldator.net.request;

import com.taldator.main.object.InvoiceParam;

import java.util.ArrayList;

/**
 *  * 创建订单接口请求数据
 */

public class NewCreateOrderRequestData {
    private String account_id;           // 账号id
    private String contactman;			//联系人名字
    private String contactaddr;			//联系人地址
    private String mobile;			    //联系人手机号
    private String email;			    //联系人邮箱
    private String usedate;			//使用日期
    private String favormoney;			//优惠金额
    private String shouldpay;			//应该支付的费用
    private String memo;			    //备注
    /**
     * Primitive boolean, so it reads as false rather than null when never set; both
     * isneedlanlian() and getIsneedlanlian() return this same field.
     */
    private boolean isneedlanlian; // 添加bool 给创建订单参数
    private String	utm_source;	//什么渠道	1 首页 2 分享



    public String	getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    private String activityId;

    public String getDestination_cities() {
        return destination_cities;
    }

    public void setDestination_cities(String destination_cities) {
        this.destination_cities = destination_cities;
    }

    /**
     * Held as one string; nothing here splits it or checks the separator.
     */
    private String destination_cities; ///德国/荷兰/捷克，;隔开

    /**
     * City, template, express and post fee fields whose setters return this, so they can be
     * chained, for example data.setCityID(c).setTemplateID(t).setExpressID(e).setPostFee(f).
     */
    private String cityID;
    private String templateID;
    private String expressNewID;
    private String expressID;
    private String expressCompany;
    private String postFee;

    public String getCityID() {
        return cityID;
    }

    public NewCreateOrderRequestData setCityID(String cityID) {
        this.cityID = cityID;
        return this;
    }

    public String getTemplateID() {
        return templateID;
    }

    public NewCreateOrderRequestData setTemplateID(String templateID) {
        this.templateID = templateID;
        return this;
    }

    public String getExpressNewID() {
        return expressNewID;
    }

    public NewCreateOrderRequestData setExpressNewID(String expressNewID) {
        this.expressNewID = expressNewID;
        return this;
    }

    public String getExpressID() {
        return expressID;
    }

    public NewCreateOrderRequestData setExpressID(String expressID) {
        this.expressID = expressID;
        return this;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public NewCreateOrderRequestData setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
        return this;
    }

    public String getPostFee() {
        return postFee;
    }

    public NewCreateOrderRequestData setPostFee(String postFee) {
        this.postFee = postFee;
        return this;
    }

    /**
     * Returns the same value as getIsneedlanlian(); both read the single primitive field.
     */
    public boolean isneedlanlian() {
        return isneedlanlian;
    }

    public String getTradeID() {
        return TradeID;
    }

    /**
     * Writes the public TradeID field and returns this; because the field is public, assigning it
     * directly has the same effect.
     */
    public NewCreateOrderRequestData setTradeID(String tradeID) {
        TradeID = tradeID;
        return this;
    }

    public String TradeID;

    public String getTelnum() {
        return Telnum;
    }

    public NewCreateOrderRequestData setTelnum(String telnum) {
        Telnum = telnum;
        return this;
    }

    /**
     * Unlike the other invoice fields, type is an int, so an unset value reads as 0, not null.
     */
    public int getType() {
        return type;
    }

    public NewCreateOrderRequestData setType(int type) {
        this.type = type;
        return this;
    }

    public String getNsnum() {
        return Nsnum;
    }

    public NewCreateOrderRequestData setNsnum(String nsnum) {
        Nsnum = nsnum;
        return this;
    }

    public String getCompanyAddress() {
        return CompanyAddress;
    }

    public NewCreateOrderRequestData setCompanyAddress(String companyAddress) {
        CompanyAddress = companyAddress;
        return this;
    }

    public String getCompanyTel() {
        return CompanyTel;
    }

    public NewCreateOrderRequestData setCompanyTel(String companyTel) {
        CompanyTel = companyTel;
        return this;
    }

    public String getBankName() {
        return BankName;
    }

    public NewCreateOrderRequestData setBankName(String bankName) {
        BankName = bankName;
        return this;
    }

    public String getBankNum() {
        return BankNum;
    }

    public NewCreateOrderRequestData setBankNum(String bankNum) {
        BankNum = bankNum;
        return this;
    }

    /**
     * Public invoice fields, readable and writable without the chained setters; set(InvoiceParam)
     * fills all eight of them, Email by direct assignment and the rest through their setters.
     */
    public String Telnum;
    public int type;
    public String Nsnum;
    public String CompanyAddress;
    public String CompanyTel;
    public String BankName;
    public String BankNum;
    /**
     * Separate from the private lowercase email contact field: set(InvoiceParam) writes only this
     * one, while getEmail() and setEmail() touch only the lowercase field.
     */
    public String Email;



    private String InsuranceType;

    public String getInsuranceType() {
        return InsuranceType;
    }

    public void setInsuranceType(String insuranceType) {
        InsuranceType = insuranceType;
    }

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getContactman() {
        return contactman;
    }

    public void setContactman(String contactman) {
        this.contactman = contactman;
    }

    public String getContactaddr() {
        return contactaddr;
    }

    public void setContactaddr(String contactaddr) {
        this.contactaddr = contactaddr;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUsedate() {
        return usedate;
    }

    public void setUsedate(String usedate) {
        this.usedate = usedate;
    }

    public String getShouldpay() {
        return shouldpay;
    }

    public void setShouldpay(String shouldpay) {
        this.shouldpay = shouldpay;
    }

    public String getFavormoney() {
        return favormoney;
    }

    public void setFavormoney(String favormoney) {
        this.favormoney = favormoney;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public boolean getIsneedlanlian() {
        return isneedlanlian;
    }

    public void setIsneedlanlian(boolean isneedlanlian) {
        this.isneedlanlian = isneedlanlian;
    }

    public String getUtm_source() {
        return utm_source;
    }

    public void setUtm_source(String utm_source) {
        this.utm_source = utm_source;
    }

    public String getUtm_term() {
        return utm_term;
    }

    public void setUtm_term(String utm_term) {
        this.utm_term = utm_term;
    }

    private String utm_term;	//utm_source包提交上来为3时，powerBy描述的是什么菜单的商品，如果是首页则为1，如果是分类则为2，如果我的请求是为3

    public String getProdid() {
        return prodid;
    }

    public void setProdid(String prodid) {
        this.prodid = prodid;
    }

    public String getPackageid() {
        return packageid;
    }

    public void setPackageid(String packageid) {
        this.packageid = packageid;
    }

    public String getOrderfrom() {
        return orderfrom;
    }

    public void setOrderfrom(String orderfrom) {
        this.orderfrom = orderfrom;
    }

    public String getVisatype() {
        return visatype;
    }

    public void setVisatype(String visatype) {
        this.visatype = visatype;
    }

    public String getUrgentstate() {
        return urgentstate;
    }

    public void setUrgentstate(String urgentstate) {
        this.urgentstate = urgentstate;
    }

    public String getCountrycode() {
        return countrycode;
    }

    public void setCountrycode(String countrycode) {
        this.countrycode = countrycode;
    }

    public String getBranchid() {
        return branchid;
    }

    public void setBranchid(String branchid) {
        this.branchid = branchid;
    }

    public String getPacktype() {
        return packtype;
    }

    public void setPacktype(String packtype) {
        this.packtype = packtype;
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

    public String getInvoieitem() {
        return invoieitem;
    }

    public void setInvoieitem(String invoieitem) {
        this.invoieitem = invoieitem;
    }

    public String getSendtype() {
        return sendtype;
    }

    public void setSendtype(String sendtype) {
        this.sendtype = sendtype;
    }

    public String getReceiveaddress() {
        return receiveaddress;
    }

    public void setReceiveaddress(String receiveaddress) {
        this.receiveaddress = receiveaddress;
    }

    public String getCustcount() {
        return custcount;
    }

    public void setCustcount(String custcount) {
        this.custcount = custcount;
    }

    public ArrayList<NewCreateOrderInsinfoRequestData> getInsinfo() {
        return insinfo;
    }

    public void setInsinfo(ArrayList<NewCreateOrderInsinfoRequestData> insinfo) {
        this.insinfo = insinfo;
    }

    public NewCreateOrderCustsRequestData getCusts() {
        return custs;
    }

    public void setCusts(NewCreateOrderCustsRequestData custs) {
        this.custs = custs;
    }

    public ArrayList<NewCreateOrderCouponRequestData> getCouponinfo() {
        return couponinfo;
    }

    public void setCouponinfo(ArrayList<NewCreateOrderCouponRequestData> couponinfo) {
        this.couponinfo = couponinfo;
    }

    private String prodid;              //商品模板id
    private String packageid;               //商品套餐id
    private String orderfrom;			//以下可不传
    private String visatype;			//订单来源 签证类别
    private String urgentstate;			//申请类别
    private String countrycode;			//国家code
    private String branchid;			//branchid

    public ArrayList<CreatePhotoRequestData> getAdditional_services() {
        return additional_services;
    }

    public void setAdditional_services(ArrayList<CreatePhotoRequestData> additional_services) {
        this.additional_services = additional_services;
    }

    /**
     * Element type is CreatePhotoRequestData; the setter stores the list reference as given, so
     * null stays null and later edits to that list show here.
     */
    private ArrayList<CreatePhotoRequestData> additional_services;  //附加服务
    private String packtype;			//自助只需要日期和人数
    private String invoicetype;			//invoicetype
    private String invoicetitle;			//invoicetitle
    private String invoieitem;			//invoieitem
    private String sendtype;			//sendtype
    private String receiveaddress;			//receiveaddress
    /**
     * A single string kept apart from the custs breakdown object; nothing here keeps the two
     * consistent.
     */
    private String custcount;			//custcount
    /**
     * insinfo, custs and couponinfo store the references passed to their setters, so changes the
     * caller makes after setting are visible in this request.
     */
    private ArrayList<NewCreateOrderInsinfoRequestData> insinfo;          // 保险信息
    private NewCreateOrderCustsRequestData custs;
    private ArrayList<NewCreateOrderCouponRequestData> couponinfo;    // 优惠信息

    /**
     * Copies invoice data from invoiceParam into this object: telephone, company telephone and
     * address, bank name and number, type, Nsnum, Email, invoice money and title, plus invoieitem
     * and invoicetype converted to strings. A null invoiceParam throws NullPointerException at the
     * first call. Each step writes a different field, so their order has no effect. The fields
     * receiveaddress and sendtype and the lowercase email field keep their old values.
     */
    public void set(InvoiceParam invoiceParam) {

        setTelnum(invoiceParam.getTelnum());
        setCompanyTel(invoiceParam.getCompanyTel());
        // Appending an empty string turns whatever getInvoieitem() returns into text; for example
        // 2 becomes "2", and a null reference becomes the four-letter text "null" rather than
        // null.
        setInvoieitem(invoiceParam.getInvoieitem()+"");
        setType(invoiceParam.getType());
        setBankName(invoiceParam.getBankName());
        setBankNum(invoiceParam.getBankNum());
        setCompanyAddress(invoiceParam.getCompanyAddress());
        // Assigned directly because Email has no setter; calling setEmail here would write the
        // lowercase email field instead.
        Email = invoiceParam.getEmail();
        setInvoiceMoney(invoiceParam.getInvoiceMoney());
        setInvoicetitle(invoiceParam.getInvoicetitle());
        // Same string conversion as for invoieitem above, so a null reference would arrive as the
        // text "null".
        setInvoicetype(invoiceParam.getInvoicetype()+"");
        setNsnum(invoiceParam.getNsnum());
    }

    public String getInvoiceMoney() {
        return InvoiceMoney;
    }

    /**
     * Chainable like the other invoice setters; the returned this is ignored inside
     * set(InvoiceParam).
     */
    public NewCreateOrderRequestData setInvoiceMoney(String invoiceMoney) {
        InvoiceMoney = invoiceMoney;
        return this;
    }

    /**
     * Invoice amount as text, filled by set(InvoiceParam) from the value of getInvoiceMoney().
     */
    public String InvoiceMoney;



}
