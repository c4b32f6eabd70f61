/*
 * Holds the details of one visa order as passive data: the outer response type extends ResponseVo
 * and adds a single DataBean, and DataBean carries the order's fields plus a nested InsuranceBean,
 * a ContactBean and a list of ProductlistBean. No method here computes anything. Each getter
 * returns a stored field and each setter overwrites one, so there is no call order to keep and no
 * state shared between instances. DataBean mixes capitalised field names with lower-case, often
 * underscored ones. Its setters come in two shapes: some return the DataBean for chaining and some
 * return void. Money, counts and dates are stored as Strings, with no parsing or checks.
 */
package com.taldator.elecVisa.response;

import com.taldator.net.parent.response.ResponseVo;

import java.io.Serializable;
import java.util.List;

/**
 * Adds only the order payload to what ResponseVo supplies. On a new instance data is null until
 * setData runs, so readers must check it before reaching into DataBean.
 */
public class VisaOrderDetailResponseVo extends ResponseVo {

    /**
     * The only state this class adds. setData replaces it as a whole rather than merging into it.
     */
    private DataBean data;

    /**
     * Returns the stored DataBean itself, so edits made through the returned object also change
     * this response.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Accepts null, which clears the payload. The reference is stored as given, so the caller and
     * this response share the same DataBean afterwards.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so it can be created without an outer response. It implements Serializable but
     * declares no serialVersionUID, so the JVM derives one from the class shape. Adding, removing
     * or retyping a field therefore makes instances serialized before the change fail to
     * deserialize after it.
     */
    public static class DataBean implements Serializable {

        /**
         * Begin through CastOrderTime are the only capitalised fields whose setters return void.
         * Every other capitalised field that has a setter returns the DataBean, so a setter chain
         * cannot continue past any of these six.
         */
        private String Begin;
        private String End;
        private String BeElecApply;
        private String ElecApplyStatus;
        private String CastTimes;
        private String CastOrderTime;
        private String OrderBaseID;
        private String OrderBaseCode;
        private String ProductBaseId;
        private String ProductName;
        private String InnerChn;
        private String BranchID;
        private String CreateTime;
        private String ContactMan;
        private String ContactMobile;
        private String ContactEmail;
        /**
         * Head counts are Strings, so nothing here rejects empty or non-numeric text. Code that
         * adds them up, for example AdultQty "2" plus ChildrenQty "1" giving 3, must parse each
         * value itself and handle null.
         */
        private String AdultQty;
        private String OlderQty;
        private String ChildrenQty;
        private String BadyCount;
        private String CustCount;
        /**
         * Amounts are text as well. Any arithmetic on them, such as subtracting FavorMoney from an
         * amount due, needs the caller to parse both values first.
         */
        private String PaidMoney;
        private String SkuID;
        private String PackageID;
        private String GroupNoTime;
        private String VisaGainType1;
        private String VisaGainType2;
        private String SendType;
        private String VisaResult;

        private String OrderBaseType;//订单类型
        private String OrderFrom;//订单来源
        private String GroupNo;
        private String UseDate;//交易日期
        private String FavorMoney;//优惠
        private String ShouldPay;//应付款
        private String CountryID;
        private String CountryNameCn;
        private String CountryCode;
        private String OrderBaseStatus;//订单状态
        private String TradeOrderID;//外部订单号
        private String TradeOrderStatus;
        private String TradeShouldPay;
        private String TradePaidMoney;
        private String PayTime;
        private String VisaResultBy;//签证结果录入
        private String SendVisaTime;//送签时间
        private String VisaResultTime;//签证结果录入时间
        private String CustSource;//客源地
        private String CustCode;//客源单号

