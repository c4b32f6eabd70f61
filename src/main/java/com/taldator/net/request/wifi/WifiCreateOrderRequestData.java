/*
 * Collects the values for one order request, grouped as IDs, contact, dates, pickup and return
 * choices, invoice and company details, total, coupon, express options and SKUs. Every field
 * except the coupon and the SKU list is a String, stored exactly as given with no parsing, checks
 * or defaults, so each starts null. Each setter returns this, so a whole order is built as one
 * chain of set calls. A non-static inner WifiCouponInfo carries its own CouponCode, CouponID and
 * FavorMoney strings with the same chaining setters.
 */
package com.taldator.net.request.wifi;

import com.taldator.net.response.MyCouponData;
import com.taldator.net.response.SingleCommodityDetailSku;

import java.io.Serializable;
import java.util.List;

public class WifiCreateOrderRequestData implements Serializable {
    private String product_id;// 产品ID
    private String account_id;// 用户ID
    private String contact_name;// 联系人姓名
    private String contact_mobile;// 联系人电话
    /**
     * usedate, useday and returndate are set independently, and nothing here derives returndate
     * from usedate plus useday, so the caller must keep them consistent; for example, a use date
     * plus 5 days should agree with the returndate it sets.
     */
    private String usedate;// 开始启用时间
    private String useday;// 使用天数
    private String returndate;// 归还时间
    private String invoice;// 发票寄送方式
    private String invoice_title;// 发票抬头
    /**
     * The 0/1 codes noted here and on sendback_type are not checked, so any string, including
     * null, is stored.
     */
    private String takeup_type;// 取货方式 0邮寄 1自取
    private String takeup_address;// 取货地址
    private String sendback_type;// 产品归还方式 0快递 1上门
    private String sendback_address;// 上门地址
    /**
     * total_fee is text, and no sum is computed here from sku or the coupon, so the caller must
     * set the final amount itself.
     */
    private String total_fee;// 订单总价
    /**
     * The bank, tax number, company and recipient fields below are kept whatever type holds, and
     * nothing clears them when type is "1".
     */
    private String BankName;// 银行名称
    private String BankNum;// 银行卡号
    private String Nsnum;// 纳税人识别号
    private String CompanyAddress;// 公司注册地址
    private String CompanyTel;// 公司注册电话
    private String Telnum;// 收票人手机号
    private String Email;// 收票人邮箱
    /**
     * type is a String, so the invoice kind is set as "1" or "2", not as a number.
     */
    private String type;// 1为普通发票 2为增值税发票
    private MyCouponData CouponInfo;// 使用的优惠券信息
    private String utm_source;//source token

    private String expressType;	/*物流方式*/
    private String expressAddress;	/*取货地址或证件类型*/

    private String partition_id;	//分区Id

    /**
     * sku stays null unless setSku is called, because nothing here replaces null with an empty
     * list.
     */
    private List<SingleCommodityDetailSku> sku;

    /**
     * Keeps the caller's list object itself, so later adds or removes on that list show up through
     * getSku.
     */
    public WifiCreateOrderRequestData setSku(List<SingleCommodityDetailSku> sku) {
        this.sku = sku;
        return this;
    }

    public List<SingleCommodityDetailSku> getSku() {
        return sku;
    }

    public String getAccount_id() {
        return account_id;
    }

    public WifiCreateOrderRequestData setAccount_id(String account_id) {
        this.account_id = account_id;
        return this;
    }

    public String getProduct_id() {
        return product_id;
    }

    public WifiCreateOrderRequestData setProduct_id(String product_id) {
        this.product_id = product_id;
        return this;
    }

    public String getContact_name() {
        return contact_name;
    }

    public WifiCreateOrderRequestData setContact_name(String contact_name) {
        this.contact_name = contact_name;
        return this;
    }

    public String getContact_mobile() {
        return contact_mobile;
    }

    public WifiCreateOrderRequestData setContact_mobile(String contact_mobile) {
        this.contact_mobile = contact_mobile;
        return this;
    }

    public String getUsedate() {
        return usedate;
    }

    public WifiCreateOrderRequestData setUsedate(String usedate) {
        this.usedate = usedate;
        return this;
    }

    public String getUseday() {
        return useday;
    }

    public WifiCreateOrderRequestData setUseday(String useday) {
        this.useday = useday;
        return this;
    }

    public String getReturndate() {
        return returndate;
    }

    public WifiCreateOrderRequestData setReturndate(String returndate) {
        this.returndate = returndate;
        return this;
    }

    public String getInvoice() {
        return invoice;
    }

    public WifiCreateOrderRequestData setInvoice(String invoice) {
        this.invoice = invoice;
        return this;
    }

    public String getInvoice_title() {
        return invoice_title;
    }

