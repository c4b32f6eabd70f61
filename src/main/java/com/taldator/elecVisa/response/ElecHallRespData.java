/*
 * Holds a response as a tree of plain Serializable objects. One ElecHallRespData carries a time
 * string, one trade order, a list of product orders, one visa order, a list of applicants and a
 * map of named nodes, each typed by a static nested class. No method computes or checks anything:
 * each getter returns the stored reference, and each setter stores its argument. Most setters
 * return this, so a caller can build a whole object in one chained expression. Every field starts
 * as null, or false for the one boolean, until set, and all amounts, counts and times are kept as
 * strings.
 */
package com.taldator.elecVisa.response;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 查询状态响应参数.
 */
public class ElecHallRespData implements Serializable {

    /**当前时间**/
    private String CurrentTime;

    /**
     * Null until setTradeOrderInfo is called. The setter stores the object it is given, not a
     * copy, so later changes made through the caller's reference show up in this response as well.
     */
    private TradeOrderInfoObj TradeOrderInfo;//交易订单基本信息

    /**
     * Kept by reference: getOrderBaseList returns the same list instance the setter received, so
     * adding to it changes this response. A list that was never set reads as null, not as an empty
     * list.
     */
    private List<OrderBaseListObj> OrderBaseList;//产品订单基本信息

    /**
     * The type is VisaOrderInfoObJ, ending in a capital J. It repeats many field names from the
     * trade and product order types, but nothing here copies values between them, so each object
     * must be filled on its own.
     */
    private VisaOrderInfoObJ VisaOrderInfo;//签证订单信息

    /**
     * Same reference rules as OrderBaseList: no copy is made, and null means the list was never
     * set, which differs from an empty list.
     */
    private List<VisaOrderClientInfoObj> VisaOrderClientInfo;//签证人员信息

    /**
     * Keyed by strings whose meaning is set by the code that fills the map. Iteration order
     * depends on the Map implementation passed to setNodes, because this class never creates a map
     * of its own.
     */
    private Map<String, NodesObj> Nodes;//节点信息

    /**
     * Accessor-based tools derive the property name currentTime from this method, while the field
     * itself is named CurrentTime. A serializer that reads fields and one that reads getters
     * therefore report the same value under different names.
     */
    public String getCurrentTime() {
        return CurrentTime;
    }

    /**
     * Returns this instead of void so calls can be chained, for example new
     * ElecHallRespData().setCurrentTime(t).setNodes(m). Tools that follow the strict JavaBeans
     * rule, where setters return void, such as java.beans.Introspector, do not list it as a write
     * method.
     */
    public ElecHallRespData setCurrentTime(String currentTime) {
        CurrentTime = currentTime;
        return this;
    }

    public TradeOrderInfoObj getTradeOrderInfo() {
        return TradeOrderInfo;
    }

    public ElecHallRespData setTradeOrderInfo(TradeOrderInfoObj tradeOrderInfo) {
        TradeOrderInfo = tradeOrderInfo;
        return this;
    }

    /**
     * Returns the stored list itself, so a caller that sorts it or removes entries alters the
     * response. Check for null before iterating, because nothing here substitutes an empty list.
     */
    public List<OrderBaseListObj> getOrderBaseList() {
        return OrderBaseList;
    }

    /**
     * Accepts null or an empty list without complaint. Entries are not checked, so duplicate or
     * null elements stay exactly as given.
     */
    public ElecHallRespData setOrderBaseList(List<OrderBaseListObj> orderBaseList) {
        OrderBaseList = orderBaseList;
        return this;
    }

    public VisaOrderInfoObJ getVisaOrderInfo() {
        return VisaOrderInfo;
    }

    public ElecHallRespData setVisaOrderInfo(VisaOrderInfoObJ visaOrderInfo) {
        VisaOrderInfo = visaOrderInfo;
        return this;
    }

    /**
     * Same behaviour as getOrderBaseList: the caller receives the live list or null, never a copy
     * and never a default.
     */
    public List<VisaOrderClientInfoObj> getVisaOrderClientInfo() {
        return VisaOrderClientInfo;
    }

    public ElecHallRespData setVisaOrderClientInfo(List<VisaOrderClientInfoObj> visaOrderClientInfo) {
        VisaOrderClientInfo = visaOrderClientInfo;
        return this;
    }

    /**
     * Calling get on the result throws NullPointerException when setNodes was never called,
     * because the field is then still null.
     */
    public Map<String, NodesObj> getNodes() {
        return Nodes;
    }

    public ElecHallRespData setNodes(Map<String, NodesObj> nodes) {
        Nodes = nodes;
        return this;
    }

