/*
 * Holds one order's main details as text values plus a few nested objects: the trade's identity
 * and status, traveler names and count, travel and validity dates, destination and visa type,
 * invoice and delivery choices, insurance and contact blocks, money figures and a product list.
 * Every field is private and reached through a getter and setter pair with no checks, conversion
 * or shared logic, so no call order is needed. Money figures such as amount, paidMoney, shouldPay
 * and postFee are strings the reader must parse. Any field that is never set stays null.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class OrderMainInfoNewData2 {

	private String						trade_name;
	private String						trade_id;
	private String						trade_status;
	private String						amount;
	/**
	 * The array is stored and returned by reference, so changing its elements through getTraveler
	 * changes this object's data.
	 */
	private String[]					traveler;
	/**
	 * Kept as its own string; nothing here derives it from the length of traveler, so the two are
	 * set and read separately.
	 */
	private String						travelercounts;
	private String						travel_date;
	private String						end_date;
	private String						available_date;
	private String						country_code;
	private String						country;
	private String						visa_type;
	private String						create_time;
	private String						invoice_title;
	private String						delivery_type;
	private String						norvenia_address;
	private String						insurance_start_editable;
	private String						contact_editable;
	/**
	 * Insurance and contact use the same nested types as OrderMainInfoNewData3, so both order
	 * classes share that structure.
	 */
	private OrderMainInfoInsuranceData2	insurance;
	private OrderMainInfoContactData2	contact;
	/**
	 * getInvoice_type returns this value unchanged. The preference of needInvoiceType over it is
	 * not applied anywhere in this class, so code that shows the invoice type has to check
	 * needInvoiceType first.
	 */
	private String						invoice_type;
	/**
	 * 1-学生 2-上门自取 3-快递，学生身份只能邮寄到学校
	 */
	private String						receiveaddress;
	private String						paidMoney;
	private String						shouldPay;
	private String						postFee;
	/**
	 * Elements are ProductModel, whereas OrderMainInfoNewData3 holds ProductInfo, so a product
	 * list cannot be passed between the two classes without conversion.
	 */
	private ArrayList<ProductModel>		productlist;
	private String						isNorveniaCard;				//是否由本公司获取到准入证（户口本或者护照签证页）1-是户口本，2-是护照签证页，其他-不是
	private String						isThirdOrder;				// 0-不是第三方订单，1-第三方订单
	private String						refundStatus;				//是否可以进行退款
	/**
	 * isEmbassyExpress and embassyExpressDesc exist only in this class, not in
	 * OrderMainInfoNewData3, and their setters return nothing.
	 */
	private String						isEmbassyExpress;
	private String						embassyExpressDesc;
	private String						needInvoiceType;			//后台返回的最新发票类型，若不为空，则优于invoice_type进行展示
	private String						expressCampany;				//后台返回的包裹渠道公司(1-本公司，2-EMS)
	private String						visaFrom;					//签证来源（包括 1.本公司申请、2.软签递签 等）
	
    public String getIsEmbassyExpress() {
        return isEmbassyExpress;
    }



    public void setIsEmbassyExpress(String isEmbassyExpress) {
        this.isEmbassyExpress = isEmbassyExpress;
    }



    public String getEmbassyExpressDesc() {
        return embassyExpressDesc;
    }



    public void setEmbassyExpressDesc(String embassyExpressDesc) {
        this.embassyExpressDesc = embassyExpressDesc;
    }



    public String getVisaFrom() {
        return visaFrom;
    }



    /**
     * This setter and those for needInvoiceType, expressCampany, postFee and receiveaddress return
     * this, so they can be chained, as in data.setVisaFrom(v).setPostFee(f). The other setters
     * return void and end a chain.
     */
    public OrderMainInfoNewData2 setVisaFrom(String visaFrom) {
        this.visaFrom = visaFrom;
        return this;
    }



    public String getNeedInvoiceType() {
        return needInvoiceType;
    }



    public OrderMainInfoNewData2 setNeedInvoiceType(String needInvoiceType) {
        this.needInvoiceType = needInvoiceType;
        return this;
    }



    public String getExpressCampany() {
        return expressCampany;
    }



    public OrderMainInfoNewData2 setExpressCampany(String expressCampany) {
        this.expressCampany = expressCampany;
        return this;
    }



    public String getPostFee() {
		return postFee;
	}

	public OrderMainInfoNewData2 setPostFee(String postFee) {
		this.postFee = postFee;
        return this;
	}

	public String getReceiveaddress() {
		return receiveaddress;
	}

	public OrderMainInfoNewData2 setReceiveaddress(String receiveaddress) {
		this.receiveaddress = receiveaddress;
        return this;
	}

	public String getPaidMoney() {
		return paidMoney;
	}

	/**
	 * paidMoney and shouldPay are independent strings; nothing here computes one from the other or
	 * from amount and postFee.
	 */
	public void setPaidMoney(String paidMoney) {
		this.paidMoney = paidMoney;
	}

	public String getShouldPay() {
		return shouldPay;
	}

	public void setShouldPay(String shouldPay) {
		this.shouldPay = shouldPay;
	}

	/**
	 * Returns the stored list itself, so adding or removing items through it alters this object.
	 */
	public ArrayList<ProductModel> getProductlist() {
		return productlist;
	}

	public void setProductlist(ArrayList<ProductModel> productlist) {
		this.productlist = productlist;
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

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getVisa_type() {
		return visa_type;
	}

	public void setVisa_type(String visa_type) {
		this.visa_type = visa_type;
	}

	public String getAvailable_date() {
		return available_date;
	}

	public void setAvailable_date(String available_date) {
		this.available_date = available_date;
	}

	public String getTravel_date() {
		return travel_date;
	}

	public void setTravel_date(String travel_date) {
		this.travel_date = travel_date;
	}

	public String[] getTraveler() {
		return traveler;
	}

	public void setTraveler(String[] traveler) {
		this.traveler = traveler;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getTrade_status() {
		return trade_status;
	}

	public void setTrade_status(String trade_status) {
		this.trade_status = trade_status;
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

	public String getInvoice_title() {
		return invoice_title;
	}

	public void setInvoice_title(String invoice_title) {
		this.invoice_title = invoice_title;
	}

	public String getDelivery_type() {
		return delivery_type;
	}

	public void setDelivery_type(String delivery_type) {
		this.delivery_type = delivery_type;
	}

	public String getNorvenia_address() {
		return norvenia_address;
	}

	public void setNorvenia_address(String norvenia_address) {
		this.norvenia_address = norvenia_address;
	}

	public String getInsurance_start_editable() {
		return insurance_start_editable;
	}

	public void setInsurance_start_editable(String insurance_start_editable) {
		this.insurance_start_editable = insurance_start_editable;
	}

	public String getContact_editable() {
		return contact_editable;
	}

	public void setContact_editable(String contact_editable) {
		this.contact_editable = contact_editable;
	}

	public OrderMainInfoInsuranceData2 getInsurance() {
		return insurance;
	}

	public void setInsurance(OrderMainInfoInsuranceData2 insurance) {
		this.insurance = insurance;
	}

	public OrderMainInfoContactData2 getContact() {
		return contact;
	}

	public void setContact(OrderMainInfoContactData2 contact) {
		this.contact = contact;
	}

	public String getInvoice_type() {
		return invoice_type;
	}

	public void setInvoice_type(String invoice_type) {
		this.invoice_type = invoice_type;
	}

	public String getCountry_code() {
		return country_code;
	}

	public void setCountry_code(String country_code) {
		this.country_code = country_code;
	}

	public String getEnd_date() {
		return end_date;
	}

	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}

	public String getTravelercounts() {
		return travelercounts;
	}

	public void setTravelercounts(String travelercounts) {
		this.travelercounts = travelercounts;
	}

	public String getTrade_name() {
		return trade_name;
	}

	public void setTrade_name(String trade_name) {
		this.trade_name = trade_name;
	}
}
