/*
 * Carries the result of an order change as two identifier strings plus an optional nested
 * TradeOrderInfo record that holds the order's attributes as text. Every setter in both classes
 * stores its argument and returns the same instance, so a caller can fill a response in one
 * chained expression. Both classes implement Serializable, so the nested record is serialized
 * along with its parent. No field is validated, converted or derived from another, and each stays
 * null until its setter runs.
 */
package com.taldator.elecVisa.response;

import java.io.Serializable;

/**
 * TradeID and OrderID here are stored apart from anything inside Trade_Order_Info. Keeping them
 * consistent with the nested record is up to whoever fills both.
 */
public class ChangeOrderResponseData implements Serializable {
    /**
     * Null until setTrade_Order_Info is called. Its type is a static nested class that needs no
     * outer instance, so it can be built on its own and attached afterward.
     */
    private TradeOrderInfo Trade_Order_Info;
    private String TradeID;
    private String OrderID;

    public String getTradeID() {
        return TradeID;
    }

    /**
     * Returns this rather than void, so new
     * ChangeOrderResponseData().setTradeID("T1").setOrderID("O1") yields one object with both
     * fields set.
     */
    public ChangeOrderResponseData setTradeID(String tradeID) {
        TradeID = tradeID;
        return this;
    }

    public String getOrderID() {
        return OrderID;
    }

    public ChangeOrderResponseData setOrderID(String orderID) {
        OrderID = orderID;
        return this;
    }

    /**
     * Returns the stored reference itself, so changes made through the returned TradeOrderInfo
     * show up in this response. A null result means no nested record was attached.
     */
    public TradeOrderInfo getTrade_Order_Info() {
        return Trade_Order_Info;
    }

    /**
     * Replaces any earlier nested record; passing null detaches it.
     */
    public ChangeOrderResponseData setTrade_Order_Info(TradeOrderInfo trade_Order_Info) {
        Trade_Order_Info = trade_Order_Info;
        return this;
    }

    /**
     * A flat record of fifty-seven String fields, each with a getter and a setter that returns
     * this. Money amounts and times all stay as text, so no numeric or date arithmetic happens in
     * this class and callers must parse values themselves.
     */
    public static class TradeOrderInfo implements Serializable {
        /**
         * CommissionFee, PostFee, ShouldPay, GuaranteedMoney, TotalMoney, CostMoney, PaidMoney and
         * FavorMoney are held as unrelated text. Nothing checks, for example, that ShouldPay
         * equals TotalMoney minus FavorMoney, so any relation among these amounts must be kept by
         * the code that fills them.
         */
        private String CommissionFee;
        private String OrderChn;
        private String PayTime;
        private String CustPickupTime;
        private String ChanelTerm;
        private String PostFee;
        private String ZipCode;
        private String BuyerMemo;
        private String ShouldPay;
        private String InvoiceMemo;
        private String GuaranteedMoney;
        private String PeerName;
        private String InvoiceContent;
        private String TotalMoney;
        private String OrderChnParent;
        private String CustCode;
        private String CostMoney;
        private String CustName;
        /**
         * Stored independently of any passport data in other response types; nothing links or
         * copies it.
         */
        private String PassportNo;
        private String UpdateBy;
        private String UpdateTime;
        private String ExpressCampany;
        private String TradeCode;
        private String OrderFrom;
        private String SendType;
        private String ExpressBy;
        private String TradeType;
        private String ConsigneeTime;
        private String CustSource;
        private String PaidMoney;
        /**
         * Belongs to this nested record alone and is never synchronized with the outer TradeID or
         * OrderID.
         */
        private String ID;
        private String ContactAdress;
        private String TranOrderTime;
        private String ContactFax;
        private String OuterCode;
        private String ConsigneeType;
        private String ContactOffTel;
        private String TaskAssignTime;
        private String ExpressNo;
        private String TaskAssignBy;
        private String ContactEmail;
        private String SellerMemo;
        private String InvoiceTitle;
        private String Status;
        private String PayMode;
        private String TaskBy;
        private String ReceiveAddress;
        private String ContactMobile;
        private String FavorMoney;
        private String ContactTel;
        private String ContactMan;
        private String CreateBy;
        private String CreateTime;
        private String FromCode;
        private String InvoiceType;
        private String PayCode;
        private String ExpressTime;

