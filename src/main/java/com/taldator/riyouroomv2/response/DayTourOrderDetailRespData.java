/*
 * Holds the details of one day-tour order as a plain mutable value object. It has a top-level
 * record of order, product, status and document fields, plus three static nested types for
 * confirmation, transport and per-traveller data. Callers fill it through setters that return this
 * so calls can be chained; setBus_information is the one exception and returns void. Getters hand
 * back the stored references unchanged, and no method validates, converts or copies anything, so
 * fields may be set in any order and each stays null until set. The outer class and its nested
 * types all implement Serializable.
 */
package com.taldator.riyouroomv2.response;

import com.taldator.net.response.BusInfo;
import com.taldator.net.response.ticket.GetTicketHallOrderDeTAIlResponseData;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 一日游订单详情响应数据
 */

public class DayTourOrderDetailRespData implements Serializable{

    /**
     * Element type is borrowed from the ticket-hall order response's nested SkuInfo, so any change
     * to that class also changes the shape of this order's items. The field stays null until
     * setSku_info is called.
     */
    private List<GetTicketHallOrderDeTAIlResponseData.SkuInfo> sku_info;	     //一日游单品信息

    /**
     * Unlike the other fields, this one's setter returns void, so it must be set as its own
     * statement and cannot sit inside a setter chain.
     */
    private BusInfo bus_information;            //巴士信息，具体字段参见巴士信息



    /**
     * Holds one ConfirmInfo (defined below) by reference. Edits made through the object returned
     * by getConfirm_info change what this order reports, with no further setter call.
     */
    private ConfirmInfo confirm_info;	        //确认信息

    /**
     * A single TrafficInfo rather than a list, stored and returned by reference like confirm_info.
     */
    private TrafficInfo traffic_info;		    //交通信息

    /**
     * The list itself is stored and returned as given, with no defensive copy, so adding to or
     * removing from the returned list changes this object directly.
     */
    private List<TravelleInfoDayTour> traveller_info;		    //旅客信息

    /**
     * Identifiers here are Strings, so they must be compared with equals and not by numeric order;
     * "10" sorts before "9" as text.
     */
    private String product_id;                       //产品id

    private String trade_id;                      //订单id
    
    /**
     * Has no access modifier, so unlike its neighbours it is package-private and other classes in
     * this package can read or replace it without the accessors. Its keys map to lists of
     * string-to-string maps, and no fixed key set is enforced here.
     */
    Map<String,List<Map<String,String>>> traveller_tour_info;

    private String product_name;                      //产品名称

    private String country_code;                      //目的地国家代码

    private String country_name;                      //目的地国家名称

    /**
     * Kept apart from cretificate_num_new; nothing in this class keeps the two in step, so code
     * that changes one must decide separately what to do with the other.
     */
    private String cretificate_num;                      //证件号码

    private String confirm_traffic;                      //确认交通

    private String uid;                      //uid

    private String examine_status;                      //审核状态

    /**
     * Free text with no check tying it to examine_status, so it can be set or left over whatever
     * value that status holds.
     */
    private String auditlostcause;                      //审核失败原因

    /**
     * The three certificate-image fields are independent Strings; none is derived from another, so
     * updating the path leaves cretificate_img and cretificate_filename as they were.
     */
    private String cretificate_filepath;    //证件电子照地址路径（服务器端路径）

    private String cretificate_img;    //证件电子照地址路径（加密）

    private String cretificate_filename;    //证件电子照原文件名

    private String safe_pdf;                      //pdf链接

    /**
     * A String rather than a boolean, so callers compare against the text values in the trailing
     * note. A null, which is what an unset field holds, matches neither value.
     */
    private String is_show_supp_img;                      //订单中心旅客信息中上传证件照按钮 0不显示，1显示

    private String reminder;                      //温馨提示

    /**
     * Like every status field in this class, it is plain text with no enum or range check, so any
     * string can be stored.
     */
    private String fill_status; //填写状态
    
    private String city_name;                      //城市名称

    /**
     * The six status and memo fields from here on are independent Strings. The class sets no order
     * or exclusivity between them, so any combination of values can be stored at once.
     */
    private String receiving_status; //接收状态
    private String place_status; //下单状态
    private String out_status; //出行状态
    private String refuse_status; //拒绝状态
    private String refuse_memo; //拒绝原因
    private String complete_status; //完成状态
    private String cretificate_num_new;    //新证件号码
    private String user_memo;//用户备注

    /**
     * Plain text; nothing in this class reads or branches on it.
     */
    private String internal_channel;//内部渠道

    private String modify_status;//订单修改状态

    /**
     * Element types for both emergency-contact lists and for service_provider_info come from the
     * ticket-hall order response, so this order shares those shapes.
     */
    private List<GetTicketHallOrderDeTAIlResponseData.ForeignEmergencyList> foreign_emergency_list;    //境外紧急联系人信息

