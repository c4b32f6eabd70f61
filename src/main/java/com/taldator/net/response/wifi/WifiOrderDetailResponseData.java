/*
 * Carries the detail of one placed order: trade id and creation time, pickup and send-back
 * arrangements, usage dates, shipping state, contact, coupon, SKU lines, invoices and payment
 * amounts. Every field is read and written through a plain getter and a void setter, so setters
 * cannot be chained. All amounts and dates are strings with no parsing or consistency checks
 * between them, and any field not set stays null. Lists are stored and returned as the same
 * objects passed in.
 */
package com.taldator.net.response.wifi;

import com.taldator.net.response.holiday.Invoice;

import java.io.Serializable;
import java.util.List;

public class WifiOrderDetailResponseData implements Serializable {
	private String trade_id;
	private String create_time;
	/**
	 * Pickup and send-back each pair a type string with an address string; the two are set
	 * independently, so nothing here ties an address to its type.
	 */
	private String takeup_type;
	private String takeup_address;
	private String sendback_type;
	private String sendback_address;

	/**
	 * The three usage values are separate strings; none is derived from the others in this class.
	 */
	private String usedate; // 使用日期
	private String useday; // 使用天数
	private String returndate; // 返回日期

	/**
	 * The five shipping details are independent strings, and express_status is stored without
	 * being interpreted.
	 */
	private String express_type;
	private String express_address;
	private String express_status;
	private String express_num;
	private String express_company;

	private String contact_name; // 联系人
	private String contact_mobile; // 联系电话
	/**
	 * The field name is capitalized, so setCouponInfo assigns it directly without this.; the
	 * WifiCouponInfo object is kept as given, and none of its fields are read here.
	 */
	private WifiCouponInfo CouponInfo;// 优惠券信息
	/**
	 * Each WifiSkuInfo entry carries its own price, count and order total as strings; no total is
	 * summed across the list in this class.
	 */
	private List<WifiSkuInfo> sku; // 产品详细说明

	/**
	 * The Invoice type comes from another response package; the list is kept as given, null
	 * included.
	 */
	private List<Invoice> invoice;

	private String partition_id;
	private String product_id;
	private String product_img;
	/**
	 * Usage and refund information are stored as free-form strings.
	 */
	private String use_info;
	private String refund_info;
	//支付基础信息
	private String totalMoney;//总金额
	/**
	 * The total, payable, paid and account-paid amounts are stored as given, with no arithmetic
	 * linking them here.
	 */
	private String shouldPay;//应付金额
	private String paidMoney;//实付金额
	private String favorMoney;//账号支付

	public String getTotalMoney() {
		return totalMoney;
	}

	public void setTotalMoney(String totalMoney) {
		this.totalMoney = totalMoney;
	}

	public String getShouldPay() {
		return shouldPay;
	}

	public void setShouldPay(String shouldPay) {
		this.shouldPay = shouldPay;
	}

	public String getPaidMoney() {
		return paidMoney;
	}

	public void setPaidMoney(String paidMoney) {
		this.paidMoney = paidMoney;
	}

	public String getFavorMoney() {
		return favorMoney;
	}

	public void setFavorMoney(String favorMoney) {
		this.favorMoney = favorMoney;
	}

	public String getUsedate() {
		return usedate;
	}

	public void setUsedate(String usedate) {
		this.usedate = usedate;
	}

	public String getUseday() {
		return useday;
	}

	public void setUseday(String useday) {
		this.useday = useday;
	}

	public String getReturndate() {
		return returndate;
	}

	public void setReturndate(String returndate) {
		this.returndate = returndate;
	}

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public String getProduct_img() {
		return product_img;
	}

	public void setProduct_img(String product_img) {
		this.product_img = product_img;
	}

	public String getContact_name() {
		return contact_name;
	}

	public void setContact_name(String contact_name) {
		this.contact_name = contact_name;
	}

	public String getContact_mobile() {
		return contact_mobile;
	}

	public void setContact_mobile(String contact_mobile) {
		this.contact_mobile = contact_mobile;
	}

	public String getTrade_id() {
		return trade_id;
	}

	public void setTrade_id(String trade_id) {
		this.trade_id = trade_id;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getTakeup_type() {
		return takeup_type;
	}

	public void setTakeup_type(String takeup_type) {
		this.takeup_type = takeup_type;
	}

	public String getTakeup_address() {
		return takeup_address;
	}

	public void setTakeup_address(String takeup_address) {
		this.takeup_address = takeup_address;
	}

	public String getSendback_type() {
		return sendback_type;
	}

	public void setSendback_type(String sendback_type) {
		this.sendback_type = sendback_type;
	}

	public String getSendback_address() {
		return sendback_address;
	}

	public void setSendback_address(String sendback_address) {
		this.sendback_address = sendback_address;
	}

	public WifiCouponInfo getCouponInfo() {
		return CouponInfo;
	}

	public void setCouponInfo(WifiCouponInfo couponInfo) {
		CouponInfo = couponInfo;
	}

	public List<WifiSkuInfo> getSku() {
		return sku;
	}

	public void setSku(List<WifiSkuInfo> sku) {
		this.sku = sku;
	}

	public List<Invoice> getInvoice() {
		return invoice;
	}

	public void setInvoice(List<Invoice> invoice) {
		this.invoice = invoice;
	}

	public String getPartition_id() {
		return partition_id;
	}

	public void setPartition_id(String partition_id) {
		this.partition_id = partition_id;
	}

	public String getUse_info() {
		return use_info;
	}

	public void setUse_info(String use_info) {
		this.use_info = use_info;
	}

	public String getRefund_info() {
		return refund_info;
	}

	public void setRefund_info(String refund_info) {
		this.refund_info = refund_info;
	}

	public String getExpress_type() {
		return express_type;
	}

	public void setExpress_type(String express_type) {
		this.express_type = express_type;
	}

	public String getExpress_address() {
		return express_address;
	}

	public void setExpress_address(String express_address) {
		this.express_address = express_address;
	}

	public String getExpress_status() {
		return express_status;
	}

	public void setExpress_status(String express_status) {
		this.express_status = express_status;
	}

	public String getExpress_num() {
		return express_num;
	}

	public void setExpress_num(String express_num) {
		this.express_num = express_num;
	}

	public String getExpress_company() {
		return express_company;
	}

	public void setExpress_company(String express_company) {
		this.express_company = express_company;
	}
}
