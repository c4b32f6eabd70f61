/*
 * Holds the fields of one sub-order as mutable strings plus two lists, gridlist of
 * GridViewItemList and expressList of VisaExpressInfo, with one getter and setter per field.
 * Accessors only store and return values: nothing is parsed, validated or defaulted, so every
 * field is null until set and both lists are shared by reference. Field declarations are split
 * into three blocks among the methods, and their placement has no effect on behaviour.
 */
package com.taldator.net.response;

import com.taldator.net.response.order.VisaExpressInfo;

import java.util.ArrayList;

public class SubOrderInfo {
	/**
	 * Every field, including counts, amounts, dates and coordinates, is declared as String, and
	 * conversion to numbers or dates is left to callers.
	 */
	private String product_type;
	private String product_id;
	private String product_name;
	private String order_id;
	private String order_status;
	private String use_date;
	private String	ticket_type;
	private String   timeline_finish_time;
	private String   timeline_type;
	private String   timeline_status;
	/**
	 * The field name starts with a capital letter while its accessors are getIsPostPayOrder and
	 * setIsPostPayOrder. JavaBeans introspection decapitalizes that to the property
	 * isPostPayOrder, so tools that map by field name and tools that map by accessor see different
	 * names.
	 */
	private String   IsPostPayOrder;
	private String hotel_id;
   private  String adult;
	private String child;
	private String travel_status;
	private String  partition_type;
	private String  timeline_type_id;
    /**
     * Null until set. setGridlist stores the caller's list itself, so later changes the caller
     * makes to it appear here, and the getter hands the same list back.
     */
    private ArrayList<GridViewItemList> gridlist;
	private String  audit_status;
	private String  expressStatus;
	/**
	 * Shares its list by reference like gridlist, and is null rather than empty until
	 * setExpressList runs.
	 */
	private ArrayList<VisaExpressInfo> expressList;

	public String getExpressStatus() {
		return expressStatus;
	}

	public void setExpressStatus(String expressStatus) {
		this.expressStatus = expressStatus;
	}

	public ArrayList<VisaExpressInfo> getExpressList() {
		return expressList;
	}

	public void setExpressList(ArrayList<VisaExpressInfo> expressList) {
		this.expressList = expressList;
	}

	public ArrayList<GridViewItemList> getGridlist() {
		return gridlist;
	}

	public void setGridlist(ArrayList<GridViewItemList> gridlist) {
		this.gridlist = gridlist;
	}

	public String getTimeline_type_id() {
		return timeline_type_id;
	}

	public void setTimeline_type_id(String timeline_type_id) {
		this.timeline_type_id = timeline_type_id;
	}

	public String getAudit_status() {
		return audit_status;
	}

	public void setAudit_status(String audit_status) {
		this.audit_status = audit_status;
	}