    /**
     * Flat holder for the trade-level order: identifiers, contact details, delivery type, status
     * and payment figures, all as strings, with chained setters. As a static nested class it can
     * be created without an outer instance, as new ElecHallRespData.TradeOrderInfoObj(). Java
     * serialization of an ElecHallRespData needs every object it references to be Serializable,
     * including the List and Map implementations passed in. None of these classes declares a
     * serialVersionUID, so Java derives one from the members. Adding, removing or retyping a field
     * changes that value, and bytes written with the old shape then fail to deserialize.
     */
    public static class TradeOrderInfoObj implements Serializable{
        /**
         交易单ID
         */
        private String TradeOrderID;
        /**
         订单来源
         */
        private String OrderFrom;
        /**
         客源
         */
         private String CustSource;
        /**
         客户编号
         */
         private String CustCode;
        /**
         联系人姓名
         */
         private String ContactMan;
        /**
         联系人电话
         */
         private String ContactMobile;
        /**
         联系人邮箱
         */
         private String ContactEmail;
        /**
         寄件方式
         */
         private String SendType;

        /**
         订单状态
         */
         private String TradeOrderStatus;
        /**
         应付金额
         */
         private String TradeShouldPay;
        /**
         已付金额
         */
         private String TradePaidMoney;
        /**
         付款时间
         */
         private String PayTime;

        public String getTradeOrderID() {
            return TradeOrderID;
        }

        public TradeOrderInfoObj setTradeOrderID(String tradeOrderID) {
            TradeOrderID = tradeOrderID;
            return this;
        }

        public String getOrderFrom() {
            return OrderFrom;
        }

        public TradeOrderInfoObj setOrderFrom(String orderFrom) {
            OrderFrom = orderFrom;
            return this;
        }

        public String getCustSource() {
            return CustSource;
        }

        public TradeOrderInfoObj setCustSource(String custSource) {
            CustSource = custSource;
            return this;
        }

        public String getCustCode() {
            return CustCode;
        }

        public TradeOrderInfoObj setCustCode(String custCode) {
            CustCode = custCode;
            return this;
        }

        public String getContactMan() {
            return ContactMan;
        }

        public TradeOrderInfoObj setContactMan(String contactMan) {
            ContactMan = contactMan;
            return this;
        }

        public String getContactMobile() {
            return ContactMobile;
        }

        public TradeOrderInfoObj setContactMobile(String contactMobile) {
            ContactMobile = contactMobile;
            return this;
        }

        public String getContactEmail() {
            return ContactEmail;
        }

        public TradeOrderInfoObj setContactEmail(String contactEmail) {
            ContactEmail = contactEmail;
            return this;
        }

        public String getSendType() {
            return SendType;
        }

        public TradeOrderInfoObj setSendType(String sendType) {
            SendType = sendType;
            return this;
        }

        public String getTradeOrderStatus() {
            return TradeOrderStatus;
        }

        public TradeOrderInfoObj setTradeOrderStatus(String tradeOrderStatus) {
            TradeOrderStatus = tradeOrderStatus;
            return this;
        }

        /**
         * The amount is a string, so arithmetic needs parsing by the caller. Compared as text,
         * "100" sorts before "20"; convert both this value and getTradePaidMoney to a number type
         * such as BigDecimal first.
         */
        public String getTradeShouldPay() {
            return TradeShouldPay;
        }

        public TradeOrderInfoObj setTradeShouldPay(String tradeShouldPay) {
            TradeShouldPay = tradeShouldPay;
            return this;
        }

        public String getTradePaidMoney() {
            return TradePaidMoney;
        }

        public TradeOrderInfoObj setTradePaidMoney(String tradePaidMoney) {
            TradePaidMoney = tradePaidMoney;
            return this;
        }

        /**
         * No format is imposed on time strings, and whatever text was stored comes back unchanged.
         * Parsing it requires knowing the format used by the code that filled it.
         */
        public String getPayTime() {
            return PayTime;
        }

        public TradeOrderInfoObj setPayTime(String payTime) {
            PayTime = payTime;
            return this;
        }
    }

    /**
     * One entry of OrderBaseList per product order. It uses the same field names as the first
     * block of VisaOrderInfoObJ, but the two types are unrelated classes. An OrderBaseListObj
     * cannot be passed where a VisaOrderInfoObJ is expected, and values have to be copied field by
     * field.
     */
    public static class OrderBaseListObj implements Serializable{
        /**
         产品订单ID
         */
        private String OrderBaseID;
        /**
         签证产品名称
         */
        private String ProductName;
        /**
         签证订单类型
         */
        private String OrderBaseType;
        /**
         产品订单号
         */
        private String  OrderBaseCode;
        /**
         出团时间
         */
        private String GroupNoTime;
        /**
         下单时间
         */
        private String CreateTime;
        /**
         分公司
         */
        private String BranchID;
        /**
         中文查询码
         */
        private String InnerChn;

