/*
 * Holds the detail of one ticket order as flat String fields plus nested types for emergency
 * contact lists, a service provider, express delivery, a scenic spot and SKU lines. Nearly every
 * setter stores its argument and returns this, so a detail can be filled in one chained
 * expression; setTicket_type and setView_pdf_type return void and break such a chain. Status and
 * yes/no values are Strings, not numbers, so readers compare text such as "1" and must allow for
 * null on any field never set. The nested types are inner, not static, classes, so each of their
 * instances belongs to an enclosing detail object.
 */
package com.taldator.net.response.ticket;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 功能描述: 获取门票订单详情返回数据
 */
public class GetTicketHallOrderDeTAIlResponseData  implements Serializable {

    /**
     * Every identifier is a String, so ids are compared with equals and keep any leading zeros
     * exactly as set.
     */
    private String product_id;      //商品id

    private String trade_id;      // 交易id

    private String order_id;      // 订单id

    private String uid;      // 用户id

    private String use_date;  // 使用日期

    /**
     * Stored apart from use_date, and nothing in this class copies one into the other, so setting
     * either leaves the other as it was.
     */
    private String edit_use_date;

    private String use_time;  //使用时间

    private String use_mode;  //使用模式

    /**
     * Compared as text, "1".equals(getNeed_print()) is true only for the exact string 1. A null,
     * "01" or " 1" all fail that check.
     */
    private String need_print;  //是否需要打印  1为需要 0 为不需要

    private String product_name;      //商品名称

    private String sku_id;      //商品的自定义属性组合编号

    /**
     * The country name and code are separate fields, and nothing checks that they match.
     */
    private String country_name;  //国家名称

    private String country_code;  //国家code

    /**
     * The accessors keep this spelling, as getCretificate_num and setCretificate_num, so any
     * lookup by name must use it too.
     */
    private String cretificate_num;         // 证件号

    /**
     * The codes are Strings, so match them with equals; == on two equal strings can be false when
     * they are separate objects.
     */
    private String examine_status;      // 审核标志。 0未提交代表未填写护照信息 1已确认 2审核中 3审核无法通过 4 提交异常

    private String auditlostcause;      // 审核失败原因

    /**
     * Only the path String is held; nothing here fetches or checks it.
     */
    private String cretificate_filepath;      // 证件文件下载路径

    /**
     * A field that was never set is null, which is not the same as the code "0", so a reader that
     * needs a default must supply one.
     */
    private String fill_status;    //信息填写状态 0未填写,1已填写,待审核,2已填写反馈待修改  3已完成

    private String internal_channel;     //内部渠道号

    /**
     * Both contact lists start null rather than empty, so loops over them need a null check first.
     * The list objects are stored and returned as given.
     */
    private List<DomesticEmergencyList> domestic_emergency_list;          //国内紧急联系人信息列表

    private List<ForeignEmergencyList> foreign_emergency_list;            // 国外紧急联系人信息列表

    /**
     * This field and the next two window fields are independent Strings with no parsing or
     * cross-check here. Keeping them in line with use_date and is_update is left to whoever fills
     * them.
     */
    private String use_date_frame;      //使用日期修改的数据范围

    private String update_date_frame_i;      //信息使用日期可修改数据--间隔天数

    private String update_time_frame;      //信息使用日期可修改数据--当日时间范围

    /**
     * Independent of SuppInfoJson in this class, so setting one neither sets nor clears the other.
     */
    private String is_show_supp_img;      //是否展示图片 0不显示,1显示    详情中需要

    /**
     * Holds JSON as raw text that this class never parses, so consumers decode it themselves. The
     * capital S sets it apart from every other field name.
     */
    private String SuppInfoJson;        //该订单信息的json字符串    详情中需要

    private String create_time;        //下单时间    详情中需要

    /**
     * Set separately from the window fields, so is_update "0" can sit alongside non-null window
     * values.
     */
    private String is_update;   //是否支持使用日期修改，0否，1是