	public String getProduct_id() {
		return product_id;
	}
	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}
	public String getProduct_type() {
		return product_type;
	}
	public void setProduct_type(String product_type) {
		this.product_type = product_type;
	}
	public String getProduct_name() {
		return product_name;
	}
	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}
	public String getOrder_status() {
		return order_status;
	}
	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}
	public String getUse_date() {
		return use_date;
	}
	public void setUse_date(String use_date) {
		this.use_date = use_date;
	}
	public String getOrder_id() {
		return order_id;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	/**
	 * Returns the raw text as stored; no conversion to a boolean happens here, so callers compare
	 * the string themselves.
	 */
	public String getIsPostPayOrder() {
		return IsPostPayOrder;
	}
	public void setIsPostPayOrder(String  IsPostPayOrder) {
		this.IsPostPayOrder = IsPostPayOrder;
	}
	public String getTicket_type() {
		return ticket_type;
	}
	public void setTicket_type(String ticket_type) {
		this.ticket_type = ticket_type;
	}
	/**
	 * Getter for timeline_type. Its setter is declared further down, after setPartition_type, but
	 * both read and write the same field.
	 */
	public String getTimeline_type() {
		return timeline_type;
	}

	public String getHotel_id() {
		return hotel_id;
	}

	public void setHotel_id(String hotel_id) {
		this.hotel_id = hotel_id;
	}
	public String getAdult() {
		return adult;
	}

	public void setAdult(String adult) {
		this.adult = adult;
	}

	public String getChild() {
		return child;
	}

	public void setChild(String child) {
		this.child = child;
	}

	public String getTravel_status() {
		return travel_status;
	}

	public void setTravel_status(String travel_status) {
		this.travel_status = travel_status;
	}

	public String getPartition_type() {
		return partition_type;
	}

	public void setPartition_type(String partition_type) {
		this.partition_type = partition_type;
	}

	public void setTimeline_type(String timeline_type) {
		this.timeline_type = timeline_type;
	}

	/**
	 * Second block of fields, declared after many accessors. Java allows fields anywhere in the
	 * class body, and each of these still starts null.
	 */
	private  String id;
	private  String type;
	private  String sku_name;
	/**
	 * count and money are text: Integer.parseInt(getCount()) turns "3" into 3 but throws
	 * NumberFormatException for null or "3.5".
	 */
	private  String count;
	private String  ticket_status;
	private String  ins_status;
	private  String  ins_type;
	private String money;
	private String  poi;
   private String live_date;
	/**
	 * Coordinates are kept as strings in separate fields. Double.parseDouble(getLatitude()) yields
	 * a double for text like "31.2" and throws NullPointerException when the field is null.
	 */
	private String latitude;
	private String longitude;

	public String getTimeline_status() {
		return timeline_status;
	}

	public void setTimeline_status(String timeline_status) {
		this.timeline_status = timeline_status;
	}



	public String getTimeline_finish_time() {
		return timeline_finish_time;
	}

	public void setTimeline_finish_time(String timeline_finish_time) {
		this.timeline_finish_time = timeline_finish_time;
	}

	/**
	 * Third block of fields. As with the others, no accessor fills or checks them, so absent
	 * values stay null.
	 */
	private String  country_code;
	private String  country_id;
	private String  is_treprson_finish;
	private  String is_out_ticket;
	private  String  photo_status;

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSku_name() {
		return sku_name;
	}

	public void setSku_name(String sku_name) {
		this.sku_name = sku_name;
	}

	public String getTicket_status() {
		return ticket_status;
	}

	public void setTicket_status(String ticket_status) {
		this.ticket_status = ticket_status;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getIns_status() {
		return ins_status;
	}

	public void setIns_status(String ins_status) {
		this.ins_status = ins_status;
	}

	public String getIns_type() {
		return ins_type;
	}

	public void setIns_type(String ins_type) {
		this.ins_type = ins_type;
	}

	public String getPoi() {
		return poi;
	}

	public void setPoi(String poi) {
		this.poi = poi;
	}

	public String getLive_date() {
		return live_date;
	}

	public void setLive_date(String live_date) {
		this.live_date = live_date;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getCountry_code() {
		return country_code;
	}

	public void setCountry_code(String country_code) {
		this.country_code = country_code;
	}

	public String getCountry_id() {
		return country_id;
	}

	public void setCountry_id(String country_id) {
		this.country_id = country_id;
	}

	public String getIs_treprson_finish() {
		return is_treprson_finish;
	}

	public void setIs_treprson_finish(String is_treprson_finish) {
		this.is_treprson_finish = is_treprson_finish;
	}

	public String getIs_out_ticket() {
		return is_out_ticket;
	}

	public void setIs_out_ticket(String is_out_ticket) {
		this.is_out_ticket = is_out_ticket;
	}

	public String getPhoto_status() {
		return photo_status;
	}

	public void setPhoto_status(String photo_status) {
		this.photo_status = photo_status;
	}

	
}