        /**
         团号
         */
        private String GroupNo;
        /**
         产品ID
         */
        private String ProductBaseId;
        /**
         下单人数
         */
        private String CustCount;
        /**
         成人数量
         */
        private String AdultQty;
        /**
         老人数量
         */
        private String OlderQty;
        /**
         小孩数量
         */
        private String ChildrenQty;
        /**
         婴儿数量
         */
        private String BadyCount;
        /**
         已付金额
         */
        private String PaidMoney;
        /**
         优惠金额
         */
        private String FavorMoney;
        /**
         应付金额
         */
        private String ShouldPay;
        /**
         使用日期
         */
        private String UseDate;
        /**
         订单状态
         */
        private String OrderBaseStatus;

        public String getOrderBaseID() {
            return OrderBaseID;
        }

        public OrderBaseListObj setOrderBaseID(String orderBaseID) {
            OrderBaseID = orderBaseID;
            return this;
        }

        public String getProductName() {
            return ProductName;
        }

        public OrderBaseListObj setProductName(String productName) {
            ProductName = productName;
            return this;
        }

        public String getOrderBaseType() {
            return OrderBaseType;
        }

        public OrderBaseListObj setOrderBaseType(String orderBaseType) {
            OrderBaseType = orderBaseType;
            return this;
        }

        public String getOrderBaseCode() {
            return OrderBaseCode;
        }

        public OrderBaseListObj setOrderBaseCode(String orderBaseCode) {
            OrderBaseCode = orderBaseCode;
            return this;
        }

        public String getGroupNoTime() {
            return GroupNoTime;
        }

        public OrderBaseListObj setGroupNoTime(String groupNoTime) {
            GroupNoTime = groupNoTime;
            return this;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public OrderBaseListObj setCreateTime(String createTime) {
            CreateTime = createTime;
            return this;
        }

        public String getBranchID() {
            return BranchID;
        }

        public OrderBaseListObj setBranchID(String branchID) {
            BranchID = branchID;
            return this;
        }

        public String getInnerChn() {
            return InnerChn;
        }

        public OrderBaseListObj setInnerChn(String innerChn) {
            InnerChn = innerChn;
            return this;
        }

        public String getGroupNo() {
            return GroupNo;
        }

        public OrderBaseListObj setGroupNo(String groupNo) {
            GroupNo = groupNo;
            return this;
        }

        public String getProductBaseId() {
            return ProductBaseId;
        }

        public OrderBaseListObj setProductBaseId(String productBaseId) {
            ProductBaseId = productBaseId;
            return this;
        }

        /**
         * Head counts are strings as well. Nothing checks that CustCount equals the sum of
         * AdultQty, OlderQty, ChildrenQty and BadyCount: "3" alongside "2", "0", "1", "0" is
         * accepted, and so is a set that does not add up.
         */
        public String getCustCount() {
            return CustCount;
        }

        public OrderBaseListObj setCustCount(String custCount) {
            CustCount = custCount;
            return this;
        }

        public String getAdultQty() {
            return AdultQty;
        }

        public OrderBaseListObj setAdultQty(String adultQty) {
            AdultQty = adultQty;
            return this;
        }

        public String getOlderQty() {
            return OlderQty;
        }

        public OrderBaseListObj setOlderQty(String olderQty) {
            OlderQty = olderQty;
            return this;
        }

        public String getChildrenQty() {
            return ChildrenQty;
        }

        public OrderBaseListObj setChildrenQty(String childrenQty) {
            ChildrenQty = childrenQty;
            return this;
        }

        public String getBadyCount() {
            return BadyCount;
        }

        public OrderBaseListObj setBadyCount(String badyCount) {
            BadyCount = badyCount;
            return this;
        }

        public String getPaidMoney() {
            return PaidMoney;
        }

        public OrderBaseListObj setPaidMoney(String paidMoney) {
            PaidMoney = paidMoney;
            return this;
        }

        public String getFavorMoney() {
            return FavorMoney;
        }

        public OrderBaseListObj setFavorMoney(String favorMoney) {
            FavorMoney = favorMoney;
            return this;
        }

        /**
         * Nothing here relates ShouldPay to PaidMoney or FavorMoney. An outstanding balance, such
         * as "500" due minus "300" paid giving 200, must be computed by the caller after parsing
         * each string.
         */
        public String getShouldPay() {
            return ShouldPay;
        }

        public OrderBaseListObj setShouldPay(String shouldPay) {
            ShouldPay = shouldPay;
            return this;
        }

        public String getUseDate() {
            return UseDate;
        }

        public OrderBaseListObj setUseDate(String useDate) {
            UseDate = useDate;
            return this;
        }

        public String getOrderBaseStatus() {
            return OrderBaseStatus;
        }

        public OrderBaseListObj setOrderBaseStatus(String orderBaseStatus) {
            OrderBaseStatus = orderBaseStatus;
            return this;
        }
    }