        public String getTradeCode() {
            return TradeCode;
        }

        /**
         * Like most setters in this class, this assigns to the bare field name. The parameter
         * differs from the field only by its first letter's case, so TradeCode resolves to the
         * field, and the method then returns this for chaining.
         */
        public TradeOrderInfo setTradeCode(String tradeCode) {
            TradeCode = tradeCode;
            return this;
        }

        public String getOuterCode() {
            return OuterCode;
        }

        public TradeOrderInfo setOuterCode(String outerCode) {
            OuterCode = outerCode;
            return this;
        }

        public String getTradeType() {
            return TradeType;
        }

        public TradeOrderInfo setTradeType(String tradeType) {
            TradeType = tradeType;
            return this;
        }

        public String getCustSource() {
            return CustSource;
        }

        public TradeOrderInfo setCustSource(String custSource) {
            CustSource = custSource;
            return this;
        }

        public String getPeerName() {
            return PeerName;
        }

        public TradeOrderInfo setPeerName(String peerName) {
            PeerName = peerName;
            return this;
        }

        public String getOrderChn() {
            return OrderChn;
        }

        /**
         * OrderChn and OrderChnParent are unrelated in this code; setting one never fills or
         * checks the other.
         */
        public TradeOrderInfo setOrderChn(String orderChn) {
            OrderChn = orderChn;
            return this;
        }

        public String getOrderFrom() {
            return OrderFrom;
        }

        public TradeOrderInfo setOrderFrom(String orderFrom) {
            OrderFrom = orderFrom;
            return this;
        }

        public String getCustCode() {
            return CustCode;
        }

        public TradeOrderInfo setCustCode(String custCode) {
            CustCode = custCode;
            return this;
        }

        public String getCustName() {
            return CustName;
        }

        public TradeOrderInfo setCustName(String custName) {
            CustName = custName;
            return this;
        }

        public String getContactMan() {
            return ContactMan;
        }

        public TradeOrderInfo setContactMan(String contactMan) {
            ContactMan = contactMan;
            return this;
        }

        public String getContactMobile() {
            return ContactMobile;
        }

        /**
         * ContactMobile, ContactTel and ContactOffTel are independent, and none falls back to
         * another when it is null.
         */
        public TradeOrderInfo setContactMobile(String contactMobile) {
            ContactMobile = contactMobile;
            return this;
        }

        public String getContactTel() {
            return ContactTel;
        }

        public TradeOrderInfo setContactTel(String contactTel) {
            ContactTel = contactTel;
            return this;
        }

        public String getContactOffTel() {
            return ContactOffTel;
        }

        public TradeOrderInfo setContactOffTel(String contactOffTel) {
            ContactOffTel = contactOffTel;
            return this;
        }

        public String getContactEmail() {
            return ContactEmail;
        }

        public TradeOrderInfo setContactEmail(String contactEmail) {
            ContactEmail = contactEmail;
            return this;
        }

        public String getContactFax() {
            return ContactFax;
        }

        public TradeOrderInfo setContactFax(String contactFax) {
            ContactFax = contactFax;
            return this;
        }

        public String getContactAdress() {
            return ContactAdress;
        }

        public TradeOrderInfo setContactAdress(String contactAdress) {
            ContactAdress = contactAdress;
            return this;
        }

        public String getStatus() {
            return Status;
        }

        public TradeOrderInfo setStatus(String status) {
            Status = status;
            return this;
        }

        /**
         * Returns null if the value was never set, so new BigDecimal(getTotalMoney()) would throw
         * a NullPointerException on an unfilled record.
         */
        public String getTotalMoney() {
            return TotalMoney;
        }

        /**
         * Stores the text exactly as given, so "100" and "100.00" remain different strings; no
         * rounding or normalization takes place.
         */
        public TradeOrderInfo setTotalMoney(String totalMoney) {
            TotalMoney = totalMoney;
            return this;
        }

        public String getShouldPay() {
            return ShouldPay;
        }

        public TradeOrderInfo setShouldPay(String shouldPay) {
            ShouldPay = shouldPay;
            return this;
        }

        public String getPaidMoney() {
            return PaidMoney;
        }

