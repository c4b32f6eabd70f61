/*
 * Holds the detail of one transfer order as a flat set of text values plus a few nested records,
 * and does nothing beyond storing and returning what it is given. Every field starts null and is
 * filled only through its setter. Each setter returns the same object, so several setters can be
 * chained in one expression. Nested records for bus passenger counts, emergency contacts, the
 * service provider and related orders hang off the outer object by reference. Nothing is
 * validated, parsed or copied, so numbers, times and flags leave exactly as the strings that were
 * set.
 */
package com.taldator.net.response.ticket;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Every value, including amounts, counts, times and statuses, is a String, so callers that compare
 * values or do arithmetic must parse them and decide what null or empty text means. The class
 * declares no constructor, equals or hashCode. It is therefore built with the implicit no-argument
 * constructor, and two instances holding identical values still compare unequal. Java
 * serialization of the whole graph works only while every object reachable from it is
 * serializable; a field holding a non-serializable object would make writeObject throw
 * NotSerializableException.
 */
public class GetTransferRoomOrderDeTAIlResponseData implements Serializable {

    /**
     * These time and frame strings are kept in whatever text format the sender supplied; nothing
     * here enforces or converts a format.
     */
    private String use_date_frame;
    private String update_date_frame_i;
    private String update_time_frame;
    private String user_data_start;
    private String uid;
    private String voucher;
    private String view_pdf_type;
    /**
     * Field names keep their spelling as it stands, for example cretificate_filepath and
     * custom_sourece. Any code that matches keys to field or accessor names by spelling would stop
     * filling a renamed field and would leave it null without an error.
     */
    private String cretificate_filepath;
    private String use_date;
    /**
     * The value nests three levels: each key maps to a list, and each list entry is its own
     * key-to-text map. For example, a key whose list holds two traveller entries gives
     * get(key).size() == 2, and each value is then read with a second get on the inner map. Any
     * level may be null or absent, so each lookup needs a null check.
     */
    private Map<String, List<Map<String, String>>> traveller_info;
    private String trade_id;
    private String order_id;
    /**
     * The status strings below are independent fields. Nothing here keeps them consistent, so
     * pay_status, refund_status and the rest can hold any combination of values the sender
     * supplied.
     */
    private String send_status;
    private String pay_status;
    private String fill_status;
    private String out_status;
    private String receiving_status;
    private String place_status;
    private String complete_status;
    private String modify_status;
    private String unsubscribe_status;
    private String product_type;
    private String cretificate_num;
    private String product_num;
    private String product_name_en;
    private String product_need_status;
    /**
     * Created and pay times stay as text. Ordering them needs parsing first, because comparing the
     * raw strings sorts correctly only when both share one fixed-width format.
     */
    private String created_time;
    private String pay_time;
    private String channel;
    private String custom_sourece;
    private String internal_channel;
    private String source;
    private String departure_time;
    private String product_id;
    private String supplier;
    private String supper_product_num;
    private String country_name;
    private String country_code;
    private String city_name;
    private String product_name;
    private String sku_name;
    /**
     * Money fields are Strings rather than numbers, so no rounding or overflow happens in this
     * class, and a value such as 120.50 stays the exact text that was set. To sum or compare
     * amounts, parse them as decimals, for example with new BigDecimal(s). That constructor throws
     * NumberFormatException on non-numeric text and NullPointerException on null.
     */
    private String order_amount;
    private String payable_amount;
    private String paied_amount;
    private String discount_amount;
    private String refund_amount;
    private String refund_status;
    private String settlement_currency;
    private String setlement_cost;
    private String rmb_cost;
    private String pay_method;
    /**
     * Contact and invoice fields are plain text with no format checks. An empty string and null
     * are kept distinct, so a presence test must handle both.
     */
    private String contactor;
    private String contactor_mobile;
    private String contactor_email;
    /**
     * The flag is text rather than a boolean. A test must compare it against the exact value the
     * sender uses, and a null here does not mean false.
     */
    private String is_need_invoice;
    private String invoice_type;
    private String invoice_detail;
    private String invoice_title;
    private String invoice_contactor;
    private String invoice_contact_mobile;
    private String invoice_address;
    private String car_type_id;
    private String car_type;
    private String car_number;
    /**
     * Capacity values are text, so a check of luggage_count against cat_max_luggagis, or of
     * passengers against cat_max_persons, needs both sides parsed first.
     */
    private String cat_max_persons;
    private String cat_max_luggagis;
    /**
     * Holds a single nested record, not a list, and stays null until its setter is called.
     */
    private BusInfomation bus_information;
    private String luggage_count;
    private String pick_identification;
    /**
     * The pick and send locations are separate point and identification strings.
     * pick_address_image is the only list among them.
     */
    private String pick_address_point;
    private List<String> pick_address_image;
    private String send_address_point;
    private String send_identification;
    /**
     * departure_time and expect_departure_time are independent. The class never derives one from
     * the other, so either may be null while the other is set.
     */
    private String expect_departure_time;
    /**
     * Each of these four fields is typed with a non-static inner class of this file, so every
     * element they hold is bound to some enclosing instance of the outer class.
     */
    private List<DomesticEmergencyList> domestic_emergency_list;
    private List<ForeignEmergencyList> foreign_emergency_list;
    private ServiceProviderInfo service_provider_info;
    private List<RelationOrder> relation_order_list;
    /**
     * Free-text notes, stored and returned unchanged.
     */
    private String remark;
    private String reminder;