    /**
     * Stored apart from out_status and complete_status, which can hold values whatever is_shuttle
     * says.
     */
    private String is_shuttle;    //是否接送机产品,0否，1是

    private String voucher;   //是否需要凭证(0:不需要,1:需要)

    /**
     * Unlike its two neighbours it has no listed codes; it is a String like them and is null until
     * set.
     */
    private String place_status;
    private String out_status;      //接送机用:出境 0 未出境, 1已出境
    private String complete_status; //接送机用: 履约完成 0未完成, 1已完成

    private String receiving_status; //邮寄/平台自取时候显示  接机、接取或入园：0 未完成, 1已完成
    private String refuse_status; //邮寄/平台自取时候显示  调整状态: 0 未调整, 1调整中, 2 调增调减,3 调整完成

    /**
     * Its setter returns void, so it cannot sit in the middle of a setter chain and must be set in
     * a separate statement.
     */
    private String ticket_type;
    private String modify_status;
    private String refuse_memo;
    /**
     * ServiceProviderInfo, Express and Scenic are inner classes. Outside code creates them through
     * an instance, as in detail.new Express(), and each one keeps a reference to that detail.
     */
    private ServiceProviderInfo service_provider_info;    //服务提供商信息（兼容各服务商）

    private Express express;    //快递信息-需要的数据结构（兼容各服务商）

    private Scenic scenic;  //景区信息，景区自取、平台自取时使用

    /**
     * Each key maps to a list of rows, and each row is a String-to-String map. For example, if one
     * key holds two rows, get(key).size() is 2 and get(key).get(0).get(name) reads a single cell.
     */
    private Map<String,List<Map<String,String>>> traveller_ticket_info; //接送机下单人信息  用于记录出售时间和价格等

    /**
     * Like setTicket_type, its setter returns void.
     */
    private String view_pdf_type;    //该产品入园凭证和邮寄凭证的打印格式（0电子票,1条形码）

    private String reminder;

    /**
     * reminder and remark are two separate free-text Strings, so setting one leaves the other
     * untouched.
     */
    private String remark;

    /*********************票务中心专用*************************************************/
    private List<SkuInfo> sku_info;


    /**
     * Returns the stored String, or null if it was never set. A check such as
     * "1".equals(getVoucher()) covers the null case without a separate test.
     */
    public String getVoucher() {
        return voucher;
    }

    public GetTicketHallOrderDeTAIlResponseData setVoucher(String voucher) {
        this.voucher = voucher;
        return this;
    }

    public String getUse_date_frame() {
        return use_date_frame;
    }

    public GetTicketHallOrderDeTAIlResponseData setUse_date_frame(String use_date_frame) {
        this.use_date_frame = use_date_frame;
        return this;
    }

    public String getUpdate_date_frame_i() {
        return update_date_frame_i;
    }

    public GetTicketHallOrderDeTAIlResponseData setUpdate_date_frame_i(String update_date_frame_i) {
        this.update_date_frame_i = update_date_frame_i;
        return this;
    }

    public String getUpdate_time_frame() {
        return update_time_frame;
    }

    public GetTicketHallOrderDeTAIlResponseData setUpdate_time_frame(String update_time_frame) {
        this.update_time_frame = update_time_frame;
        return this;
    }

    public String getIs_show_supp_img() {
        return is_show_supp_img;
    }

    public GetTicketHallOrderDeTAIlResponseData setIs_show_supp_img(String is_show_supp_img) {
        this.is_show_supp_img = is_show_supp_img;
        return this;
    }

    public String getSuppInfoJson() {
        return SuppInfoJson;
    }

    /**
     * The parameter differs from the field only in case, so the plain name SuppInfoJson already
     * means the field and no this. prefix is needed.
     */
    public GetTicketHallOrderDeTAIlResponseData setSuppInfoJson(String suppInfoJson) {
        SuppInfoJson = suppInfoJson;
        return this;
    }