        /**
         * From country_code to contact_editable the fields use lower-case, mostly underscored
         * names, and every setter returns void. They are distinct from capitalised fields of
         * similar name. For example, country_code and CountryCode hold separate values, and
         * nothing here copies one into the other.
         */
        private String country_code;
        private String country;
        private String visa_type;
        private String available_date;
        private String end_date;
        private String travel_date;
        private String travelercounts;
        private String amount;
        /**
         * A primitive, so it reads 0 until set, and a 0 cannot be told apart from a value that was
         * never provided.
         */
        private int trade_status;
        /**
         * Typed Object, so any value can be stored, and callers must test its runtime type before
         * casting. Java serialization of the DataBean fails with NotSerializableException if the
         * stored value is not Serializable.
         */
        private Object comment_status;
        private String trade_id;
        private String trade_name;
        private String create_time;
        /**
         * Both are null until set. Each nested bean is Serializable, so it is written along with
         * the DataBean when serialized.
         */
        private InsuranceBean insurance;
        private ContactBean contact;
        private String invoice_type;
        private String invoice_title;
        private String delivery_type;
        private String visalevel;
        private String norvenia_address;
        private String insurance_start_editable;
        private String contact_editable;

        /**
         * Separate from OrderBaseID and TradeOrderID; nothing in this class links the three.
         */
        private String orderId ;
        /**
         * Same rules as comment_status: the stored value's type is unchecked, and it must be
         * Serializable for the DataBean to serialize.
         */
        private Object service_type;
        /**
         * These three flags are ints that default to 0, so an unset flag reads the same as an
         * explicit 0.
         */
        private int isNorveniaCard;
        private int isThirdOrder;
        private int refundStatus;
        /**
         * getShouldPay and setShouldPay read and write this lower-case field, not the capitalised
         * ShouldPay declared earlier; the two hold separate values.
         */
        private String shouldPay;

        /**
         * Null until set. The getter hands out this same list, so changes made through it show up
         * here.
         */
        private List<ProductlistBean> productlist;
        /**
         * A wildcard list: readers get elements only as Object, and nothing but null can be added
         * through this type. A list with a concrete element type must therefore be built before
         * calling setTraveler.
         */
        private List<?> traveler;


        public String getVisaResultBy() {
            return VisaResultBy;
        }

        /**
         * Returns this DataBean so setters can be chained. For example,
         * bean.setVisaResultBy(a).setSendVisaTime(b) sets both fields on the same object.
         */
        public DataBean setVisaResultBy(String visaResultBy) {
            // Assigns without this because Java names are case-sensitive: the parameter
            // visaResultBy and the field VisaResultBy differ only in the first letter. Renaming
            // the parameter to match the field would turn this into a self-assignment that leaves
            // the field unchanged.
            VisaResultBy = visaResultBy;
            return this;
        }

        public String getSendVisaTime() {
            return SendVisaTime;
        }

        public DataBean setSendVisaTime(String sendVisaTime) {
            SendVisaTime = sendVisaTime;
            return this;
        }

        public String getGroupNo() {
            return GroupNo;
        }

        public DataBean setGroupNo(String groupNo) {
            GroupNo = groupNo;
            return this;
        }

        public String getFavorMoney() {
            return FavorMoney;
        }

        public DataBean setFavorMoney(String favorMoney) {
            FavorMoney = favorMoney;
            return this;
        }

        public String getCountryID() {
            return CountryID;
        }

        public DataBean setCountryID(String countryID) {
            CountryID = countryID;
            return this;
        }

        public String getCountryNameCn() {
            return CountryNameCn;
        }

        public DataBean setCountryNameCn(String countryNameCn) {
            CountryNameCn = countryNameCn;
            return this;
        }

        public String getCountryCode() {
            return CountryCode;
        }

        public DataBean setCountryCode(String countryCode) {
            CountryCode = countryCode;
            return this;
        }

        public String getUseDate() {
            return UseDate;
        }

        public DataBean setUseDate(String useDate) {
            UseDate = useDate;
            return this;
        }

        public String getOrderBaseStatus() {
            return OrderBaseStatus;
        }

        public DataBean setOrderBaseStatus(String orderBaseStatus) {
            OrderBaseStatus = orderBaseStatus;
            return this;
        }

        public String getOrderFrom() {
            return OrderFrom;
        }

        public DataBean setOrderFrom(String orderFrom) {
            OrderFrom = orderFrom;
            return this;
        }

        public String getOrderBaseType() {
            return OrderBaseType;
        }