    private List<GetTicketHallOrderDeTAIlResponseData.DomesticEmergencyList> domestic_emergency_list;    //境内紧急联系人信息

    private GetTicketHallOrderDeTAIlResponseData.ServiceProviderInfo service_provider_info;    //服务提供商信息

    private String remark;                      //订单备注信息

    private String babymemo;//婴儿备注

    /**
     * No trailing note and no parsing: whatever text is given is stored as is, and no time-frame
     * format is checked.
     */
    private String update_time_frame;

    /**
     * Separate from ConfirmInfo.use_date; the two are not synchronised, so a reader must choose
     * one source on purpose.
     */
    private String use_date;                      //使用日期
    
    /**
     * Stored as given with no format check, like update_time_frame.
     */
    private String update_date_frame_i;

    /**
     * Holds JSON as raw text; nothing here parses or validates it, so malformed text is stored as
     * given. Its capitalised name differs from the snake_case fields around it, and that
     * difference matters in its setter.
     */
    private String SuppInfoJson;//补充信息JSON

    /**
     * Independent of use_date; setting one leaves the other unchanged.
     */
    private String use_date_frame;

    public String getUse_date(){
        return use_date;
    }

    /**
     * Returns this so calls chain. For example, new
     * DayTourOrderDetailRespData().setUse_date(d).setTrade_id(t) sets both fields and yields that
     * same instance.
     */
    public DayTourOrderDetailRespData setUse_date(String use_date){
        this.use_date = use_date;
        return this;
    }

    /**
     * Reads contact_tel, which is declared below its accessors. Java allows a field to be declared
     * anywhere in the class body, so this order has no effect.
     */
    public String getContact_tel() {
        return contact_tel;
    }

    public DayTourOrderDetailRespData setContact_tel(String contact_tel) {
        this.contact_tel = contact_tel;
        return this;
    }

    /**
     * Declared after its getter and setter; moving it has no effect on behaviour.
     */
    private String contact_tel;                      //联系人电话

    public String getCity_name() {
        return city_name;
    }

    public DayTourOrderDetailRespData setCity_name(String city_name) {
        this.city_name = city_name;
        return this;
    }

    public String getSku_name_en() {
        return sku_name_en;
    }

    public DayTourOrderDetailRespData setSku_name_en(String sku_name_en) {
        this.sku_name_en = sku_name_en;
        return this;
    }

    /**
     * Has no trailing note and is not derived from the names inside sku_info; it is whatever text
     * was last set.
     */
    private String sku_name_en;

    public String getUpdate_time_frame() {
        return update_time_frame;
    }

    public DayTourOrderDetailRespData setUpdate_time_frame(String update_time_frame) {
        this.update_time_frame = update_time_frame;
        return this;
    }

    public String getCretificate_img() {
        return cretificate_img;
    }

    public DayTourOrderDetailRespData setCretificate_img(String cretificate_img) {
        this.cretificate_img = cretificate_img;
        return this;
    }

    /**
     * Independent of safe_pdf; setting one leaves the other unchanged.
     */
    public String getView_pdf_type() {
        return view_pdf_type;
    }

    public DayTourOrderDetailRespData setView_pdf_type(String view_pdf_type) {
        this.view_pdf_type = view_pdf_type;
        return this;
    }

    /**
     * Declared below its accessors, like contact_tel and sku_name_en.
     */
    private String view_pdf_type;//pdf类型


    public String getCretificate_num_new() {
        return cretificate_num_new;
    }

    /**
     * Does not touch cretificate_num; both values stay as set.
     */
    public DayTourOrderDetailRespData setCretificate_num_new(String cretificate_num_new) {
        this.cretificate_num_new = cretificate_num_new;
        return this;
    }

    public String getUser_memo() {
        return user_memo;
    }

    public DayTourOrderDetailRespData setUser_memo(String user_memo) {
        this.user_memo = user_memo;
        return this;
    }

    public String getSuppInfoJson(){
        return SuppInfoJson;
    }

    /**
     * Assigns without this because the parameter's lower-case s gives it a different name from the
     * field SuppInfoJson. If the parameter were renamed to match the field exactly, the assignment
     * would write only to the parameter and the field would never change.
     */
    public DayTourOrderDetailRespData setSuppInfoJson(String suppInfoJson) {
        SuppInfoJson = suppInfoJson;
        return this;
    }

    /**
     * Returns the live map. A caller that modifies a nested list or map changes this object's data
     * directly.
     */
    public Map<String, List<Map<String, String>>> getTraveller_tour_info() {
        return traveller_tour_info;
    }