        public TradeOrderInfo setPaidMoney(String paidMoney) {
            PaidMoney = paidMoney;
            return this;
        }

        public String getFavorMoney() {
            return FavorMoney;
        }

        public TradeOrderInfo setFavorMoney(String favorMoney) {
            FavorMoney = favorMoney;
            return this;
        }

        public String getCostMoney() {
            return CostMoney;
        }

        public TradeOrderInfo setCostMoney(String costMoney) {
            CostMoney = costMoney;
            return this;
        }

        public String getPostFee() {
            return PostFee;
        }

        public TradeOrderInfo setPostFee(String postFee) {
            PostFee = postFee;
            return this;
        }

        public String getCommissionFee() {
            return CommissionFee;
        }

        public TradeOrderInfo setCommissionFee(String commissionFee) {
            CommissionFee = commissionFee;
            return this;
        }

        public String getPayMode() {
            return PayMode;
        }

        public TradeOrderInfo setPayMode(String payMode) {
            PayMode = payMode;
            return this;
        }

        public String getPayTime() {
            return PayTime;
        }

        /**
         * No format is checked, so two callers may store the same moment as different text, and
         * comparing PayTime values as strings can give the wrong order.
         */
        public TradeOrderInfo setPayTime(String payTime) {
            PayTime = payTime;
            return this;
        }

        public String getPayCode() {
            return PayCode;
        }

        public TradeOrderInfo setPayCode(String payCode) {
            PayCode = payCode;
            return this;
        }

        public String getCreateBy() {
            return CreateBy;
        }