    public WifiCreateOrderRequestData setInvoice_title(String invoice_title) {
        this.invoice_title = invoice_title;
        return this;
    }

    public String getTelnum() {
        return Telnum;
    }

    /**
     * Capitalised fields such as Telnum differ from their lowercase parameters only by case, so
     * this bare assignment reaches the field; a parameter named Telnum would turn it into a
     * self-assignment and leave the field null.
     */
    public WifiCreateOrderRequestData setTelnum(String telnum) {
        Telnum = telnum;
        return this;
    }

    public String getEmail() {
        return Email;
    }

    public WifiCreateOrderRequestData setEmail(String email) {
        Email = email;
        return this;
    }

    public String getType() {
        return type;
    }

    public WifiCreateOrderRequestData setType(String type) {
        this.type = type;
        return this;
    }

    public String getNsnum() {
        return Nsnum;
    }

    public WifiCreateOrderRequestData setNsnum(String nsnum) {
        Nsnum = nsnum;
        return this;
    }

    public String getCompanyAddress() {
        return CompanyAddress;
    }

    public WifiCreateOrderRequestData setCompanyAddress(String companyAddress) {
        CompanyAddress = companyAddress;
        return this;
    }

    public String getCompanyTel() {
        return CompanyTel;
    }

    public WifiCreateOrderRequestData setCompanyTel(String companyTel) {
        CompanyTel = companyTel;
        return this;
    }

    public String getBankName() {
        return BankName;
    }

    public WifiCreateOrderRequestData setBankName(String bankName) {
        BankName = bankName;
        return this;
    }

    public String getBankNum() {
        return BankNum;
    }

    public WifiCreateOrderRequestData setBankNum(String bankNum) {
        BankNum = bankNum;
        return this;
    }

    public String getTakeup_type() {
        return takeup_type;
    }

    public WifiCreateOrderRequestData setTakeup_type(String takeup_type) {
        this.takeup_type = takeup_type;
        return this;
    }

    public String getTakeup_address() {
        return takeup_address;
    }

    public WifiCreateOrderRequestData setTakeup_address(String takeup_address) {
        this.takeup_address = takeup_address;
        return this;
    }

    public String getSendback_type() {
        return sendback_type;
    }

    public WifiCreateOrderRequestData setSendback_type(String sendback_type) {
        this.sendback_type = sendback_type;
        return this;
    }

    public String getSendback_address() {
        return sendback_address;
    }

    public WifiCreateOrderRequestData setSendback_address(String sendback_address) {
        this.sendback_address = sendback_address;
        return this;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public WifiCreateOrderRequestData setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
        return this;
    }

    public MyCouponData getCouponInfo() {
        return CouponInfo;
    }

    /**
     * Stores the MyCouponData reference given, and passing null clears any coupon set earlier.
     */
    public WifiCreateOrderRequestData setCouponInfo(MyCouponData couponInfo) {
        CouponInfo = couponInfo;
        return this;
    }

    public String getUtm_source() {
        return utm_source;
    }

    public WifiCreateOrderRequestData setUtm_source(String utm_source) {
        this.utm_source = utm_source;
        return this;
    }

    public String getExpressType() {
        return expressType;
    }

    public WifiCreateOrderRequestData setExpressType(String expressType) {
        this.expressType = expressType;
        return this;
    }

    public String getExpressAddress() {
        return expressAddress;
    }

    public WifiCreateOrderRequestData setExpressAddress(String expressAddress) {
        this.expressAddress = expressAddress;
        return this;
    }

    public String getPartition_id() {
        return partition_id;
    }

    public WifiCreateOrderRequestData setPartition_id(String partition_id) {
        this.partition_id = partition_id;
        return this;
    }

    /**
     * WifiCouponInfo is a non-static inner class, so creating one needs an enclosing
     * WifiCreateOrderRequestData (outer.new WifiCouponInfo()), and Java serialization of it also
     * writes that outer object.
     */
    public class WifiCouponInfo implements Serializable{
        private String CouponCode;
        private String CouponID;
        private String FavorMoney;

        public String getCouponID() {
            return CouponID;
        }

        /**
         * These setters return this WifiCouponInfo so its three values chain, and FavorMoney is a
         * String kept exactly as set.
         */
        public WifiCouponInfo setCouponID(String couponID) {
            CouponID = couponID;
            return this;
        }

        public String getCouponCode() {
            return CouponCode;
        }

        public WifiCouponInfo setCouponCode(String couponCode) {
            CouponCode = couponCode;
            return this;
        }

        public String getFavorMoney() {
            return FavorMoney;
        }

        public WifiCouponInfo setFavorMoney(String favorMoney) {
            FavorMoney = favorMoney;
            return this;
        }
    }
}
