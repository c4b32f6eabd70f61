/*
 * Mutable holder for an order-change request: order and tracking values, contact and delivery
 * data, invoice details, and lists of insurance, coupon and extra-service entries. Values arrive
 * either one by one through setters or, for the invoice block, all at once through
 * set(InvoiceParam), which copies them from an InvoiceParam. Several fields are public, so they
 * can be written directly as well as through accessors. Setters for the invoice and
 * outercode/be_again_buy fields return this and chain; the rest return void, so a chain ends at
 * the first of those.
 */
package com.taldator.elecVisa.request;

import com.taldator.main.object.InvoiceParam;
import com.taldator.net.request.CreatePhotoRequestData;
import com.taldator.net.request.NewCreateOrderCouponRequestData;
import com.taldator.net.request.NewCreateOrderCustsRequestData;
import com.taldator.net.request.NewCreateOrderInsinfoRequestData;

import java.util.ArrayList;

public class ChangeOrderRequestData {

    private String utm_source;

    private String utm_term;

    private String prod_id;

    /**
     * trade_id is public, so code may assign it directly or through setTrade_id; both touch the
     * same field.
     */
    public String trade_id;

    /**
     * Primitive int, so it reads 0 until set; set(InvoiceParam) fills it from the invoice's type.
     */
    public int type;

    /**
     * Telnum is separate from the private mobile field; set(InvoiceParam) fills Telnum only and
     * leaves mobile untouched.
     */
    public String Telnum;

    /**
     * Email with a capital E is distinct from the private lowercase email field: getEmail and
     * setEmail touch only the lowercase one, and Email has no accessor, so set(InvoiceParam)
     * writes it by direct assignment.
     */
    public String Email;

    public String Nsnum;//纳税人识别号


    public String CompanyAddress;//公司地址

    public String CompanyTel;//公司电话

    public String BankName;//开户行

    public String BankNum;//银行账户

    public String InvoiceMoney;//开票金额

    public String getOutercode() {
        return outercode;
    }

    /**
     * Returns this, so it can open or continue a chain with the other fluent setters.
     */
    public ChangeOrderRequestData setOutercode(String outercode) {
        this.outercode = outercode;
        return this;
    }

    private String outercode;//代理商id

    public String getBe_again_buy() {
        return be_again_buy;
    }

    public ChangeOrderRequestData setBe_again_buy(String be_again_buy) {
        this.be_again_buy = be_again_buy;
        return this;
    }

    private String be_again_buy;//重复购买标识

    /**
     * Reads the same field as getIsneedlanlian; both return the primitive boolean, which is false
     * until setIsneedlanlian is called.
     */
    public boolean isneedlanlian() {
        return isneedlanlian;
    }

    /**
     * There is no fluent setter for this field; only the void setIsneedlanlian writes it.
     */
    private boolean isneedlanlian;

    public String getTelnum() {
        return Telnum;
    }

    /**
     * The fluent setters from here to setInvoiceMoney all return this; set(InvoiceParam) calls
     * them one after another and ignores the returned value.
     */
    public ChangeOrderRequestData setTelnum(String telnum) {
        Telnum = telnum;
        return this;
    }

    public int getType() {
        return type;
    }

    public ChangeOrderRequestData setType(int type) {
        this.type = type;
        return this;
    }

    public String getNsnum() {
        return Nsnum;
    }

    public ChangeOrderRequestData setNsnum(String nsnum) {
        Nsnum = nsnum;
        return this;
    }

    public String getCompanyAddress() {
        return CompanyAddress;
    }

    public ChangeOrderRequestData setCompanyAddress(String companyAddress) {
        CompanyAddress = companyAddress;
        return this;
    }

    public String getCompanyTel() {
        return CompanyTel;
    }

    public ChangeOrderRequestData setCompanyTel(String companyTel) {
        CompanyTel = companyTel;
        return this;
    }

    public String getBankName() {
        return BankName;
    }

    public ChangeOrderRequestData setBankName(String bankName) {
        BankName = bankName;
        return this;
    }

    public String getBankNum() {
        return BankNum;
    }