        /**
         * Creation and update stamps are never filled automatically. setCreateBy leaves CreateTime
         * alone and setUpdateBy leaves UpdateTime alone, so each must be set by its own call.
         */
        public TradeOrderInfo setCreateBy(String createBy) {
            CreateBy = createBy;
            return this;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public TradeOrderInfo setCreateTime(String createTime) {
            CreateTime = createTime;
            return this;
        }

        public String getUpdateBy() {
            return UpdateBy;
        }

        public TradeOrderInfo setUpdateBy(String updateBy) {
            UpdateBy = updateBy;
            return this;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public TradeOrderInfo setUpdateTime(String updateTime) {
            UpdateTime = updateTime;
            return this;
        }

        public String getBuyerMemo() {
            return BuyerMemo;
        }

        public TradeOrderInfo setBuyerMemo(String buyerMemo) {
            BuyerMemo = buyerMemo;
            return this;
        }

        public String getSellerMemo() {
            return SellerMemo;
        }

        public TradeOrderInfo setSellerMemo(String sellerMemo) {
            SellerMemo = sellerMemo;
            return this;
        }

        public String getFromCode() {
            return FromCode;
        }

        public TradeOrderInfo setFromCode(String fromCode) {
            FromCode = fromCode;
            return this;
        }

        public String getConsigneeType() {
            return ConsigneeType;
        }

        public TradeOrderInfo setConsigneeType(String consigneeType) {
            ConsigneeType = consigneeType;
            return this;
        }

        public String getSendType() {
            return SendType;
        }

        public TradeOrderInfo setSendType(String sendType) {
            SendType = sendType;
            return this;
        }

        public String getExpressNo() {
            return ExpressNo;
        }

        /**
         * Independent of SendType and ExpressCampany; a number can be stored while the company is
         * still null.
         */
        public TradeOrderInfo setExpressNo(String expressNo) {
            ExpressNo = expressNo;
            return this;
        }

        public String getExpressTime() {
            return ExpressTime;
        }

        public TradeOrderInfo setExpressTime(String expressTime) {
            ExpressTime = expressTime;
            return this;
        }

        /**
         * getExpressCampany and setExpressCampany share one spelling, so together they form a
         * single bean property. Renaming only one side would split that pairing.
         */
        public String getExpressCampany() {
            return ExpressCampany;
        }

        public TradeOrderInfo setExpressCampany(String expressCampany) {
            ExpressCampany = expressCampany;
            return this;
        }

        public String getExpressBy() {
            return ExpressBy;
        }

        public TradeOrderInfo setExpressBy(String expressBy) {
            ExpressBy = expressBy;
            return this;
        }

        public String getConsigneeTime() {
            return ConsigneeTime;
        }

        public TradeOrderInfo setConsigneeTime(String consigneeTime) {
            ConsigneeTime = consigneeTime;
            return this;
        }

        public String getInvoiceContent() {
            return InvoiceContent;
        }

        public TradeOrderInfo setInvoiceContent(String invoiceContent) {
            InvoiceContent = invoiceContent;
            return this;
        }

        public String getInvoiceTitle() {
            return InvoiceTitle;
        }

        public TradeOrderInfo setInvoiceTitle(String invoiceTitle) {
            InvoiceTitle = invoiceTitle;
            return this;
        }

        public String getInvoiceType() {
            return InvoiceType;
        }

        /**
         * The invoice fields are independent text, so an InvoiceTitle may be set while InvoiceType
         * stays null; nothing requires them together.
         */
        public TradeOrderInfo setInvoiceType(String invoiceType) {
            InvoiceType = invoiceType;
            return this;
        }

        public String getInvoiceMemo() {
            return InvoiceMemo;
        }

        public TradeOrderInfo setInvoiceMemo(String invoiceMemo) {
            InvoiceMemo = invoiceMemo;
            return this;
        }

        public String getReceiveAddress() {
            return ReceiveAddress;
        }

        /**
         * ReceiveAddress, ContactAdress and ZipCode are stored separately, and none is derived
         * from another.
         */
        public TradeOrderInfo setReceiveAddress(String receiveAddress) {
            ReceiveAddress = receiveAddress;
            return this;
        }

        public String getTaskBy() {
            return TaskBy;
        }

        public TradeOrderInfo setTaskBy(String taskBy) {
            TaskBy = taskBy;
            return this;
        }

        public String getTaskAssignBy() {
            return TaskAssignBy;
        }

        /**
         * Setting TaskAssignBy does not record TaskAssignTime; the two are filled by separate
         * calls.
         */
        public TradeOrderInfo setTaskAssignBy(String taskAssignBy) {
            TaskAssignBy = taskAssignBy;
            return this;
        }

        public String getTaskAssignTime() {
            return TaskAssignTime;
        }

        public TradeOrderInfo setTaskAssignTime(String taskAssignTime) {
            TaskAssignTime = taskAssignTime;
            return this;
        }

        public String getOrderChnParent() {
            return OrderChnParent;
        }

        public TradeOrderInfo setOrderChnParent(String orderChnParent) {
            OrderChnParent = orderChnParent;
            return this;
        }

        public String getTranOrderTime() {
            return TranOrderTime;
        }

        public TradeOrderInfo setTranOrderTime(String tranOrderTime) {
            TranOrderTime = tranOrderTime;
            return this;
        }

        public String getChanelTerm() {
            return ChanelTerm;
        }

        public TradeOrderInfo setChanelTerm(String chanelTerm) {
            ChanelTerm = chanelTerm;
            return this;
        }

        public String getCustPickupTime() {
            return CustPickupTime;
        }

        public TradeOrderInfo setCustPickupTime(String custPickupTime) {
            CustPickupTime = custPickupTime;
            return this;
        }

        public String getPassportNo() {
            return PassportNo;
        }

        public TradeOrderInfo setPassportNo(String passportNo) {
            PassportNo = passportNo;
            return this;
        }

        public String getZipCode() {
            return ZipCode;
        }

        public TradeOrderInfo setZipCode(String zipCode) {
            ZipCode = zipCode;
            return this;
        }

        public String getGuaranteedMoney() {
            return GuaranteedMoney;
        }

        /**
         * Stored as given, so an empty string and null stay distinct. A caller that treats both as
         * zero must check for each.
         */
        public TradeOrderInfo setGuaranteedMoney(String guaranteedMoney) {
            GuaranteedMoney = guaranteedMoney;
            return this;
        }

        /**
         * Returns only this record's ID field. It matches getTradeID or getOrderID on the
         * enclosing response only if a caller stored the same value in both.
         */
        public String getID() {
            return ID;
        }

        /**
         * Unlike the other setters, the parameter has exactly the field's name, so this.ID is
         * required. A bare ID = ID would assign the parameter to itself and leave the field null.
         */
        public TradeOrderInfo setID(String ID) {
            this.ID = ID;
            return this;
        }
    }
}