    /**
     * Single visa-order record combining several groups of fields: country data, the product-order
     * fields of OrderBaseListObj, the trade-order fields of TradeOrderInfoObj, and electronic-visa
     * progress and result values. The trade values here and those in the outer TradeOrderInfo are
     * separate fields, so updating one leaves the other unchanged.
     */
    public static class VisaOrderInfoObJ implements Serializable{

        private String  LatestGetMaterialTime ;//领签时间

        private String   PreVisaResultTime  ;//预计出签时间

        /**
         * Primitive boolean, so it reads false both when set to false and when never set. Unlike
         * the string fields it can never be null, so a missing value cannot be told apart from
         * false.
         */
        private boolean IsShenGenGuoJia;//是否是申根国家

        /**
         * CountryID, CountryNameCn and CountryCode are three independent strings. Setting one does
         * not update or validate the other two.
         */
        private String  CountryID ;

        private String   CountryNameCn ;

        private String   CountryCode  ;

        /**
         产品订单ID
         */
        private String OrderBaseID;
        /**
         签证产品名称
         */
        private String ProductName;
        /**
         签证订单类型
         */
        private String OrderBaseType;
        /**
         产品订单号
         */
        private String  OrderBaseCode;
        /**
         出团时间
         */
        private String GroupNoTime;
        /**
         下单时间
         */
        private String CreateTime;
        /**
         分公司
         */
        private String BranchID;
        /**
         中文查询码
         */
        private String InnerChn;

        /**
         团号
         */
        private String GroupNo;
        /**
         产品ID
         */
        private String ProductBaseId;
        /**
         下单人数
         */
        private String CustCount;
        /**
         成人数量
         */
        private String AdultQty;
        /**
         老人数量
         */
        private String OlderQty;
        /**
         小孩数量
         */
        private String ChildrenQty;
        /**
         婴儿数量
         */
        private String BadyCount;
        /**
         已付金额
         */
        private String PaidMoney;
        /**
         优惠金额
         */
        private String FavorMoney;
        /**
         应付金额
         */
        private String ShouldPay;
        /**
         使用日期
         */
        private String UseDate;
        /**
         订单状态
         */
        private String OrderBaseStatus;
        /**
         单项产品是否是电子签
         */
        private String BeElecApply;
        /**
         电子签状态
         */
        private String ElecApplyStatus;
        /**
         拍照上传时间
         */
        private String CastOrderTime;
        /**
         需要拍照次数
         */
        private String CastTimes;
        /**
         有效期开始时间
         */
        private String Begin;
        /**
         有效期结束时间
         */
        private String End;
        /**
         交易单号
         */
        private String TradeOrderID;
        /**
         来源
         */
        private String OrderFrom;
        /**
         客源
         */
        private String CustSOurce;
        /**
         客户编号
         */
        private String CustCode;
        /**
         联系人姓名
         */
        private String ContactMan;
        /**
         联系人电话
         */
        private String ContactMobile;
        /**
         联系人邮箱
         */
        private String ContactEmail;
        /**
         寄件方式
         */
        private String SendType;
        /**
         订单状态
         */
        private String TradeOrderStatus;
        /**
         应付
         */
        private String TradeShouldPay;
        /**
         已付
         */
        private String TradePaidMoney;
        /**
         支付时间
         */
        private String PayTime;

        /**
         申请电子签的国家
         */
        private String VisaGainType1;

        /**
         申请电子签的类型
         */
        private String VisaGainType2;

        /**
         电子签结果
         */
        private String VisaResult;
        /**
         对应的状态码
         */
        private String VisaResultBy;
        /**
         推送结果的时间
         */
        private String SendVisaTime;

        /**
         结果返回时间
         */
        private String VisaResultTime ;

        public String getLatestGetMaterialTime() {
            return LatestGetMaterialTime;
        }

        public VisaOrderInfoObJ setLatestGetMaterialTime(String latestGetMaterialTime) {
            LatestGetMaterialTime = latestGetMaterialTime;
            return this;
        }

        public String getPreVisaResultTime() {
            return PreVisaResultTime;
        }

        public VisaOrderInfoObJ setPreVisaResultTime(String preVisaResultTime) {
            PreVisaResultTime = preVisaResultTime;
            return this;
        }

        /**
         * The accessor is isShenGenGuoJia and the mutator is setShenGenGuoJia, so bean-style tools
         * see a property named shenGenGuoJia. The field is named IsShenGenGuoJia, so field-based
         * and accessor-based mapping use different names for it.
         */
        public boolean isShenGenGuoJia() {
            return IsShenGenGuoJia;
        }