    public String getCreate_time() {
        return create_time;
    }

    public GetTicketHallOrderDeTAIlResponseData setCreate_time(String create_time) {
        this.create_time = create_time;
        return this;
    }

    public String getSku_id() {
        return sku_id;
    }

    public GetTicketHallOrderDeTAIlResponseData setSku_id(String sku_id) {
        this.sku_id = sku_id;
        return this;
    }

    public String getTrade_id() {
        return trade_id;
    }

    public GetTicketHallOrderDeTAIlResponseData setTrade_id(String trade_id) {
        this.trade_id = trade_id;
        return this;
    }

    public String getOrder_id() {
        return order_id;
    }

    public GetTicketHallOrderDeTAIlResponseData setOrder_id(String order_id) {
        this.order_id = order_id;
        return this;
    }

    public String getProduct_id() {
        return product_id;
    }

    public GetTicketHallOrderDeTAIlResponseData setProduct_id(String product_id) {
        this.product_id = product_id;
        return this;
    }

    public String getTicket_type() {
        return ticket_type;
    }

    /**
     * Does not return this, so new
     * GetTicketHallOrderDeTAIlResponseData().setTicket_type(t).setUid(u) does not compile; call it
     * on its own line.
     */
    public void setTicket_type(String ticket_type) {
        this.ticket_type = ticket_type;
    }

    public String getUid() {
        return uid;
    }

    public GetTicketHallOrderDeTAIlResponseData setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public String getEdit_use_date() {
        return edit_use_date;
    }

    public GetTicketHallOrderDeTAIlResponseData setEdit_use_date(String edit_use_date) {
        this.edit_use_date = edit_use_date;
        return this;
    }

    public String getUse_date() {
        return use_date;
    }

    /**
     * Only the string is stored and no date format is checked, so an empty or malformed value
     * passes through unchanged.
     */
    public GetTicketHallOrderDeTAIlResponseData setUse_date(String use_date) {
        this.use_date = use_date;
        return this;
    }

    public String getIs_update() {
        return is_update;
    }

    public GetTicketHallOrderDeTAIlResponseData setIs_update(String is_update) {
        this.is_update = is_update;
        return this;
    }

    public String getIs_shuttle() {
        return is_shuttle;
    }

    public GetTicketHallOrderDeTAIlResponseData setIs_shuttle(String is_shuttle) {
        this.is_shuttle = is_shuttle;
        return this;
    }

    public String getProduct_name() {
        return product_name;
    }

    public GetTicketHallOrderDeTAIlResponseData setProduct_name(String product_name) {
        this.product_name = product_name;
        return this;
    }

    public String getCountry_name() {
        return country_name;
    }

    public GetTicketHallOrderDeTAIlResponseData setCountry_name(String country_name) {
        this.country_name = country_name;
        return this;
    }

    public String getCountry_code() {
        return country_code;
    }

    public GetTicketHallOrderDeTAIlResponseData setCountry_code(String country_code) {
        this.country_code = country_code;
        return this;
    }

    public String getCretificate_num() {
        return cretificate_num;
    }

    public GetTicketHallOrderDeTAIlResponseData setCretificate_num(String cretificate_num) {
        this.cretificate_num = cretificate_num;
        return this;
    }

    public String getExamine_status() {
        return examine_status;
    }

    public GetTicketHallOrderDeTAIlResponseData setExamine_status(String examine_status) {
        this.examine_status = examine_status;
        return this;
    }

    public String getAuditlostcause() {
        return auditlostcause;
    }

    public GetTicketHallOrderDeTAIlResponseData setAuditlostcause(String auditlostcause) {
        this.auditlostcause = auditlostcause;
        return this;
    }

    public String getView_pdf_type() {
        return view_pdf_type;
    }