    /**
     * Getters return the stored field directly, so they return null whenever the matching setter
     * was never called or was passed null.
     */
    public String getUse_date_frame() {
        return use_date_frame;
    }

    /**
     * Each setter assigns the field and returns this, so calls chain. For example, new
     * GetTransferRoomOrderDeTAIlResponseData().setUse_date_frame(a).setUid(b) yields one object
     * with both fields set. Calling a setter again overwrites the earlier value.
     */
    public GetTransferRoomOrderDeTAIlResponseData setUse_date_frame(String use_date_frame) {
        this.use_date_frame = use_date_frame;
        return this;
    }

    public String getUpdate_date_frame_i() {
        return update_date_frame_i;
    }

    public GetTransferRoomOrderDeTAIlResponseData setUpdate_date_frame_i(String update_date_frame_i) {
        this.update_date_frame_i = update_date_frame_i;
        return this;
    }

    public String getUpdate_time_frame() {
        return update_time_frame;
    }

    public GetTransferRoomOrderDeTAIlResponseData setUpdate_time_frame(String update_time_frame) {
        this.update_time_frame = update_time_frame;
        return this;
    }

    public String getUser_data_start() {
        return user_data_start;
    }

    public GetTransferRoomOrderDeTAIlResponseData setUser_data_start(String user_data_start) {
        this.user_data_start = user_data_start;
        return this;
    }

    public String getUid() {
        return uid;
    }

    public GetTransferRoomOrderDeTAIlResponseData setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public String getVoucher() {
        return voucher;
    }

    public GetTransferRoomOrderDeTAIlResponseData setVoucher(String voucher) {
        this.voucher = voucher;
        return this;
    }

    public String getView_pdf_type() {
        return view_pdf_type;
    }

    public GetTransferRoomOrderDeTAIlResponseData setView_pdf_type(String view_pdf_type) {
        this.view_pdf_type = view_pdf_type;
        return this;
    }

    /**
     * Returns the path text as stored; nothing here opens or checks the file it names.
     */
    public String getCretificate_filepath() {
        return cretificate_filepath;
    }

    public GetTransferRoomOrderDeTAIlResponseData setCretificate_filepath(String cretificate_filepath) {
        this.cretificate_filepath = cretificate_filepath;
        return this;
    }

    public String getUse_date() {
        return use_date;
    }

    public GetTransferRoomOrderDeTAIlResponseData setUse_date(String use_date) {
        this.use_date = use_date;
        return this;
    }

    /**
     * Returns the very map that was stored, not a copy. A caller that adds or removes entries
     * therefore changes this object's traveller data too.
     */
    public Map<String, List<Map<String, String>>> getTraveller_info() {
        return traveller_info;
    }

    /**
     * Stores the caller's map by reference, so later changes the caller makes to that map show up
     * here. Passing null clears the field.
     */
    public GetTransferRoomOrderDeTAIlResponseData setTraveller_info(Map<String, List<Map<String, String>>> traveller_info) {
        this.traveller_info = traveller_info;
        return this;
    }

    public String getTrade_id() {
        return trade_id;
    }

    public GetTransferRoomOrderDeTAIlResponseData setTrade_id(String trade_id) {
        this.trade_id = trade_id;
        return this;
    }