        public DataBean setOrderBaseType(String orderBaseType) {
            OrderBaseType = orderBaseType;
            return this;
        }

        public String getContactEmail() {
            return ContactEmail;
        }

        public DataBean setContactEmail(String contactEmail) {
            ContactEmail = contactEmail;
            return this;
        }

        public String getContactMobile() {
            return ContactMobile;
        }

        public DataBean setContactMobile(String contactMobile) {
            ContactMobile = contactMobile;
            return this;
        }

        public String getContactMan() {
            return ContactMan;
        }

        public DataBean setContactMan(String contactMan) {
            ContactMan = contactMan;
            return this;
        }

        public String getCustSource() {
            return CustSource;
        }

        public DataBean setCustSource(String custSource) {
            CustSource = custSource;
            return this;
        }

        public String getCustCode() {
            return CustCode;
        }

        public DataBean setCustCode(String custCode) {
            CustCode = custCode;
            return this;
        }

        public String getInnerChn() {
            return InnerChn;
        }

        public DataBean setInnerChn(String innerChn) {
            InnerChn = innerChn;
            return this;
        }

        public String getTradeOrderID() {
            return TradeOrderID;
        }

        public DataBean setTradeOrderID(String tradeOrderID) {
            TradeOrderID = tradeOrderID;
            return this;
        }

        public String getTradeOrderStatus() {
            return TradeOrderStatus;
        }

        public DataBean setTradeOrderStatus(String tradeOrderStatus) {
            TradeOrderStatus = tradeOrderStatus;
            return this;
        }

        public String getTradeShouldPay() {
            return TradeShouldPay;
        }

        public DataBean setTradeShouldPay(String tradeShouldPay) {
            TradeShouldPay = tradeShouldPay;
            return this;
        }

        public String getTradePaidMoney() {
            return TradePaidMoney;
        }

        public DataBean setTradePaidMoney(String tradePaidMoney) {
            TradePaidMoney = tradePaidMoney;
            return this;
        }

        public String getPayTime() {
            return PayTime;
        }

        public DataBean setPayTime(String payTime) {
            PayTime = payTime;
            return this;
        }

        public String getVisaGainType1() {
            return VisaGainType1;
        }

        public DataBean setVisaGainType1(String visaGainType1) {
            VisaGainType1 = visaGainType1;
            return this;
        }

        public String getVisaGainType2() {
            return VisaGainType2;
        }

        public DataBean setVisaGainType2(String visaGainType2) {
            VisaGainType2 = visaGainType2;
            return this;
        }

        public String getVisaResult() {
            return VisaResult;
        }

        public DataBean setVisaResult(String visaResult) {
            VisaResult = visaResult;
            return this;
        }

        public String getVisaResultTime() {
            return VisaResultTime;
        }

        public DataBean setVisaResultTime(String visaResultTime) {
            VisaResultTime = visaResultTime;
            return this;
        }

        public String getBegin() {
            return Begin;
        }

        /**
         * Returns void, so a chain can end here but not continue.
         * bean.setOrderBaseID(a).setBegin(b) compiles, while bean.setBegin(b).setEnd(c) does not.
         */
        public void setBegin(String begin) {
            this.Begin = begin;
        }

        public String getEnd() {
            return End;
        }

        public void setEnd(String end) {
            this.End = end;
        }

        public String getBeElecApply() {
            return BeElecApply;
        }

        public void setBeElecApply(String beElecApply) {
            this.BeElecApply = beElecApply;
        }

        public String getElecApplyStatus() {
            return ElecApplyStatus;
        }

        public void setElecApplyStatus(String elecApplyStatus) {
            this.ElecApplyStatus = elecApplyStatus;
        }

        public String getCastTimes() {
            return CastTimes;
        }

        public void setCastTimes(String castTimes) {
            this.CastTimes = castTimes;
        }

        public String getCastOrderTime() {
            return CastOrderTime;
        }

        public void setCastOrderTime(String castOrderTime) {
            this.CastOrderTime = castOrderTime;
        }

        public String getOrderBaseID() {
            return OrderBaseID;
        }