    /**
     * Returns void, so view_pdf_type must be set in its own statement rather than in a chain.
     */
    public void setView_pdf_type(String view_pdf_type) {
        this.view_pdf_type = view_pdf_type;
    }

    public String getCretificate_filepath() {
        return cretificate_filepath;
    }

    public GetTicketHallOrderDeTAIlResponseData setCretificate_filepath(String cretificate_filepath) {
        this.cretificate_filepath = cretificate_filepath;
        return this;
    }

    public String getFill_status() {
        return fill_status;
    }

    public GetTicketHallOrderDeTAIlResponseData setFill_status(String fill_status) {
        this.fill_status = fill_status;
        return this;
    }

    public String getReceiving_status() {
        return receiving_status;
    }

    public GetTicketHallOrderDeTAIlResponseData setReceiving_status(String receiving_status) {
        this.receiving_status = receiving_status;
        return this;
    }

    public String getRefuse_status() {
        return refuse_status;
    }

    public GetTicketHallOrderDeTAIlResponseData setRefuse_status(String refuse_status) {
        this.refuse_status = refuse_status;
        return this;
    }

    public String getRefuse_memo() {
        return refuse_memo;
    }

    public GetTicketHallOrderDeTAIlResponseData setRefuse_memo(String refuse_memo) {
        this.refuse_memo = refuse_memo;
        return this;
    }

    public String getPlace_status() {
        return place_status;
    }

    public GetTicketHallOrderDeTAIlResponseData setPlace_status(String place_status) {
        this.place_status = place_status;
        return this;
    }

    public String getOut_status() {
        return out_status;
    }

    public GetTicketHallOrderDeTAIlResponseData setOut_status(String out_status) {
        this.out_status = out_status;
        return this;
    }

    public String getComplete_status() {
        return complete_status;
    }

    public GetTicketHallOrderDeTAIlResponseData setComplete_status(String complete_status) {
        this.complete_status = complete_status;
        return this;
    }

    public String getModify_status() {
        return modify_status;
    }

    public GetTicketHallOrderDeTAIlResponseData setModify_status(String modify_status) {
        this.modify_status = modify_status;
        return this;
    }

    public String getInternal_channel() {
        return internal_channel;
    }

    public GetTicketHallOrderDeTAIlResponseData setInternal_channel(String internal_channel) {
        this.internal_channel = internal_channel;
        return this;
    }

    public String getRemark() {
        return remark;
    }

    public GetTicketHallOrderDeTAIlResponseData setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public String getReminder() {
        return reminder;
    }

    public GetTicketHallOrderDeTAIlResponseData setReminder(String reminder) {
        this.reminder = reminder;
        return this;
    }

    public String getUse_time() {
        return use_time;
    }

    /**
     * use_date and use_time are separate Strings; combining them into one moment is left to
     * callers.
     */
    public GetTicketHallOrderDeTAIlResponseData setUse_time(String use_time) {
        this.use_time = use_time;
        return this;
    }

    public String getUse_mode() {
        return use_mode;
    }

    public GetTicketHallOrderDeTAIlResponseData setUse_mode(String use_mode) {
        this.use_mode = use_mode;
        return this;
    }

    public String getNeed_print() {
        return need_print;
    }

    public GetTicketHallOrderDeTAIlResponseData setNeed_print(String need_print) {
        this.need_print = need_print;
        return this;
    }

    /**
     * Returns the list object itself, so adding or removing entries through it changes this
     * detail.
     */
    public List<SkuInfo> getSku_info() {
        return sku_info;
    }

    /**
     * Stores the given list as is. Passing null clears it, and later edits to that list show up
     * here.
     */
    public GetTicketHallOrderDeTAIlResponseData setSku_info(List<SkuInfo> sku_info) {
        this.sku_info = sku_info;
        return this;
    }

    /**
     * Returns the stored list, or null when none was set; an empty list and null are distinct
     * results.
     */
    public List<DomesticEmergencyList> getDomestic_emergency_list() {
        return domestic_emergency_list;
    }