        /**
         * Takes a primitive, so a caller holding a null Boolean triggers a NullPointerException
         * while unboxing before this method runs.
         */
        public VisaOrderInfoObJ setShenGenGuoJia(boolean shenGenGuoJia) {
            IsShenGenGuoJia = shenGenGuoJia;
            return this;
        }

        public String getCountryID() {
            return CountryID;
        }

        public VisaOrderInfoObJ setCountryID(String countryID) {
            CountryID = countryID;
            return this;
        }

        public String getCountryNameCn() {
            return CountryNameCn;
        }

        public VisaOrderInfoObJ setCountryNameCn(String countryNameCn) {
            CountryNameCn = countryNameCn;
            return this;
        }

        public String getCountryCode() {
            return CountryCode;
        }

        public VisaOrderInfoObJ setCountryCode(String countryCode) {
            CountryCode = countryCode;
            return this;
        }

        public String getOrderBaseID() {
            return OrderBaseID;
        }

        public VisaOrderInfoObJ setOrderBaseID(String orderBaseID) {
            OrderBaseID = orderBaseID;
            return this;
        }

        public String getProductName() {
            return ProductName;
        }

        public VisaOrderInfoObJ setProductName(String productName) {
            ProductName = productName;
            return this;
        }

        public String getOrderBaseType() {
            return OrderBaseType;
        }

        public VisaOrderInfoObJ setOrderBaseType(String orderBaseType) {
            OrderBaseType = orderBaseType;
            return this;
        }

        public String getOrderBaseCode() {
            return OrderBaseCode;
        }

        public VisaOrderInfoObJ setOrderBaseCode(String orderBaseCode) {
            OrderBaseCode = orderBaseCode;
            return this;
        }

        public String getGroupNoTime() {
            return GroupNoTime;
        }