        /**
         * Unlike the six setters above, this one and the capitalised setters after it return the
         * DataBean, so they can be chained.
         */
        public DataBean setOrderBaseID(String orderBaseID) {
            this.OrderBaseID = orderBaseID;
            return this;
        }

        public String getOrderBaseCode() {
            return OrderBaseCode;
        }

        public DataBean setOrderBaseCode(String orderBaseCode) {
            this.OrderBaseCode = orderBaseCode;
            return this;
        }

        public String getProductBaseId() {
            return ProductBaseId;
        }

        public DataBean setProductBaseId(String productBaseId) {
            this.ProductBaseId = productBaseId;
            return this;
        }

        public String getProductName() {
            return ProductName;
        }

        public DataBean setProductName(String productName) {
            this.ProductName = productName;
            return this;
        }

        public String getBranchID() {
            return BranchID;
        }

        public DataBean setBranchID(String branchID) {
            this.BranchID = branchID;
            return this;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public DataBean setCreateTime(String createTime) {
            this.CreateTime = createTime;
            return this;
        }


        public String getAdultQty() {
            return AdultQty;
        }

        public DataBean setAdultQty(String adultQty) {
            this.AdultQty = adultQty;
            return this;
        }

        public String getOlderQty() {
            return OlderQty;
        }

        public DataBean setOlderQty(String olderQty) {
            this.OlderQty = olderQty;
            return this;
        }

        public String getChildrenQty() {
            return ChildrenQty;
        }

        public DataBean setChildrenQty(String childrenQty) {
            this.ChildrenQty = childrenQty;
            return this;
        }

        public String getBadyCount() {
            return BadyCount;
        }

        public DataBean setBadyCount(String badyCount) {
            this.BadyCount = badyCount;
            return this;
        }

        public String getCustCount() {
            return CustCount;
        }

        public DataBean setCustCount(String custCount) {
            this.CustCount = custCount;
            return this;
        }


        public String getSkuID() {
            return SkuID;
        }

        public DataBean setSkuID(String skuID) {
            this.SkuID = skuID;
            return this;
        }

        public String getPackageID() {
            return PackageID;
        }

        public DataBean setPackageID(String packageID) {
            this.PackageID = packageID;
            return this;
        }

        public String getGroupNoTime() {
            return GroupNoTime;
        }

        public DataBean setGroupNoTime(String groupNoTime) {
            this.GroupNoTime = groupNoTime;
            return this;
        }


        public String getSendType() {
            return SendType;
        }

        public DataBean setSendType(String sendType) {
            this.SendType = sendType;
            return this;
        }


        /**
         * Accessor names keep the field's underscores, so JavaBeans introspection sees the
         * property as country_code. getCountryCode refers to the separate CountryCode field.
         */
        public String getCountry_code() {
            return country_code;
        }

        public void setCountry_code(String country_code) {
            this.country_code = country_code;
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

        public String getEnd_date() {
            return end_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public String getTravel_date() {
            return travel_date;
        }

        public void setTravel_date(String travel_date) {
            this.travel_date = travel_date;
        }

        public String getTravelercounts() {
            return travelercounts;
        }

        public void setTravelercounts(String travelercounts) {
            this.travelercounts = travelercounts;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }


        /**
         * Returns 0 when setTrade_status was never called.
         */
        public int getTrade_status() {
            return trade_status;
        }

        public void setTrade_status(int trade_status) {
            this.trade_status = trade_status;
        }


        /**
         * Returns the stored value as Object, without any conversion.
         */
        public Object getComment_status() {
            return comment_status;
        }

        public void setComment_status(Object comment_status) {
            this.comment_status = comment_status;
        }


        public String getTrade_id() {
            return trade_id;
        }

        public void setTrade_id(String trade_id) {
            this.trade_id = trade_id;
        }


        public String getTrade_name() {
            return trade_name;
        }
        public void setTrade_name(String trade_name) {
            this.trade_name = trade_name;
        }


        public String getCreate_time() {
            return create_time;
        }
        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }


        /**
         * Returns the same InsuranceBean that was set, or null; edits made through it change this
         * DataBean.
         */
        public InsuranceBean getInsurance() {
            return insurance;
        }

        public void setInsurance(InsuranceBean insurance) {
            this.insurance = insurance;
        }

        public ContactBean getContact() {
            return contact;
        }

        /**
         * Stores the given reference; passing null clears the contact, and the caller keeps
         * sharing the object it passed.
         */
        public void setContact(ContactBean contact) {
            this.contact = contact;
        }

        public String getInvoice_type() {
            return invoice_type;
        }

        public void setInvoice_type(String invoice_type) {
            this.invoice_type = invoice_type;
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


        public String getVisalevel() {
            return visalevel;
        }

        public void setVisalevel(String visalevel) {
            this.visalevel = visalevel;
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


        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        /**
         * Returns whatever was stored, typed only as Object; a cast without a type check can throw
         * ClassCastException.
         */
        public Object getService_type() {
            return service_type;
        }

        public void setService_type(Object service_type) {
            this.service_type = service_type;
        }

        public int getIsNorveniaCard() {
            return isNorveniaCard;
        }

        public void setIsNorveniaCard(int isNorveniaCard) {
            this.isNorveniaCard = isNorveniaCard;
        }

        public int getIsThirdOrder() {
            return isThirdOrder;
        }

        public void setIsThirdOrder(int isThirdOrder) {
            this.isThirdOrder = isThirdOrder;
        }

        public int getRefundStatus() {
            return refundStatus;
        }

        public void setRefundStatus(int refundStatus) {
            this.refundStatus = refundStatus;
        }

        /**
         * Serves the capitalised PaidMoney field; its setter below returns the DataBean, like the
         * other capitalised setters.
         */
        public String getPaidMoney() {
            return PaidMoney;
        }

        public DataBean setPaidMoney(String paidMoney) {
            PaidMoney = paidMoney;
            return this;
        }

        /**
         * Reads the lower-case shouldPay only; nothing here falls back to ShouldPay when this is
         * null.
         */
        public String getShouldPay() {
            return shouldPay;
        }

        public void setShouldPay(String shouldPay) {
            this.shouldPay = shouldPay;
        }


        /**
         * Returns the stored list itself, or null if none was set, so callers iterating it must
         * check for null first.
         */
        public List<ProductlistBean> getProductlist() {
            return productlist;
        }

        public void setProductlist(List<ProductlistBean> productlist) {
            this.productlist = productlist;
        }

        public List<?> getTraveler() {
            return traveler;
        }

        /**
         * Any element type is accepted. The DataBean keeps the given list, so later changes the
         * caller makes to it are visible here.
         */
        public void setTraveler(List<?> traveler) {
            this.traveler = traveler;
        }

        /**
         * One product line of the order, with all fields as text. Its CustCount is separate from
         * DataBean's CustCount. A total across productlist must be computed by the caller: entries
         * with "1" and "2" give 3 only after each is parsed.
         */
        public static class ProductlistBean implements Serializable {

            private String name;
            private String id;
            private String price;
            private String country;
            private String visa_type;
            private String CustCount;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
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

            public String getCustCount() {
                return CustCount;
            }

            /**
             * Assigns without this, relying on the case difference between the parameter custCount
             * and the field CustCount.
             */
            public void setCustCount(String custCount) {
                CustCount = custCount;
            }
        }


        /**
         * Insurance details held under DataBean's insurance field. number and day are Strings, so
         * any numeric check on them falls to the caller.
         */
        public static class InsuranceBean implements Serializable{

            private String name;
            private String number;
            private String day;
            private String insurance_start;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getDay() {
                return day;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public String getInsurance_start() {
                return insurance_start;
            }

            public void setInsurance_start(String insurance_start) {
                this.insurance_start = insurance_start;
            }
        }

        /**
         * Contact details held under DataBean's contact field, kept apart from DataBean's
         * ContactMan, ContactMobile and ContactEmail. Setting one group leaves the other
         * unchanged.
         */
        public static class ContactBean implements Serializable{

            private String address;
            private String name;
            private String mobile;
            private String email;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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
        }
    }
}