    public GetTicketHallOrderDeTAIlResponseData setDomestic_emergency_list(List<DomesticEmergencyList> domestic_emergency_list) {
        this.domestic_emergency_list = domestic_emergency_list;
        return this;
    }

    public List<ForeignEmergencyList> getForeign_emergency_list() {
        return foreign_emergency_list;
    }

    /**
     * Keeps the caller's list reference, so that caller's later edits appear here.
     */
    public GetTicketHallOrderDeTAIlResponseData setForeign_emergency_list(List<ForeignEmergencyList> foreign_emergency_list) {
        this.foreign_emergency_list = foreign_emergency_list;
        return this;
    }

    public ServiceProviderInfo getService_provider_info() {
        return service_provider_info;
    }

    public GetTicketHallOrderDeTAIlResponseData setService_provider_info(ServiceProviderInfo service_provider_info) {
        this.service_provider_info = service_provider_info;
        return this;
    }

    /**
     * Returns null until setExpress runs, so a chained read like getExpress().getExpress_no()
     * needs a null check.
     */
    public Express getExpress() {
        return express;
    }

    public GetTicketHallOrderDeTAIlResponseData setExpress(Express express) {
        this.express = express;
        return this;
    }

    public Scenic getScenic() {
        return scenic;
    }

    public GetTicketHallOrderDeTAIlResponseData setScenic(Scenic scenic) {
        this.scenic = scenic;
        return this;
    }

    /**
     * Hands back the live nested map, so an edit at any level, such as adding a row to one key's
     * list, changes this detail.
     */
    public Map<String, List<Map<String, String>>> getTraveller_ticket_info() {
        return traveller_ticket_info;
    }

    public GetTicketHallOrderDeTAIlResponseData setTraveller_ticket_info(Map<String, List<Map<String, String>>> traveller_ticket_info) {
        this.traveller_ticket_info = traveller_ticket_info;
        return this;
    }

    /**
     * Inner rather than static, so each instance is created through an enclosing detail object.
     * Under Java serialization it writes that enclosing object along with itself.
     */
    public class SkuInfo implements Serializable {
        private String sku_name;
        /**
         * The count is a String, so summing quantities needs Integer.parseInt, which throws
         * NumberFormatException for null or non-numeric text.
         */
        private String sku_num;

        public String getSku_name() {
            return sku_name;
        }

        public SkuInfo setSku_name(String sku_name) {
            this.sku_name = sku_name;
            return this;
        }

        public String getSku_num() {
            return sku_num;
        }

        public SkuInfo setSku_num(String sku_num) {
            this.sku_num = sku_num;
            return this;
        }
    }

    /**
     * 国内紧急联系人信息
     */

    public class DomesticEmergencyList implements Serializable {

        /**
         * Each element describes one contact. All six fields are Strings with no validation, so a
         * phone value is kept exactly as set.
         */
        private String domestic_emergency_contact_name;      //国内紧急联系人的姓名

        private String domestic_emergency_contact_tel;      //国内紧急联系人的联系方式

        private String domestic_emergency_contact_sex;      //国内紧急联系人的姓别

        private String domestic_emergency_contact_language;      //国内紧急联系人的语言

        private String domestic_emergency_contact_wechat;      //国内紧急联系人的微信

        private String domestic_emergency_contact_wechat_image;      //国内紧急联系人的微信二维码

        public String getDomestic_emergency_contact_name() {
            return domestic_emergency_contact_name;
        }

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
         * Stores text only; any image it refers to is neither loaded nor checked here.
         */
        public DomesticEmergencyList setDomestic_emergency_contact_wechat_image(String domestic_emergency_contact_wechat_image) {
            this.domestic_emergency_contact_wechat_image = domestic_emergency_contact_wechat_image;
            return this;
        }
    }

    /**
     * 国外紧急联系人信息
     */

    public class ForeignEmergencyList implements Serializable {