    public ChangeOrderRequestData setBankNum(String bankNum) {
        BankNum = bankNum;
        return this;
    }

    public String getInvoiceMoney() {
        return InvoiceMoney;
    }

    public ChangeOrderRequestData setInvoiceMoney(String invoiceMoney) {
        InvoiceMoney = invoiceMoney;
        return this;
    }

    /**
     * 补充信息头
     */
    private String account_id;

    /**
     * Amounts such as shouldpay and favormoney are plain strings; nothing in this class parses or
     * checks them.
     */
    private String shouldpay;

    private String favormoney;

    private String memo;

    private String contactman;

    private String contactaddr;

    private String mobile;

    private String email;

    private String usedate;

    private String packageid;

    private String orderfrom;

    private String visatype;

    private String urgentstate;

    private String countrycode;

    private String branchid;

    private String packtype;

    private String invoicetype;

    private String invoicetitle;

    private String invoieitem;

    private String sendtype;

    private String receiveaddress;

    private String custcount;


    /**
     * The list fields and custs are stored and returned by reference with no copy, so changing a
     * list after setInsinfo, setCouponinfo or setAdditional_services changes what this object
     * holds; all are null until set.
     */
    private ArrayList<NewCreateOrderInsinfoRequestData> insinfo ;

    private NewCreateOrderCustsRequestData custs;

    private ArrayList<NewCreateOrderCouponRequestData> couponinfo;

    private ArrayList<CreatePhotoRequestData> additional_services;

    /**
     * InsuranceType is not touched by set(InvoiceParam); only setInsuranceType writes it.
     */
    public String getInsuranceType() {
        return InsuranceType;
    }

    public void setInsuranceType(String insuranceType) {
        InsuranceType = insuranceType;
    }

    private String InsuranceType;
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

    /**
     * Second getter for the same field as isneedlanlian(); both always return identical values.
     */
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

    public String getProd_id() {
        return prod_id;
    }

    public void setProd_id(String prod_id) {
        this.prod_id = prod_id;
    }

    public String getTrade_id() {
        return trade_id;
    }

    public void setTrade_id(String trade_id) {
        this.trade_id = trade_id;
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

    /**
     * The getter name follows the field spelling invoieitem, which set(InvoiceParam) fills from
     * InvoiceParam.getInvoieitem.
     */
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

    public ArrayList<CreatePhotoRequestData> getAdditional_services() {
        return additional_services;
    }

    public void setAdditional_services(ArrayList<CreatePhotoRequestData> additional_services) {
        this.additional_services = additional_services;
    }

    /**
     * Copies the invoice block from invoiceParam into this object, overwriting those fields, while
     * trade_id, contact, package and list data stay as they were. A null invoiceParam throws
     * NullPointerException at the first getter call, before anything is written. Values are copied
     * as returned, so a null from InvoiceParam becomes null here, except for the two string
     * concatenations below.
     */
    public void set(InvoiceParam invoiceParam) {
        setTelnum(invoiceParam.getTelnum());
        setCompanyTel(invoiceParam.getCompanyTel());
        // Prefixing "" turns the getter's result into its string form whatever its type, so a
        // value 3 becomes "3"; if the getter returns a null reference, the result is the text
        // "null" rather than null.
        setInvoieitem(""+invoiceParam.getInvoieitem());
        setType(invoiceParam.getType());
        setBankName(invoiceParam.getBankName());
        setBankNum(invoiceParam.getBankNum());
        setCompanyAddress(invoiceParam.getCompanyAddress());
        // Direct assignment because the uppercase Email field has no setter; setEmail would write
        // the lowercase email field instead.
        Email = invoiceParam.getEmail();
        setInvoiceMoney(invoiceParam.getInvoiceMoney());
        setInvoicetitle(invoiceParam.getInvoicetitle());
        // Same string conversion as for invoieitem, which lets the result pass to setInvoicetype,
        // since that setter takes only a String.
        setInvoicetype(""+invoiceParam.getInvoicetype());
        setNsnum(invoiceParam.getNsnum());
    }
}