        public VisaOrderInfoObJ setGroupNoTime(String groupNoTime) {
            GroupNoTime = groupNoTime;
            return this;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public VisaOrderInfoObJ setCreateTime(String createTime) {
            CreateTime = createTime;
            return this;
        }

        public String getBranchID() {
            return BranchID;
        }

        public VisaOrderInfoObJ setBranchID(String branchID) {
            BranchID = branchID;
            return this;
        }

        public String getInnerChn() {
            return InnerChn;
        }

        public VisaOrderInfoObJ setInnerChn(String innerChn) {
            InnerChn = innerChn;
            return this;
        }

        public String getGroupNo() {
            return GroupNo;
        }

        public VisaOrderInfoObJ setGroupNo(String groupNo) {
            GroupNo = groupNo;
            return this;
        }

        public String getProductBaseId() {
            return ProductBaseId;
        }

        public VisaOrderInfoObJ setProductBaseId(String productBaseId) {
            ProductBaseId = productBaseId;
            return this;
        }

        public String getCustCount() {
            return CustCount;
        }

        public VisaOrderInfoObJ setCustCount(String custCount) {
            CustCount = custCount;
            return this;
        }

        public String getAdultQty() {
            return AdultQty;
        }

        public VisaOrderInfoObJ setAdultQty(String adultQty) {
            AdultQty = adultQty;
            return this;
        }

        public String getOlderQty() {
            return OlderQty;
        }

        public VisaOrderInfoObJ setOlderQty(String olderQty) {
            OlderQty = olderQty;
            return this;
        }

        public String getChildrenQty() {
            return ChildrenQty;
        }

        public VisaOrderInfoObJ setChildrenQty(String childrenQty) {
            ChildrenQty = childrenQty;
            return this;
        }

        public String getBadyCount() {
            return BadyCount;
        }

        public VisaOrderInfoObJ setBadyCount(String badyCount) {
            BadyCount = badyCount;
            return this;
        }

        public String getPaidMoney() {
            return PaidMoney;
        }

        public VisaOrderInfoObJ setPaidMoney(String paidMoney) {
            PaidMoney = paidMoney;
            return this;
        }

        public String getFavorMoney() {
            return FavorMoney;
        }

        public VisaOrderInfoObJ setFavorMoney(String favorMoney) {
            FavorMoney = favorMoney;
            return this;
        }

        public String getShouldPay() {
            return ShouldPay;
        }

        public VisaOrderInfoObJ setShouldPay(String shouldPay) {
            ShouldPay = shouldPay;
            return this;
        }

        public String getUseDate() {
            return UseDate;
        }

        public VisaOrderInfoObJ setUseDate(String useDate) {
            UseDate = useDate;
            return this;
        }

        public String getOrderBaseStatus() {
            return OrderBaseStatus;
        }

        public VisaOrderInfoObJ setOrderBaseStatus(String orderBaseStatus) {
            OrderBaseStatus = orderBaseStatus;
            return this;
        }

        public String getBeElecApply() {
            return BeElecApply;
        }

        public VisaOrderInfoObJ setBeElecApply(String beElecApply) {
            BeElecApply = beElecApply;
            return this;
        }

        public String getElecApplyStatus() {
            return ElecApplyStatus;
        }

        public VisaOrderInfoObJ setElecApplyStatus(String elecApplyStatus) {
            ElecApplyStatus = elecApplyStatus;
            return this;
        }

        /**
         * Stored as given; nothing links this time to CastTimes or to the validity window in Begin
         * and End.
         */
        public String getCastOrderTime() {
            return CastOrderTime;
        }

        public VisaOrderInfoObJ setCastOrderTime(String castOrderTime) {
            CastOrderTime = castOrderTime;
            return this;
        }

        /**
         * The count is kept as a string, so a caller comparing it with the number of photos taken
         * must parse it first. A null here means the value was never set, which is not the same as
         * zero.
         */
        public String getCastTimes() {
            return CastTimes;
        }

        public VisaOrderInfoObJ setCastTimes(String castTimes) {
            CastTimes = castTimes;
            return this;
        }

        /**
         * Begin and End come back exactly as stored, and nothing ensures that Begin precedes End.
         * A range check needs both values parsed in the same format, and either one may be null.
         */
        public String getBegin() {
            return Begin;
        }

        public VisaOrderInfoObJ setBegin(String begin) {
            Begin = begin;
            return this;
        }

        public String getEnd() {
            return End;
        }

        public VisaOrderInfoObJ setEnd(String end) {
            End = end;
            return this;
        }

        public String getTradeOrderID() {
            return TradeOrderID;
        }

        public VisaOrderInfoObJ setTradeOrderID(String tradeOrderID) {
            TradeOrderID = tradeOrderID;
            return this;
        }

        public String getOrderFrom() {
            return OrderFrom;
        }

        public VisaOrderInfoObJ setOrderFrom(String orderFrom) {
            OrderFrom = orderFrom;
            return this;
        }

        /**
         * The accessor follows the field spelling CustSOurce, so the derived property is
         * custSOurce, while TradeOrderInfoObj uses custSource. Code that copies values between the
         * two types by matching names will not pair these fields.
         */
        public String getCustSOurce() {
            return CustSOurce;
        }

        public VisaOrderInfoObJ setCustSOurce(String custSOurce) {
            CustSOurce = custSOurce;
            return this;
        }

        public String getCustCode() {
            return CustCode;
        }

        public VisaOrderInfoObJ setCustCode(String custCode) {
            CustCode = custCode;
            return this;
        }

        public String getContactMan() {
            return ContactMan;
        }

        public VisaOrderInfoObJ setContactMan(String contactMan) {
            ContactMan = contactMan;
            return this;
        }

        public String getContactMobile() {
            return ContactMobile;
        }

        public VisaOrderInfoObJ setContactMobile(String contactMobile) {
            ContactMobile = contactMobile;
            return this;
        }

        public String getContactEmail() {
            return ContactEmail;
        }

        public VisaOrderInfoObJ setContactEmail(String contactEmail) {
            ContactEmail = contactEmail;
            return this;
        }

        public String getSendType() {
            return SendType;
        }

        public VisaOrderInfoObJ setSendType(String sendType) {
            SendType = sendType;
            return this;
        }

        public String getTradeOrderStatus() {
            return TradeOrderStatus;
        }

        public VisaOrderInfoObJ setTradeOrderStatus(String tradeOrderStatus) {
            TradeOrderStatus = tradeOrderStatus;
            return this;
        }

        public String getTradeShouldPay() {
            return TradeShouldPay;
        }

        public VisaOrderInfoObJ setTradeShouldPay(String tradeShouldPay) {
            TradeShouldPay = tradeShouldPay;
            return this;
        }

        public String getTradePaidMoney() {
            return TradePaidMoney;
        }

        public VisaOrderInfoObJ setTradePaidMoney(String tradePaidMoney) {
            TradePaidMoney = tradePaidMoney;
            return this;
        }

        public String getPayTime() {
            return PayTime;
        }

        public VisaOrderInfoObJ setPayTime(String payTime) {
            PayTime = payTime;
            return this;
        }

        /**
         * VisaGainType1 and VisaGainType2 are independent strings. No fixed set of values is
         * defined here, so callers must compare against the exact text the producer stores.
         */
        public String getVisaGainType1() {
            return VisaGainType1;
        }

        public VisaOrderInfoObJ setVisaGainType1(String visaGainType1) {
            VisaGainType1 = visaGainType1;
            return this;
        }

        public String getVisaGainType2() {
            return VisaGainType2;
        }

        public VisaOrderInfoObJ setVisaGainType2(String visaGainType2) {
            VisaGainType2 = visaGainType2;
            return this;
        }

        public String getVisaResult() {
            return VisaResult;
        }

        public VisaOrderInfoObJ setVisaResult(String visaResult) {
            VisaResult = visaResult;
            return this;
        }

        public String getVisaResultBy() {
            return VisaResultBy;
        }

        public VisaOrderInfoObJ setVisaResultBy(String visaResultBy) {
            VisaResultBy = visaResultBy;
            return this;
        }

        public String getSendVisaTime() {
            return SendVisaTime;
        }

        public VisaOrderInfoObJ setSendVisaTime(String sendVisaTime) {
            SendVisaTime = sendVisaTime;
            return this;
        }

        /**
         * SendVisaTime and VisaResultTime are separate strings, and no ordering between them is
         * enforced. Either can be present while the other is still null.
         */
        public String getVisaResultTime() {
            return VisaResultTime;
        }

        public VisaOrderInfoObJ setVisaResultTime(String visaResultTime) {
            VisaResultTime = visaResultTime;
            return this;
        }
    }