    /**
     * Stores the caller's map by reference, so passing null clears the field, and later changes
     * the caller makes to the map show up here.
     */
    public DayTourOrderDetailRespData setTraveller_tour_info(Map<String, List<Map<String, String>>> traveller_tour_info) {
        this.traveller_tour_info = traveller_tour_info;
        return this;
    }


    public String getTrade_id() {
        return trade_id;
    }

    /**
     * Like every setter here except setBus_information, it returns this. Passing null simply
     * clears the field.
     */
    public DayTourOrderDetailRespData setTrade_id(String trade_id) {
        this.trade_id = trade_id;
        return this;
    }

    public String getProduct_id() {
        return product_id;
    }

    public DayTourOrderDetailRespData setProduct_id(String product_id) {
        this.product_id = product_id;
        return this;
    }

    public String getUid() {
        return uid;
    }

    public DayTourOrderDetailRespData setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public String getSafe_pdf() {
        return safe_pdf;
    }

    /**
     * Only stores the link text; no link check or PDF access happens here.
     */
    public DayTourOrderDetailRespData setSafe_pdf(String safe_pdf) {
        this.safe_pdf = safe_pdf;
        return this;
    }

    public String getProduct_name() {
        return product_name;
    }

    public DayTourOrderDetailRespData setProduct_name(String product_name) {
        this.product_name = product_name;
        return this;
    }

    public String getCountry_name() {
        return country_name;
    }

    public DayTourOrderDetailRespData setCountry_name(String country_name) {
        this.country_name = country_name;
        return this;
    }

    public String getCountry_code() {
        return country_code;
    }

    public DayTourOrderDetailRespData setCountry_code(String country_code) {
        this.country_code = country_code;
        return this;
    }

    public String getCretificate_num() {
        return cretificate_num;
    }

    /**
     * Overwrites only this field; cretificate_num_new and the image fields keep their values.
     */
    public DayTourOrderDetailRespData setCretificate_num(String cretificate_num) {
        this.cretificate_num = cretificate_num;
        return this;
    }

    public String getConfirm_traffic() {
        return confirm_traffic;
    }

    public DayTourOrderDetailRespData setConfirm_traffic(String confirm_traffic) {
        this.confirm_traffic = confirm_traffic;
        return this;
    }

    public String getExamine_status() {
        return examine_status;
    }

    /**
     * Accepts any text; no transition from one examine status to another is checked.
     */
    public DayTourOrderDetailRespData setExamine_status(String examine_status) {
        this.examine_status = examine_status;
        return this;
    }

    public String getAuditlostcause() {
        return auditlostcause;
    }

    public DayTourOrderDetailRespData setAuditlostcause(String auditlostcause) {
        this.auditlostcause = auditlostcause;
        return this;
    }

    public String getCretificate_filename() {
        return cretificate_filename;
    }

    public DayTourOrderDetailRespData setCretificate_filename(String cretificate_filename) {
        this.cretificate_filename = cretificate_filename;
        return this;
    }

    public String getCretificate_filepath() {
        return cretificate_filepath;
    }

    /**
     * Stores the path text only; no file access happens here.
     */
    public DayTourOrderDetailRespData setCretificate_filepath(String cretificate_filepath) {
        this.cretificate_filepath = cretificate_filepath;
        return this;
    }

    public String getFill_status() {
        return fill_status;
    }

    /**
     * Stores whatever fill state is given, with no check against the traveller data.
     */
    public DayTourOrderDetailRespData setFill_status(String fill_status) {
        this.fill_status = fill_status;
        return this;
    }

    public String getReceiving_status() {
        return receiving_status;
    }

    public DayTourOrderDetailRespData setReceiving_status(String receiving_status) {
        this.receiving_status = receiving_status;
        return this;
    }

    public String getRefuse_status() {
        return refuse_status;
    }

    /**
     * Setting the refuse status does not set or clear refuse_memo; each needs its own call.
     */
    public DayTourOrderDetailRespData setRefuse_status(String refuse_status) {
        this.refuse_status = refuse_status;
        return this;
    }

    public String getRefuse_memo() {
        return refuse_memo;
    }

    public DayTourOrderDetailRespData setRefuse_memo(String refuse_memo) {
        this.refuse_memo = refuse_memo;
        return this;
    }

    public String getPlace_status() {
        return place_status;
    }

    public DayTourOrderDetailRespData setPlace_status(String place_status) {
        this.place_status = place_status;
        return this;
    }

    public String getOut_status() {
        return out_status;
    }

    public DayTourOrderDetailRespData setOut_status(String out_status) {
        this.out_status = out_status;
        return this;
    }

    public String getComplete_status() {
        return complete_status;
    }

    public DayTourOrderDetailRespData setComplete_status(String complete_status) {
        this.complete_status = complete_status;
        return this;
    }

    public String getModify_status() {
        return modify_status;
    }