    public String getOrder_id() {
        return order_id;
    }

    public GetTransferRoomOrderDeTAIlResponseData setOrder_id(String order_id) {
        this.order_id = order_id;
        return this;
    }

    public String getSend_status() {
        return send_status;
    }

    public GetTransferRoomOrderDeTAIlResponseData setSend_status(String send_status) {
        this.send_status = send_status;
        return this;
    }

    public String getPay_status() {
        return pay_status;
    }

    public GetTransferRoomOrderDeTAIlResponseData setPay_status(String pay_status) {
        this.pay_status = pay_status;
        return this;
    }

    public String getFill_status() {
        return fill_status;
    }

    public GetTransferRoomOrderDeTAIlResponseData setFill_status(String fill_status) {
        this.fill_status = fill_status;
        return this;
    }

    public String getOut_status() {
        return out_status;
    }

    public GetTransferRoomOrderDeTAIlResponseData setOut_status(String out_status) {
        this.out_status = out_status;
        return this;
    }

    public String getReceiving_status() {
        return receiving_status;
    }

    public GetTransferRoomOrderDeTAIlResponseData setReceiving_status(String receiving_status) {
        this.receiving_status = receiving_status;
        return this;
    }

    public String getPlace_status() {
        return place_status;
    }

    public GetTransferRoomOrderDeTAIlResponseData setPlace_status(String place_status) {
        this.place_status = place_status;
        return this;
    }

    public String getComplete_status() {
        return complete_status;
    }

    public GetTransferRoomOrderDeTAIlResponseData setComplete_status(String complete_status) {
        this.complete_status = complete_status;
        return this;
    }

    public String getModify_status() {
        return modify_status;
    }

    public GetTransferRoomOrderDeTAIlResponseData setModify_status(String modify_status) {
        this.modify_status = modify_status;
        return this;
    }

    public String getUnsubscribe_status() {
        return unsubscribe_status;
    }

    public GetTransferRoomOrderDeTAIlResponseData setUnsubscribe_status(String unsubscribe_status) {
        this.unsubscribe_status = unsubscribe_status;
        return this;
    }

    public String getProduct_type() {
        return product_type;
    }

    public GetTransferRoomOrderDeTAIlResponseData setProduct_type(String product_type) {
        this.product_type = product_type;
        return this;
    }

    public String getCretificate_num() {
        return cretificate_num;
    }

    public GetTransferRoomOrderDeTAIlResponseData setCretificate_num(String cretificate_num) {
        this.cretificate_num = cretificate_num;
        return this;
    }

    public String getProduct_num() {
        return product_num;
    }

    public GetTransferRoomOrderDeTAIlResponseData setProduct_num(String product_num) {
        this.product_num = product_num;
        return this;
    }

    public String getProduct_name_en() {
        return product_name_en;
    }

    public GetTransferRoomOrderDeTAIlResponseData setProduct_name_en(String product_name_en) {
        this.product_name_en = product_name_en;
        return this;
    }

    public String getProduct_need_status() {
        return product_need_status;
    }

    public GetTransferRoomOrderDeTAIlResponseData setProduct_need_status(String product_need_status) {
        this.product_need_status = product_need_status;
        return this;
    }

    public String getCreated_time() {
        return created_time;
    }

    public GetTransferRoomOrderDeTAIlResponseData setCreated_time(String created_time) {
        this.created_time = created_time;
        return this;
    }

    public String getPay_time() {
        return pay_time;
    }

    public GetTransferRoomOrderDeTAIlResponseData setPay_time(String pay_time) {
        this.pay_time = pay_time;
        return this;
    }

    public String getChannel() {
        return channel;
    }

    public GetTransferRoomOrderDeTAIlResponseData setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public String getCustom_sourece() {
        return custom_sourece;
    }

    public GetTransferRoomOrderDeTAIlResponseData setCustom_sourece(String custom_sourece) {
        this.custom_sourece = custom_sourece;
        return this;
    }

    public String getInternal_channel() {
        return internal_channel;
    }

    public GetTransferRoomOrderDeTAIlResponseData setInternal_channel(String internal_channel) {
        this.internal_channel = internal_channel;
        return this;
    }

    public String getSource() {
        return source;
    }

    public GetTransferRoomOrderDeTAIlResponseData setSource(String source) {
        this.source = source;
        return this;
    }