    /**
     * One entry of VisaOrderClientInfo per applicant, holding audit state, passport names,
     * submission time and upload progress. Most setters return this, but setCustSource,
     * setPY_FName and setPY_LName return void. A chain must end with one of those three, or they
     * must be called as separate statements.
     */
    public static class VisaOrderClientInfoObj implements Serializable{
        /**
         审核结果
         */
        private String  AuditResult;
        /**
         * Set independently of AuditResult. Changing the result does not clear or update this
         * time, so a stale value remains until it is overwritten.
         */
        private String  AuditTime  ;
        /**
         来源
         */
        private String CustSource;

        /**
         * The underscore carries into the accessors getPY_FName and setPY_FName.
         * java.beans.Introspector leaves a name unchanged when its first two letters are capitals,
         * so it reports this property as PY_FName.
         */
        private String PY_FName;//护照拼音姓

        private String PY_LName ;//护照拼音名

        /**
         会员提交资料成功的时间
         */
        private String CommitTime;

        /**
         客户提交资料成功的时间是否为工作时间
         */
        private String CommitTimeIsWorkTime;
        /**
         结果
         */
        private String VisaResult;
        /***
         个人签证客户id
         */
        private String WebClientID;
        /**
         订单号
         */
        private String OrderBaseCode;
        /**
         姓名
         */
        private String TrueName;
        /**
         姓名英文
         */
        private String NameEn;
        /**
         客户类型
         */
        private String CustType;
        /**
         护照号码
         */
        private String Passport;
        /***
         电子照片上传进度
         */
        private String UploadPercent;

        /**
         已经上传的资料数量
         */
        private String UploadedCount;
        /**
         需要上传的资料数量
         */
        private String NeedUploadCount;

        public String getAuditResult() {
            return AuditResult;
        }

        public VisaOrderClientInfoObj setAuditResult(String auditResult) {
            AuditResult = auditResult;
            return this;
        }

        public String getAuditTime() {
            return AuditTime;
        }

        public VisaOrderClientInfoObj setAuditTime(String auditTime) {
            AuditTime = auditTime;
            return this;
        }

        public String getCustSource() {
            return CustSource;
        }

        /**
         * Returns void, unlike the neighbouring setters. For example, new
         * VisaOrderClientInfoObj().setAuditResult(r).setCustSource(s) compiles only with
         * setCustSource as the final call.
         */
        public void setCustSource(String custSource) {
            CustSource = custSource;
        }

        public String getPY_FName() {
            return PY_FName;
        }

        /**
         * Assigns through this because the parameter shares the field's name. Without the this
         * prefix, the parameter would be assigned to itself and the field would stay null.
         */
        public void setPY_FName(String PY_FName) {
            this.PY_FName = PY_FName;
        }

        public String getPY_LName() {
            return PY_LName;
        }

        /**
         * Uses the same shadowing pattern as setPY_FName and, like it, returns void, so it cannot
         * be followed by further chained calls.
         */
        public void setPY_LName(String PY_LName) {
            this.PY_LName = PY_LName;
        }

        public String getCommitTime() {
            return CommitTime;
        }

        public VisaOrderClientInfoObj setCommitTime(String commitTime) {
            CommitTime = commitTime;
            return this;
        }

        /**
         * This flag is a string rather than a boolean, so callers must compare its text. Unlike
         * IsShenGenGuoJia it can be null when unset, so check for null before comparing.
         */
        public String getCommitTimeIsWorkTime() {
            return CommitTimeIsWorkTime;
        }