    /**
     * Accepts any text; there is no rule against changing it alongside the other statuses.
     */
    public DayTourOrderDetailRespData setModify_status(String modify_status) {
        this.modify_status = modify_status;
        return this;
    }

    public String getInternal_channel() {
        return internal_channel;
    }

    public DayTourOrderDetailRespData setInternal_channel(String internal_channel) {
        this.internal_channel = internal_channel;
        return this;
    }


    /**
     * Returns the stored list itself, or null if setSku_info was never called, so callers that
     * iterate must check for null first.
     */
    public List<GetTicketHallOrderDeTAIlResponseData.SkuInfo> getSku_info() {
        return sku_info;
    }

    /**
     * Stores the caller's list by reference; items added to it later by the caller also appear
     * here.
     */
    public DayTourOrderDetailRespData setSku_info(List<GetTicketHallOrderDeTAIlResponseData.SkuInfo> sku_info) {
        this.sku_info = sku_info;
        return this;
    }

    public BusInfo getBus_information() {
        return bus_information;
    }

    /**
     * Returns void, unlike the other setters here, so new
     * DayTourOrderDetailRespData().setBus_information(b).setUid(u) does not compile. Call it on
     * its own line.
     */
    public void setBus_information(BusInfo bus_information) {
        this.bus_information = bus_information;
    }

    /**
     * Returns null when nothing has been set, so a chained read such as
     * getConfirm_info().getOrderids() needs a null check first.
     */
    public ConfirmInfo getConfirm_info() {
        return confirm_info;
    }

    /**
     * Replaces the whole nested object; fields of the previous ConfirmInfo are not merged into the
     * new one.
     */
    public DayTourOrderDetailRespData setConfirm_info(ConfirmInfo confirm_info) {
        this.confirm_info = confirm_info;
        return this;
    }

    public TrafficInfo getTraffic_info() {
        return traffic_info;
    }

    /**
     * Replaces the whole TrafficInfo; no field is copied over from the old one.
     */
    public DayTourOrderDetailRespData setTraffic_info(TrafficInfo traffic_info) {
        this.traffic_info = traffic_info;
        return this;
    }

    public List<TravelleInfoDayTour> getTraveller_info() {
        return traveller_info;
    }

    /**
     * Replaces the list reference; a previously returned list is no longer connected to this
     * object.
     */
    public DayTourOrderDetailRespData setTraveller_info(List<TravelleInfoDayTour> traveller_info) {
        this.traveller_info = traveller_info;
        return this;
    }

    public List<GetTicketHallOrderDeTAIlResponseData.DomesticEmergencyList> getDomestic_emergency_list() {
        return domestic_emergency_list;
    }

    /**
     * Stores the list by reference, with no copy and no null check.
     */
    public DayTourOrderDetailRespData setDomestic_emergency_list(List<GetTicketHallOrderDeTAIlResponseData.DomesticEmergencyList> domestic_emergency_list) {
        this.domestic_emergency_list = domestic_emergency_list;
        return this;
    }

    public List<GetTicketHallOrderDeTAIlResponseData.ForeignEmergencyList> getForeign_emergency_list() {
        return foreign_emergency_list;
    }

    /**
     * Same handling as the domestic list: the reference is stored as is and returned unchanged.
     */
    public DayTourOrderDetailRespData setForeign_emergency_list(List<GetTicketHallOrderDeTAIlResponseData.ForeignEmergencyList> foreign_emergency_list) {
        this.foreign_emergency_list = foreign_emergency_list;
        return this;
    }

    public GetTicketHallOrderDeTAIlResponseData.ServiceProviderInfo getService_provider_info() {
        return service_provider_info;
    }