    public String getDeparture_time() {
        return departure_time;
    }

    public GetTransferRoomOrderDeTAIlResponseData setDeparture_time(String departure_time) {
        this.departure_time = departure_time;
        return this;
    }

    public String getProduct_id() {
        return product_id;
    }

    public GetTransferRoomOrderDeTAIlResponseData setProduct_id(String product_id) {
        this.product_id = product_id;
        return this;
    }

    public String getSupplier() {
        return supplier;
    }

    public GetTransferRoomOrderDeTAIlResponseData setSupplier(String supplier) {
        this.supplier = supplier;
        return this;
    }

    public String getSupper_product_num() {
        return supper_product_num;
    }

    public GetTransferRoomOrderDeTAIlResponseData setSupper_product_num(String supper_product_num) {
        this.supper_product_num = supper_product_num;
        return this;
    }

    public String getCountry_name() {
        return country_name;
    }

    public GetTransferRoomOrderDeTAIlResponseData setCountry_name(String country_name) {
        this.country_name = country_name;
        return this;
    }

    public String getCountry_code() {
        return country_code;
    }

    public GetTransferRoomOrderDeTAIlResponseData setCountry_code(String country_code) {
        this.country_code = country_code;
        return this;
    }

    public String getCity_name() {
        return city_name;
    }

    public GetTransferRoomOrderDeTAIlResponseData setCity_name(String city_name) {
        this.city_name = city_name;
        return this;
    }

    public String getProduct_name() {
        return product_name;
    }

    public GetTransferRoomOrderDeTAIlResponseData setProduct_name(String product_name) {
        this.product_name = product_name;
        return this;
    }

    public String getSku_name() {
        return sku_name;
    }

    public GetTransferRoomOrderDeTAIlResponseData setSku_name(String sku_name) {
        this.sku_name = sku_name;
        return this;
    }

    /**
     * Returns the raw text of the amount. A null means the amount was never set, which is
     * different from a set value of 0.
     */
    public String getOrder_amount() {
        return order_amount;
    }