        public VisaOrderClientInfoObj setCommitTimeIsWorkTime(String commitTimeIsWorkTime) {
            CommitTimeIsWorkTime = commitTimeIsWorkTime;
            return this;
        }

        public String getVisaResult() {
            return VisaResult;
        }

        public VisaOrderClientInfoObj setVisaResult(String visaResult) {
            VisaResult = visaResult;
            return this;
        }

        public String getWebClientID() {
            return WebClientID;
        }

        public VisaOrderClientInfoObj setWebClientID(String webClientID) {
            WebClientID = webClientID;
            return this;
        }

        public String getOrderBaseCode() {
            return OrderBaseCode;
        }

        public VisaOrderClientInfoObj setOrderBaseCode(String orderBaseCode) {
            OrderBaseCode = orderBaseCode;
            return this;
        }

        public String getTrueName() {
            return TrueName;
        }

        public VisaOrderClientInfoObj setTrueName(String trueName) {
            TrueName = trueName;
            return this;
        }

        public String getNameEn() {
            return NameEn;
        }

        public VisaOrderClientInfoObj setNameEn(String nameEn) {
            NameEn = nameEn;
            return this;
        }

        public String getCustType() {
            return CustType;
        }

        public VisaOrderClientInfoObj setCustType(String custType) {
            CustType = custType;
            return this;
        }

        public String getPassport() {
            return Passport;
        }

        public VisaOrderClientInfoObj setPassport(String passport) {
            Passport = passport;
            return this;
        }

        /**
         * The progress value is not derived here from UploadedCount and NeedUploadCount. Counts of
         * "3" and "4" do not make this read 75 unless the producer stored it that way.
         */
        public String getUploadPercent() {
            return UploadPercent;
        }

        public VisaOrderClientInfoObj setUploadPercent(String uploadPercent) {
            UploadPercent = uploadPercent;
            return this;
        }

        public String getUploadedCount() {
            return UploadedCount;
        }

        public VisaOrderClientInfoObj setUploadedCount(String uploadedCount) {
            UploadedCount = uploadedCount;
            return this;
        }

        /**
         * Returned as stored. Nothing ensures it is at least UploadedCount, so a caller computing
         * the remaining uploads should guard against negative results.
         */
        public String getNeedUploadCount() {
            return NeedUploadCount;
        }

        public VisaOrderClientInfoObj setNeedUploadCount(String needUploadCount) {
            NeedUploadCount = needUploadCount;
            return this;
        }
    }

    /**
     * Value type of the outer Nodes map: one timed step with an identifier, name, title, message,
     * time window and status, all strings. TimeNodeID is an ordinary field, and nothing here makes
     * it match the key under which the object sits in the map.
     */
    public static class NodesObj implements Serializable{

        /**
         节点ID
         */
        private String TimeNodeID;
        /**
         节点名称
         */
        private String TimeNodeName;
        /**
         节点标题
         */
        private String TimeNodeTitle;
        /**
         节点提示信息
         */
        private String TimeNodeMsg;
        /**
         开始时间
         */
        private String Begin;
        /**
         结束时间
         */
        private String End;
        /**
         节点状态
         */
        private String Status;

        public String getTimeNodeID() {
            return TimeNodeID;
        }

        public NodesObj setTimeNodeID(String timeNodeID) {
            TimeNodeID = timeNodeID;
            return this;
        }

        public String getTimeNodeName() {
            return TimeNodeName;
        }

        public NodesObj setTimeNodeName(String timeNodeName) {
            TimeNodeName = timeNodeName;
            return this;
        }

        public String getTimeNodeTitle() {
            return TimeNodeTitle;
        }

        public NodesObj setTimeNodeTitle(String timeNodeTitle) {
            TimeNodeTitle = timeNodeTitle;
            return this;
        }

        public String getTimeNodeMsg() {
            return TimeNodeMsg;
        }

        public NodesObj setTimeNodeMsg(String timeNodeMsg) {
            TimeNodeMsg = timeNodeMsg;
            return this;
        }

        /**
         * Same unchecked window as in VisaOrderInfoObJ: no ordering or format is enforced between
         * Begin and End, and both may be null.
         */
        public String getBegin() {
            return Begin;
        }

        public NodesObj setBegin(String begin) {
            Begin = begin;
            return this;
        }

        public String getEnd() {
            return End;
        }

        public NodesObj setEnd(String end) {
            End = end;
            return this;
        }

        /**
         * The status text is returned as stored. This class defines no set of allowed values, so
         * comparisons must use the producer's exact strings, including letter case.
         */
        public String getStatus() {
            return Status;
        }

        public NodesObj setStatus(String status) {
            Status = status;
            return this;
        }
    }
}