    /**
     * Stores the provider object by reference; changes made to it afterwards are visible through
     * the getter.
     */
    public DayTourOrderDetailRespData setService_provider_info(GetTicketHallOrderDeTAIlResponseData.ServiceProviderInfo service_provider_info) {
        this.service_provider_info = service_provider_info;
        return this;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Independent of reminder and user_memo; each note field is set separately.
     */
    public DayTourOrderDetailRespData setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public String getReminder() {
        return reminder;
    }

    public DayTourOrderDetailRespData setReminder(String reminder) {
        this.reminder = reminder;
        return this;
    }

    public String getBabymemo() {
        return babymemo;
    }

    /**
     * Plain text kept apart from user_memo and remark.
     */
    public DayTourOrderDetailRespData setBabymemo(String babymemo) {
        this.babymemo = babymemo;
        return this;
    }

    public String getUpdate_date_frame_i() {
        return update_date_frame_i;
    }

    public DayTourOrderDetailRespData setUpdate_date_frame_i(String update_date_frame_i) {
        this.update_date_frame_i = update_date_frame_i;
        return this;
    }

    /**
     * Returns the raw text with no default, so a caller deciding whether to show the upload button
     * must itself handle null and any unexpected value.
     */
    public String getIs_show_supp_img() {
        return is_show_supp_img;
    }

    public DayTourOrderDetailRespData setIs_show_supp_img(String is_show_supp_img) {
        this.is_show_supp_img = is_show_supp_img;
        return this;
    }

    public String getUse_date_frame() {
        return use_date_frame;
    }

    /**
     * Independent of use_date and update_time_frame; no value is derived from another.
     */
    public DayTourOrderDetailRespData setUse_date_frame(String use_date_frame) {
        this.use_date_frame = use_date_frame;
        return this;
    }

    /**
     * Static, so it can be created as new DayTourOrderDetailRespData.ConfirmInfo() without an
     * outer instance. Its pick-up and drop-off hotel groups are parallel sets of four Strings, and
     * no rule ties one group to the other.
     */
    public static class ConfirmInfo implements Serializable{

        /**
         * A single String; nothing here splits, counts or checks it against trade_id on the outer
         * object.
         */
        private String orderids; //订单号

        /**
         * Separate from the outer object's use_date; neither copies the other.
         */
        private String use_date; // 订单使用日期

        /**
         * Plain text; nothing checks that it falls on or after use_date.
         */
        private String back_date; // 返回日期

        private String number_time; // 编号时间

        private String transfer_service; // 接送服务

        /**
         * Pick-up and drop-off hotel groups are set field by field, so a half-filled group, such
         * as a name with no phone, can be stored.
         */
        private String pick_human_hotel_cn; // 接人酒店中文名称

        private String pick_human_hotel_en; // 接人酒店英文名称

        private String pick_human_hotel_address; // 接人酒店地址

        private String pick_human_hotel_phone; // 接人酒店电话号码

        private String send_human_hotel_cn; // 送人酒店中文名称

        private String send_human_hotel_en; // 送人酒店英文名称

        private String send_human_hotel_address; // 送人酒店地址

        private String send_human_hotel_phone; // 送人酒店电话号码

        /**
         * Stands apart from both hotel groups; none of them is derived from it.
         */
        private String island_hotel_name; // 岛屿酒店名称

        /**
         * Kept as text, so it must be parsed before any time comparison.
         */
        private String expect_access_time; // 预计到达时间


        public String getOrderids() {
            return orderids;
        }

        /**
         * Setters here return ConfirmInfo, so a chain stays on the nested object: new
         * ConfirmInfo().setOrderids(a).setUse_date(d) yields one ConfirmInfo ready to pass to
         * setConfirm_info.
         */
        public ConfirmInfo setOrderids(String orderids) {
            this.orderids = orderids;
            return this;
        }

        public String getUse_date() {
            return use_date;
        }

        public ConfirmInfo setUse_date(String use_date) {
            this.use_date = use_date;
            return this;
        }

        public String getBack_date() {
            return back_date;
        }

        public ConfirmInfo setBack_date(String back_date) {
            this.back_date = back_date;
            return this;
        }

        public String getNumber_time() {
            return number_time;
        }

        public ConfirmInfo setNumber_time(String number_time) {
            this.number_time = number_time;
            return this;
        }

        public String getTransfer_service() {
            return transfer_service;
        }

        /**
         * Stores the text as given; it does not switch the hotel fields on or off.
         */
        public ConfirmInfo setTransfer_service(String transfer_service) {
            this.transfer_service = transfer_service;
            return this;
        }

        public String getPick_human_hotel_cn() {
            return pick_human_hotel_cn;
        }

        public ConfirmInfo setPick_human_hotel_cn(String pick_human_hotel_cn) {
            this.pick_human_hotel_cn = pick_human_hotel_cn;
            return this;
        }

        public String getPick_human_hotel_en() {
            return pick_human_hotel_en;
        }

        public ConfirmInfo setPick_human_hotel_en(String pick_human_hotel_en) {
            this.pick_human_hotel_en = pick_human_hotel_en;
            return this;
        }

        public String getPick_human_hotel_address() {
            return pick_human_hotel_address;
        }

        public ConfirmInfo setPick_human_hotel_address(String pick_human_hotel_address) {
            this.pick_human_hotel_address = pick_human_hotel_address;
            return this;
        }

        public String getPick_human_hotel_phone() {
            return pick_human_hotel_phone;
        }

        public ConfirmInfo setPick_human_hotel_phone(String pick_human_hotel_phone) {
            this.pick_human_hotel_phone = pick_human_hotel_phone;
            return this;
        }

        public String getSend_human_hotel_cn() {
            return send_human_hotel_cn;
        }

        public ConfirmInfo setSend_human_hotel_cn(String send_human_hotel_cn) {
            this.send_human_hotel_cn = send_human_hotel_cn;
            return this;
        }

        public String getSend_human_hotel_en() {
            return send_human_hotel_en;
        }

        public ConfirmInfo setSend_human_hotel_en(String send_human_hotel_en) {
            this.send_human_hotel_en = send_human_hotel_en;
            return this;
        }

        public String getSend_human_hotel_address() {
            return send_human_hotel_address;
        }

        public ConfirmInfo setSend_human_hotel_address(String send_human_hotel_address) {
            this.send_human_hotel_address = send_human_hotel_address;
            return this;
        }

        public String getSend_human_hotel_phone() {
            return send_human_hotel_phone;
        }

        public ConfirmInfo setSend_human_hotel_phone(String send_human_hotel_phone) {
            this.send_human_hotel_phone = send_human_hotel_phone;
            return this;
        }

        public String getIsland_hotel_name() {
            return island_hotel_name;
        }

        public ConfirmInfo setIsland_hotel_name(String island_hotel_name) {
            this.island_hotel_name = island_hotel_name;
            return this;
        }

        public String getExpect_access_time() {
            return expect_access_time;
        }

        public ConfirmInfo setExpect_access_time(String expect_access_time) {
            this.expect_access_time = expect_access_time;
            return this;
        }
    }

    /**
     * Static and Serializable like ConfirmInfo. It combines ship, booking-document and flight data
     * in one flat type, and nothing checks which group is filled, so any subset may be null.
     */
    public static class TrafficInfo implements Serializable{

        /**
         * Shares its name with ConfirmInfo.orderids, but the two are separate fields with no link
         * between them.
         */
        private String orderids; // 订单ID

        /**
         * The four ship fields are plain text, so a missing crossing is represented only by null
         * or empty values.
         */
        private String ship_date; // 搭乘日期

        private String ship_num; // 船次号码

        private String ship_start; // 起点

        private String ship_arrival; // 终点

        private String reservation_name_cn; // 中文姓名

        private String reservation_name_en; // 英文姓名

        /**
         * The three document fields are independent; none is derived from another, and any of them
         * may be null.
         */
        private String reservation_passport; // 护照

        private String reservation_gangao; // 港澳证件

        private String reservation_taiwan; // 台湾证件

        /**
         * Departure and arrival each have one flight number but two city-and-time pairs, go and
         * back, so each number is stored once for both legs.
         */
        private String departure_flight_num; // 出发去程航班号

        private String departure_go_city; // 出发去程起飞城市

        /**
         * Times are Strings; comparing them as text gives the right order only if every value uses
         * the same fixed-width format.
         */
        private String departure_go_time; // 出发去程起飞时间

        private String departure_back_city; // 出发返程起飞城市

        private String departure_back_time; // 出发返程起飞时间

        private String arrival_flight_num; // 到达去程航班号

        private String arrival_go_city; // 到达去程起飞城市

        private String arrival_go_time; // 到达去程起飞时间

        private String arrival_back_city; // 到达返程起飞城市

        private String arrival_back_time; // 到达返程起飞时间


        public String getOrderids() {
            return orderids;
        }

        /**
         * Returns TrafficInfo so setters on the nested object can be chained before passing it to
         * setTraffic_info.
         */
        public TrafficInfo setOrderids(String orderids) {
            this.orderids = orderids;
            return this;
        }

        public String getShip_date() {
            return ship_date;
        }

        public TrafficInfo setShip_date(String ship_date) {
            this.ship_date = ship_date;
            return this;
        }

        public String getShip_num() {
            return ship_num;
        }

        public TrafficInfo setShip_num(String ship_num) {
            this.ship_num = ship_num;
            return this;
        }

        public String getShip_start() {
            return ship_start;
        }

        public TrafficInfo setShip_start(String ship_start) {
            this.ship_start = ship_start;
            return this;
        }

        public String getShip_arrival() {
            return ship_arrival;
        }

        public TrafficInfo setShip_arrival(String ship_arrival) {
            this.ship_arrival = ship_arrival;
            return this;
        }

        public String getReservation_name_cn() {
            return reservation_name_cn;
        }

        public TrafficInfo setReservation_name_cn(String reservation_name_cn) {
            this.reservation_name_cn = reservation_name_cn;
            return this;
        }

        public String getReservation_name_en() {
            return reservation_name_en;
        }

        public TrafficInfo setReservation_name_en(String reservation_name_en) {
            this.reservation_name_en = reservation_name_en;
            return this;
        }

        public String getReservation_passport() {
            return reservation_passport;
        }

        /**
         * Stores the document number as given, with no format check.
         */
        public TrafficInfo setReservation_passport(String reservation_passport) {
            this.reservation_passport = reservation_passport;
            return this;
        }

        public String getReservation_gangao() {
            return reservation_gangao;
        }

        public TrafficInfo setReservation_gangao(String reservation_gangao) {
            this.reservation_gangao = reservation_gangao;
            return this;
        }

        public String getReservation_taiwan() {
            return reservation_taiwan;
        }

        public TrafficInfo setReservation_taiwan(String reservation_taiwan) {
            this.reservation_taiwan = reservation_taiwan;
            return this;
        }

        public String getDeparture_flight_num() {
            return departure_flight_num;
        }

        /**
         * Overwrites only the flight number; the go and back city and time fields keep their
         * values.
         */
        public TrafficInfo setDeparture_flight_num(String departure_flight_num) {
            this.departure_flight_num = departure_flight_num;
            return this;
        }

        public String getDeparture_go_city() {
            return departure_go_city;
        }

        public TrafficInfo setDeparture_go_city(String departure_go_city) {
            this.departure_go_city = departure_go_city;
            return this;
        }

        public String getDeparture_go_time() {
            return departure_go_time;
        }

        public TrafficInfo setDeparture_go_time(String departure_go_time) {
            this.departure_go_time = departure_go_time;
            return this;
        }

        public String getDeparture_back_city() {
            return departure_back_city;
        }

        public TrafficInfo setDeparture_back_city(String departure_back_city) {
            this.departure_back_city = departure_back_city;
            return this;
        }

        public String getDeparture_back_time() {
            return departure_back_time;
        }

        public TrafficInfo setDeparture_back_time(String departure_back_time) {
            this.departure_back_time = departure_back_time;
            return this;
        }

        public String getArrival_flight_num() {
            return arrival_flight_num;
        }

        public TrafficInfo setArrival_flight_num(String arrival_flight_num) {
            this.arrival_flight_num = arrival_flight_num;
            return this;
        }

        public String getArrival_go_city() {
            return arrival_go_city;
        }

        public TrafficInfo setArrival_go_city(String arrival_go_city) {
            this.arrival_go_city = arrival_go_city;
            return this;
        }

        public String getArrival_go_time() {
            return arrival_go_time;
        }

        public TrafficInfo setArrival_go_time(String arrival_go_time) {
            this.arrival_go_time = arrival_go_time;
            return this;
        }

        public String getArrival_back_city() {
            return arrival_back_city;
        }

        public TrafficInfo setArrival_back_city(String arrival_back_city) {
            this.arrival_back_city = arrival_back_city;
            return this;
        }

        public String getArrival_back_time() {
            return arrival_back_time;
        }

        public TrafficInfo setArrival_back_time(String arrival_back_time) {
            this.arrival_back_time = arrival_back_time;
            return this;
        }
    }

    /**
     * One element of traveller_info. It is static, so it can be created without an outer instance
     * and added to a list that is then passed to setTraveller_info.
     */
    public static class TravelleInfoDayTour implements Serializable{

        /**
         * Plain text; no set of allowed traveller types is enforced here.
         */
        private String traveller_type; //旅客类型

        /**
         * No uniqueness is enforced across the list, so two entries with the same id can both be
         * stored.
         */
        private String traveller_id; // 旅客id

        private String traveller_name_cn; // 中文名

        private String traveller_name_en; // 英文名

        private String traveller_sex; // 性别

        /**
         * Nationality id and name are set separately, so nothing guarantees they describe the same
         * country.
         */
        private String traveller_nationality_id; // 国籍ID

        private String traveller_nationality_name; // 国籍名字

        private String id_type; // 证件类型

        /**
         * Read together with id_type; nothing checks that the number fits that type.
         */
        private String traveller_passport; // 证件号码

        private String traveller_entry_img; // 入境证件图片

        /**
         * A date kept as text, so validity checks must parse it first.
         */
        private String traveller_passport_effective; // 证件有效期

        private String traveller_birthday; // 出生日期

        /**
         * Height, weight and shoe size are Strings, so any arithmetic needs parsing first, and
         * null or blank values must be handled before that.
         */
        private String traveller_height; // 身高

        private String traveller_weight; // 体重

        private String traveller_shoe_size; // 鞋码

        private String traveller_email; // 邮箱

        private String traveller_wechat; // 微信

        private String traveller_domestic_tel; // 境内电话

        private String traveller_foreign_tel; // 境外电话

        private String traveller_domestic_emergency_tel; // 境内紧急联系人电话

        public String getTraveller_type() {
            return traveller_type;
        }

        /**
         * Returns this instance so a traveller can be built in one expression, for example new
         * TravelleInfoDayTour().setTraveller_id(i).setTraveller_type(t).
         */
        public TravelleInfoDayTour setTraveller_type(String traveller_type) {
            this.traveller_type = traveller_type;
            return this;
        }

        public String getTraveller_id() {
            return traveller_id;
        }

        public TravelleInfoDayTour setTraveller_id(String traveller_id) {
            this.traveller_id = traveller_id;
            return this;
        }

        public String getTraveller_name_cn() {
            return traveller_name_cn;
        }

        public TravelleInfoDayTour setTraveller_name_cn(String traveller_name_cn) {
            this.traveller_name_cn = traveller_name_cn;
            return this;
        }

        public String getTraveller_name_en() {
            return traveller_name_en;
        }

        public TravelleInfoDayTour setTraveller_name_en(String traveller_name_en) {
            this.traveller_name_en = traveller_name_en;
            return this;
        }

        public String getTraveller_sex() {
            return traveller_sex;
        }

        public TravelleInfoDayTour setTraveller_sex(String traveller_sex) {
            this.traveller_sex = traveller_sex;
            return this;
        }

        public String getTraveller_nationality_id() {
            return traveller_nationality_id;
        }

        public TravelleInfoDayTour setTraveller_nationality_id(String traveller_nationality_id) {
            this.traveller_nationality_id = traveller_nationality_id;
            return this;
        }

        public String getTraveller_nationality_name() {
            return traveller_nationality_name;
        }

        public TravelleInfoDayTour setTraveller_nationality_name(String traveller_nationality_name) {
            this.traveller_nationality_name = traveller_nationality_name;
            return this;
        }

        public String getId_type() {
            return id_type;
        }

        public TravelleInfoDayTour setId_type(String id_type) {
            this.id_type = id_type;
            return this;
        }

        public String getTraveller_passport() {
            return traveller_passport;
        }

        /**
         * Stores the number with no check against id_type or traveller_passport_effective.
         */
        public TravelleInfoDayTour setTraveller_passport(String traveller_passport) {
            this.traveller_passport = traveller_passport;
            return this;
        }

        public String getTraveller_entry_img() {
            return traveller_entry_img;
        }

        /**
         * Stores the image reference text only; no image is loaded here.
         */
        public TravelleInfoDayTour setTraveller_entry_img(String traveller_entry_img) {
            this.traveller_entry_img = traveller_entry_img;
            return this;
        }

        public String getTraveller_passport_effective() {
            return traveller_passport_effective;
        }

        public TravelleInfoDayTour setTraveller_passport_effective(String traveller_passport_effective) {
            this.traveller_passport_effective = traveller_passport_effective;
            return this;
        }

        public String getTraveller_birthday() {
            return traveller_birthday;
        }

        public TravelleInfoDayTour setTraveller_birthday(String traveller_birthday) {
            this.traveller_birthday = traveller_birthday;
            return this;
        }

        public String getTraveller_height() {
            return traveller_height;
        }

        public TravelleInfoDayTour setTraveller_height(String traveller_height) {
            this.traveller_height = traveller_height;
            return this;
        }

        public String getTraveller_weight() {
            return traveller_weight;
        }

        public TravelleInfoDayTour setTraveller_weight(String traveller_weight) {
            this.traveller_weight = traveller_weight;
            return this;
        }

        public String getTraveller_shoe_size() {
            return traveller_shoe_size;
        }

        public TravelleInfoDayTour setTraveller_shoe_size(String traveller_shoe_size) {
            this.traveller_shoe_size = traveller_shoe_size;
            return this;
        }

        public String getTraveller_email() {
            return traveller_email;
        }

        /**
         * No email format check is applied; any text is kept.
         */
        public TravelleInfoDayTour setTraveller_email(String traveller_email) {
            this.traveller_email = traveller_email;
            return this;
        }

        public String getTraveller_wechat() {
            return traveller_wechat;
        }

        public TravelleInfoDayTour setTraveller_wechat(String traveller_wechat) {
            this.traveller_wechat = traveller_wechat;
            return this;
        }

        public String getTraveller_domestic_tel() {
            return traveller_domestic_tel;
        }

        /**
         * Domestic and foreign phone numbers are kept in separate fields; setting one never fills
         * the other.
         */
        public TravelleInfoDayTour setTraveller_domestic_tel(String traveller_domestic_tel) {
            this.traveller_domestic_tel = traveller_domestic_tel;
            return this;
        }

        public String getTraveller_foreign_tel() {
            return traveller_foreign_tel;
        }

        public TravelleInfoDayTour setTraveller_foreign_tel(String traveller_foreign_tel) {
            this.traveller_foreign_tel = traveller_foreign_tel;
            return this;
        }

        public String getTraveller_domestic_emergency_tel() {
            return traveller_domestic_emergency_tel;
        }

        /**
         * Per-traveller emergency phone, separate from the outer object's domestic_emergency_list.
         * The two are not linked, so updating one does not update the other.
         */
        public TravelleInfoDayTour setTraveller_domestic_emergency_tel(String traveller_domestic_emergency_tel) {
            this.traveller_domestic_emergency_tel = traveller_domestic_emergency_tel;
            return this;
        }
    }
}