        /**
         * Has the same six fields as DomesticEmergencyList under a foreign_ prefix. The two types
         * share no code, so each must be edited separately.
         */
        private String foreign_emergency_contact_name;      //国外紧急联系人的姓名

        private String foreign_emergency_contact_tel;      //国外紧急联系人的联系方式

        private String foreign_emergency_contact_sex;      //国外紧急联系人的姓别

        private String foreign_emergency_contact_language;      //国外紧急联系人的语言

        private String foreign_emergency_contact_wechat;      //国外紧急联系人的微信

        private String foreign_emergency_contact_wechat_image;      //国外紧急联系人的微信二维码

        public String getForeign_emergency_contact_name() {
            return foreign_emergency_contact_name;
        }

        public ForeignEmergencyList setForeign_emergency_contact_name(String foreign_emergency_contact_name) {
            this.foreign_emergency_contact_name = foreign_emergency_contact_name;
            return this;
        }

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

        public ForeignEmergencyList setForeign_emergency_contact_wechat_image(String foreign_emergency_contact_wechat_image) {
            this.foreign_emergency_contact_wechat_image = foreign_emergency_contact_wechat_image;
            return this;
        }
    }

    /**
     * 服务提供商信息（兼容各服务商）
     */
    public class ServiceProviderInfo implements Serializable {
        /**
         * All eight fields are Strings. type is stored, but nothing here branches on it, so every
         * provider kind uses the same field set.
         */
        private String service_id;   //服务商id
        private String type;      //类型
        private String name;  //姓名
        private String sex;  //性别
        private String tel;  //电话
        private String email;  //邮箱
        private String wechat;  //微信
        /**
         * The accessors keep this spelling, as getSevice_language and setSevice_language.
         */
        private String sevice_language;  //服务语言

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
    }

    /**
     * 快递信息-需要的数据结构（兼容各服务商）
     */
    public class Express implements Serializable {
        /**
         * All three Strings are optional, so an Express whose express_no is null can still be
         * attached to a detail.
         */
        private String express_no;   //快递单号
        private String express_company;      //快递公司名称
        /**
         * The delivery time is text, not a date type, so ordering or comparing times needs parsing
         * first.
         */
        private String delivery_time;  //发货时间

        public String getExpress_company() {
            return express_company;
        }

        public Express setExpress_company(String express_company) {
            this.express_company = express_company;
            return this;
        }

        public String getExpress_no() {
            return express_no;
        }

        /**
         * The number is kept as text, so leading zeros and letters survive unchanged.
         */
        public Express setExpress_no(String express_no) {
            this.express_no = express_no;
            return this;
        }

        public String getDelivery_time() {
            return delivery_time;
        }

        public Express setDelivery_time(String delivery_time) {
            this.delivery_time = delivery_time;
            return this;
        }
    }

    /**
     * 景区信息-需要的数据结构（兼容各服务商）
     */
    public class Scenic implements Serializable {
        /**
         * Follows the same pattern as Express: plain Strings, setters that return this, and
         * creation through an enclosing detail object.
         */
        private String name;    //景区名称
        private String address;     //地址
        private String phone;  //景区电话
        private String open_close_time;  //开放时间

        public String getName() {
            return name;
        }

        public Scenic setName(String name) {
            this.name = name;
            return this;
        }

        public String getAddress() {
            return address;
        }

        public Scenic setAddress(String address) {
            this.address = address;
            return this;
        }

        public String getPhone() {
            return phone;
        }

        /**
         * The phone number is kept as text, so formats with + or spaces pass through unchanged.
         */
        public Scenic setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public String getOpen_close_time() {
            return open_close_time;
        }

        /**
         * Opening hours are one free-text String, so any split into opening and closing times
         * happens outside this class.
         */
        public Scenic setOpen_close_time(String open_close_time) {
            this.open_close_time = open_close_time;
            return this;
        }
    }
}