    public GetTransferRoomOrderDeTAIlResponseData setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
        return this;
    }

    public String getPayable_amount() {
        return payable_amount;
    }

    public GetTransferRoomOrderDeTAIlResponseData setPayable_amount(String payable_amount) {
        this.payable_amount = payable_amount;
        return this;
    }

    public String getPaied_amount() {
        return paied_amount;
    }

    public GetTransferRoomOrderDeTAIlResponseData setPaied_amount(String paied_amount) {
        this.paied_amount = paied_amount;
        return this;
    }

    public String getDiscount_amount() {
        return discount_amount;
    }

    public GetTransferRoomOrderDeTAIlResponseData setDiscount_amount(String discount_amount) {
        this.discount_amount = discount_amount;
        return this;
    }

    public String getRefund_amount() {
        return refund_amount;
    }

    public GetTransferRoomOrderDeTAIlResponseData setRefund_amount(String refund_amount) {
        this.refund_amount = refund_amount;
        return this;
    }

    public String getRefund_status() {
        return refund_status;
    }

    public GetTransferRoomOrderDeTAIlResponseData setRefund_status(String refund_status) {
        this.refund_status = refund_status;
        return this;
    }

    public String getSettlement_currency() {
        return settlement_currency;
    }

    public GetTransferRoomOrderDeTAIlResponseData setSettlement_currency(String settlement_currency) {
        this.settlement_currency = settlement_currency;
        return this;
    }

    public String getSetlement_cost() {
        return setlement_cost;
    }

    public GetTransferRoomOrderDeTAIlResponseData setSetlement_cost(String setlement_cost) {
        this.setlement_cost = setlement_cost;
        return this;
    }

    public String getRmb_cost() {
        return rmb_cost;
    }

    public GetTransferRoomOrderDeTAIlResponseData setRmb_cost(String rmb_cost) {
        this.rmb_cost = rmb_cost;
        return this;
    }

    public String getPay_method() {
        return pay_method;
    }

    public GetTransferRoomOrderDeTAIlResponseData setPay_method(String pay_method) {
        this.pay_method = pay_method;
        return this;
    }

    public String getContactor() {
        return contactor;
    }

    public GetTransferRoomOrderDeTAIlResponseData setContactor(String contactor) {
        this.contactor = contactor;
        return this;
    }

    public String getContactor_mobile() {
        return contactor_mobile;
    }

    public GetTransferRoomOrderDeTAIlResponseData setContactor_mobile(String contactor_mobile) {
        this.contactor_mobile = contactor_mobile;
        return this;
    }

    public String getContactor_email() {
        return contactor_email;
    }

    public GetTransferRoomOrderDeTAIlResponseData setContactor_email(String contactor_email) {
        this.contactor_email = contactor_email;
        return this;
    }

    public String getIs_need_invoice() {
        return is_need_invoice;
    }

    public GetTransferRoomOrderDeTAIlResponseData setIs_need_invoice(String is_need_invoice) {
        this.is_need_invoice = is_need_invoice;
        return this;
    }

    public String getInvoice_type() {
        return invoice_type;
    }

    public GetTransferRoomOrderDeTAIlResponseData setInvoice_type(String invoice_type) {
        this.invoice_type = invoice_type;
        return this;
    }

    public String getInvoice_detail() {
        return invoice_detail;
    }

    public GetTransferRoomOrderDeTAIlResponseData setInvoice_detail(String invoice_detail) {
        this.invoice_detail = invoice_detail;
        return this;
    }

    public String getInvoice_title() {
        return invoice_title;
    }

    public GetTransferRoomOrderDeTAIlResponseData setInvoice_title(String invoice_title) {
        this.invoice_title = invoice_title;
        return this;
    }

    public String getInvoice_contactor() {
        return invoice_contactor;
    }

    public GetTransferRoomOrderDeTAIlResponseData setInvoice_contactor(String invoice_contactor) {
        this.invoice_contactor = invoice_contactor;
        return this;
    }

    public String getInvoice_contact_mobile() {
        return invoice_contact_mobile;
    }

    public GetTransferRoomOrderDeTAIlResponseData setInvoice_contact_mobile(String invoice_contact_mobile) {
        this.invoice_contact_mobile = invoice_contact_mobile;
        return this;
    }

    public String getInvoice_address() {
        return invoice_address;
    }

    public GetTransferRoomOrderDeTAIlResponseData setInvoice_address(String invoice_address) {
        this.invoice_address = invoice_address;
        return this;
    }

    public String getCar_type_id() {
        return car_type_id;
    }

    public GetTransferRoomOrderDeTAIlResponseData setCar_type_id(String car_type_id) {
        this.car_type_id = car_type_id;
        return this;
    }

    public String getCar_type() {
        return car_type;
    }

    public GetTransferRoomOrderDeTAIlResponseData setCar_type(String car_type) {
        this.car_type = car_type;
        return this;
    }

    public String getCar_number() {
        return car_number;
    }

    public GetTransferRoomOrderDeTAIlResponseData setCar_number(String car_number) {
        this.car_number = car_number;
        return this;
    }

    public String getCat_max_persons() {
        return cat_max_persons;
    }

    public GetTransferRoomOrderDeTAIlResponseData setCat_max_persons(String cat_max_persons) {
        this.cat_max_persons = cat_max_persons;
        return this;
    }

    public String getCat_max_luggagis() {
        return cat_max_luggagis;
    }

    public GetTransferRoomOrderDeTAIlResponseData setCat_max_luggagis(String cat_max_luggagis) {
        this.cat_max_luggagis = cat_max_luggagis;
        return this;
    }

    /**
     * Returns the nested count record or null. Callers need a null check before chaining a call
     * such as getAdult_count().
     */
    public BusInfomation getBus_information() {
        return bus_information;
    }

    /**
     * BusInfomation is a static nested class. It can be built on its own with new
     * GetTransferRoomOrderDeTAIlResponseData.BusInfomation() before it is passed here.
     */
    public GetTransferRoomOrderDeTAIlResponseData setBus_information(BusInfomation bus_information) {
        this.bus_information = bus_information;
        return this;
    }

    public String getLuggage_count() {
        return luggage_count;
    }

    public GetTransferRoomOrderDeTAIlResponseData setLuggage_count(String luggage_count) {
        this.luggage_count = luggage_count;
        return this;
    }

    public String getPick_identification() {
        return pick_identification;
    }

    public GetTransferRoomOrderDeTAIlResponseData setPick_identification(String pick_identification) {
        this.pick_identification = pick_identification;
        return this;
    }

    public String getPick_address_point() {
        return pick_address_point;
    }

    public GetTransferRoomOrderDeTAIlResponseData setPick_address_point(String pick_address_point) {
        this.pick_address_point = pick_address_point;
        return this;
    }

    /**
     * The returned list is the stored one, so modifying it modifies this object.
     */
    public List<String> getPick_address_image() {
        return pick_address_image;
    }

    public GetTransferRoomOrderDeTAIlResponseData setPick_address_image(List<String> pick_address_image) {
        this.pick_address_image = pick_address_image;
        return this;
    }

    public String getSend_address_point() {
        return send_address_point;
    }

    public GetTransferRoomOrderDeTAIlResponseData setSend_address_point(String send_address_point) {
        this.send_address_point = send_address_point;
        return this;
    }

    public String getSend_identification() {
        return send_identification;
    }

    public GetTransferRoomOrderDeTAIlResponseData setSend_identification(String send_identification) {
        this.send_identification = send_identification;
        return this;
    }

    public String getExpect_departure_time() {
        return expect_departure_time;
    }

    public GetTransferRoomOrderDeTAIlResponseData setExpect_departure_time(String expect_departure_time) {
        this.expect_departure_time = expect_departure_time;
        return this;
    }

    /**
     * Returns the list as stored. It may be null, empty or hold several contacts, and nothing here
     * sorts it or removes duplicates.
     */
    public List<DomesticEmergencyList> getDomestic_emergency_list() {
        return domestic_emergency_list;
    }

    /**
     * Only stores the list reference. Its elements were each created against some outer instance,
     * which need not be this one.
     */
    public GetTransferRoomOrderDeTAIlResponseData setDomestic_emergency_list(List<DomesticEmergencyList> domestic_emergency_list) {
        this.domestic_emergency_list = domestic_emergency_list;
        return this;
    }

    public List<ForeignEmergencyList> getForeign_emergency_list() {
        return foreign_emergency_list;
    }

    public GetTransferRoomOrderDeTAIlResponseData setForeign_emergency_list(List<ForeignEmergencyList> foreign_emergency_list) {
        this.foreign_emergency_list = foreign_emergency_list;
        return this;
    }

    /**
     * A single provider record rather than a list; null means no provider was set.
     */
    public ServiceProviderInfo getService_provider_info() {
        return service_provider_info;
    }

    /**
     * The argument must be created with an enclosing instance, for example response.new
     * ServiceProviderInfo().setName(n), because the class is not static.
     */
    public GetTransferRoomOrderDeTAIlResponseData setService_provider_info(ServiceProviderInfo service_provider_info) {
        this.service_provider_info = service_provider_info;
        return this;
    }

    /**
     * Each related order carries only an id and a product name. This class does not load or check
     * the orders they refer to.
     */
    public List<RelationOrder> getRelation_order_list() {
        return relation_order_list;
    }

    public GetTransferRoomOrderDeTAIlResponseData setRelation_order_list(List<RelationOrder> relation_order_list) {
        this.relation_order_list = relation_order_list;
        return this;
    }

    public String getRemark() {
        return remark;
    }

    public GetTransferRoomOrderDeTAIlResponseData setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public String getReminder() {
        return reminder;
    }

    /**
     * Like every setter here, it returns this, so it can end a chain of setters.
     */
    public GetTransferRoomOrderDeTAIlResponseData setReminder(String reminder) {
        this.reminder = reminder;
        return this;
    }

    /**
     * Static nested record holding three counts as text. Because it is static, it holds no link to
     * an outer instance, so it can be created and serialized on its own.
     */
    public static class BusInfomation implements Serializable {

        /**
         * Counts are Strings, so a total such as adult 2 plus child 1 equals 3 only after
         * Integer.parseInt on each value. parseInt throws NumberFormatException on null or
         * non-numeric text.
         */
        private String adult_count;
        private String child_count;
        private String babies_count;

        public String getAdult_count() {
            return adult_count;
        }

        /**
         * Returns this BusInfomation, not the outer object, so a chain started here stays within
         * the bus record.
         */
        public BusInfomation setAdult_count(String adult_count) {
            this.adult_count = adult_count;
            return this;
        }

        public String getChild_count() {
            return child_count;
        }

        public BusInfomation setChild_count(String child_count) {
            this.child_count = child_count;
            return this;
        }

        public String getBabies_count() {
            return babies_count;
        }

        public BusInfomation setBabies_count(String babies_count) {
            this.babies_count = babies_count;
            return this;
        }
    }


    /**
     * Non-static inner class: each instance keeps a hidden reference to an enclosing
     * GetTransferRoomOrderDeTAIlResponseData, and its only constructor takes that instance,
     * written as outer.new DomesticEmergencyList(). Java serialization of an element therefore
     * also writes the enclosing object and everything it references.
     */
    public class DomesticEmergencyList implements Serializable {

        /**
         * Every field carries the domestic_emergency_contact_ prefix. The foreign record has the
         * same shape but is a separate type, so one kind cannot be stored in the other kind's
         * list.
         */
        private String domestic_emergency_contact_name;
        private String domestic_emergency_contact_tel;
        private String domestic_emergency_contact_sex;
        private String domestic_emergency_contact_language;
        private String domestic_emergency_contact_wechat;
        private String domestic_emergency_contact_wechat_image;

        public String getDomestic_emergency_contact_name() {
            return domestic_emergency_contact_name;
        }

        /**
         * Returns this contact so its setters chain; the value returned is the inner object, not
         * the outer response.
         */
        public DomesticEmergencyList setDomestic_emergency_contact_name(String domestic_emergency_contact_name) {
            this.domestic_emergency_contact_name = domestic_emergency_contact_name;
            return this;
        }

        public String getDomestic_emergency_contact_tel() {
            return domestic_emergency_contact_tel;
        }

        public DomesticEmergencyList setDomestic_emergency_contact_tel(String domestic_emergency_contact_tel) {
            this.domestic_emergency_contact_tel = domestic_emergency_contact_tel;
            return this;
        }

        public String getDomestic_emergency_contact_sex() {
            return domestic_emergency_contact_sex;
        }

        public DomesticEmergencyList setDomestic_emergency_contact_sex(String domestic_emergency_contact_sex) {
            this.domestic_emergency_contact_sex = domestic_emergency_contact_sex;
            return this;
        }

        public String getDomestic_emergency_contact_language() {
            return domestic_emergency_contact_language;
        }

        public DomesticEmergencyList setDomestic_emergency_contact_language(String domestic_emergency_contact_language) {
            this.domestic_emergency_contact_language = domestic_emergency_contact_language;
            return this;
        }

        public String getDomestic_emergency_contact_wechat() {
            return domestic_emergency_contact_wechat;
        }

        public DomesticEmergencyList setDomestic_emergency_contact_wechat(String domestic_emergency_contact_wechat) {
            this.domestic_emergency_contact_wechat = domestic_emergency_contact_wechat;
            return this;
        }

        public String getDomestic_emergency_contact_wechat_image() {
            return domestic_emergency_contact_wechat_image;
        }

        /**
         * The image value is kept as text exactly as set; nothing here loads or checks it.
         */
        public DomesticEmergencyList setDomestic_emergency_contact_wechat_image(String domestic_emergency_contact_wechat_image) {
            this.domestic_emergency_contact_wechat_image = domestic_emergency_contact_wechat_image;
            return this;
        }
    }

    /**
     * Has the same shape as DomesticEmergencyList, with foreign_ prefixes. It is also an inner
     * class, so it needs an enclosing outer instance to be created, and Java serialization writes
     * that enclosing instance along with it.
     */
    public class ForeignEmergencyList implements Serializable {

        private String foreign_emergency_contact_name;
        private String foreign_emergency_contact_tel;
        private String foreign_emergency_contact_sex;
        private String foreign_emergency_contact_language;
        private String foreign_emergency_contact_wechat;
        private String foreign_emergency_contact_wechat_image;

        public String getForeign_emergency_contact_name() {
            return foreign_emergency_contact_name;
        }

        public ForeignEmergencyList setForeign_emergency_contact_name(String foreign_emergency_contact_name) {
            this.foreign_emergency_contact_name = foreign_emergency_contact_name;
            return this;
        }

        /**
         * The telephone value stays plain text, so whatever separators or prefixes were set are
         * kept exactly.
         */
        public String getForeign_emergency_contact_tel() {
            return foreign_emergency_contact_tel;
        }

        public ForeignEmergencyList setForeign_emergency_contact_tel(String foreign_emergency_contact_tel) {
            this.foreign_emergency_contact_tel = foreign_emergency_contact_tel;
            return this;
        }

        public String getForeign_emergency_contact_sex() {
            return foreign_emergency_contact_sex;
        }

        public ForeignEmergencyList setForeign_emergency_contact_sex(String foreign_emergency_contact_sex) {
            this.foreign_emergency_contact_sex = foreign_emergency_contact_sex;
            return this;
        }

        public String getForeign_emergency_contact_language() {
            return foreign_emergency_contact_language;
        }

        public ForeignEmergencyList setForeign_emergency_contact_language(String foreign_emergency_contact_language) {
            this.foreign_emergency_contact_language = foreign_emergency_contact_language;
            return this;
        }

        public String getForeign_emergency_contact_wechat() {
            return foreign_emergency_contact_wechat;
        }

        public ForeignEmergencyList setForeign_emergency_contact_wechat(String foreign_emergency_contact_wechat) {
            this.foreign_emergency_contact_wechat = foreign_emergency_contact_wechat;
            return this;
        }

        public String getForeign_emergency_contact_wechat_image() {
            return foreign_emergency_contact_wechat_image;
        }

        /**
         * Last setter of the foreign contact record. It returns the contact itself, not the list
         * or the outer response.
         */
        public ForeignEmergencyList setForeign_emergency_contact_wechat_image(String foreign_emergency_contact_wechat_image) {
            this.foreign_emergency_contact_wechat_image = foreign_emergency_contact_wechat_image;
            return this;
        }
    }

    /**
     * Inner class holding one provider, under the same enclosing-instance rule as the other inner
     * records. Its values are text with no check against a set of allowed values, so any string is
     * accepted.
     */
    public class ServiceProviderInfo implements Serializable {

        /**
         * type does not control which other fields are filled; this class has no logic tying its
         * fields together.
         */
        private String type;
        private String service_id;
        private String name;
        private String sex;
        private String tel;
        private String email;
        private String wechat;
        private String sevice_language;
        private String plate_number;

        public String getType() {
            return type;
        }

        public ServiceProviderInfo setType(String type) {
            this.type = type;
            return this;
        }

        public String getService_id() {
            return service_id;
        }

        public ServiceProviderInfo setService_id(String service_id) {
            this.service_id = service_id;
            return this;
        }

        public String getName() {
            return name;
        }

        public ServiceProviderInfo setName(String name) {
            this.name = name;
            return this;
        }

        public String getSex() {
            return sex;
        }

        public ServiceProviderInfo setSex(String sex) {
            this.sex = sex;
            return this;
        }

        public String getTel() {
            return tel;
        }

        public ServiceProviderInfo setTel(String tel) {
            this.tel = tel;
            return this;
        }

        public String getEmail() {
            return email;
        }

        public ServiceProviderInfo setEmail(String email) {
            this.email = email;
            return this;
        }

        public String getWechat() {
            return wechat;
        }

        public ServiceProviderInfo setWechat(String wechat) {
            this.wechat = wechat;
            return this;
        }

        public String getSevice_language() {
            return sevice_language;
        }

        public ServiceProviderInfo setSevice_language(String sevice_language) {
            this.sevice_language = sevice_language;
            return this;
        }

        public String getPlate_number() {
            return plate_number;
        }

        /**
         * plate_number is separate from the outer car_number field, and nothing keeps the two
         * equal. A caller that shows a plate has to choose which field to read.
         */
        public ServiceProviderInfo setPlate_number(String plate_number) {
            this.plate_number = plate_number;
            return this;
        }
    }

    /**
     * Inner class pairing a related order's id with its product name. Like the other inner
     * records, it needs an enclosing outer instance to be created.
     */
    public class RelationOrder implements Serializable {

        /**
         * Both values are text, and relation_order_id is not checked against the outer order_id,
         * so the list could even contain this order's own id.
         */
        private String relation_order_id;
        private String relation_product_name;

        public String getRelation_order_id() {
            return relation_order_id;
        }

        public RelationOrder setRelation_order_id(String relation_order_id) {
            this.relation_order_id = relation_order_id;
            return this;
        }

        public String getRelation_product_name() {
            return relation_product_name;
        }

        /**
         * Returns the RelationOrder, so both setters can be chained when building one list
         * element, for example outer.new
         * RelationOrder().setRelation_order_id(id).setRelation_product_name(name).
         */
        public RelationOrder setRelation_product_name(String relation_product_name) {
            this.relation_product_name = relation_product_name;
            return this;
        }
    }
}
