/*
 * Returns visa product information inside the ResponseVo envelope, in much the same shape as
 * ElecGetVisaDetailRespData. DataBean adds OnlineTableID, drops JobTypes and holds WeekDay as
 * Object rather than String. Its setters return void, so they do not chain. DataBean and
 * OrderListBean do not implement Serializable, so Java serialization of a filled response fails
 * unless the envelope skips them. The Javadoc block lists sample values for each field, and the
 * same sample appears beside the fields.
 */
package com.taldator.elecVisa.response;

import com.taldator.net.parent.response.ResponseVo;

import java.util.List;

/**
 * The sample in the block below shows OnlineTableID as a bare number while the other values are
 * strings, which is why that field has type Object.
 */
public class GetVisaInfoRespVo  extends ResponseVo {

    /**
     * ProdID : 3097
     * Code : 111111
     * SuppId : 8669
     * Type : 1
     * ClassId : 82
     * CountryId : 25840
     * RefPrice : 208.00
     * RefPromPrice : 0.00
     * Status : 1
     * InterviewType : 1,2
     * VisaFrom : 332
     * BranchID : 332
     * WeekDay : 2
     * IsPostPay : 1
     * CountryNameCn : 印度尼西亚
     * OnlineTableID:1263123,
     * OrderList: [
     *         {
     *             "OrderID": "1520950",
     *             "OrderStatus": "8"
     *         },
     *         {
     *             "OrderID": "1524981",
     *             "OrderStatus": "3"
     *         }
     *     ]
     */

    private DataBean data;

    /**
     * Returns null until setData is called or the response is filled in; test for null before
     * reading fields.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A public static nested class, so it can be built without a response and passed to setData.
     */
    public static class DataBean {
        private String ProdID;//	产品id	"3097"
        private String Code;//	何来产品ID	"111111"
        private String ProdName;//	产品名称
        private String SuppId;//	预定机构id	"8669"
        private String SuppName;//	预定机构名称
        private String Type;//	类型	"1"
        private String ClassId;//	类别id	"82"
        private String ContinentId;//	洲id
        private String CountryId;//	国家id	"25840"
        private String RefPrice;//	签证费	"208.00"
        private String RefPromPrice;//	服务费	"0.00"
        private String Status;//	产品状态	"1"
        private String InterviewType;//	见面方式	"1,2"
        private String VisaFrom;//	办理城市id	"332"
        private String BranchID;//	办理地点id	"332"
        /**
         * Declared as Object, so it holds whatever value it is given: a String "2" or an Integer
         * 2. Because "2".equals(weekDay) is false when weekDay is the Integer 2, compare using
         * String.valueOf(weekDay) instead.
         */
        private Object WeekDay;//	是否节假日	"2"
        private String IsPostPay;//	是否是后付  0.不是 1.是	"1"
        private String CountryNameCn;//	国家中文名称
        /**
         * Also an Object, so a numeric id such as 1263123 may be stored as a Number and a quoted
         * id as a String; check the type or convert with String.valueOf before use.
         */
        private Object OnlineTableID;
        /**
         * The list is stored and returned as it is, not copied, and may be null when no orders
         * exist.
         */
        private List<OrderListBean> OrderList;

        public String getProdID() {
            return ProdID;
        }

        public void setProdID(String ProdID) {
            this.ProdID = ProdID;
        }

        public String getCode() {
            return Code;
        }

        public void setCode(String Code) {
            this.Code = Code;
        }

        public String getProdName() {
            return ProdName;
        }

        public void setProdName(String ProdName) {
            this.ProdName = ProdName;
        }

        public String getSuppId() {
            return SuppId;
        }

        public void setSuppId(String SuppId) {
            this.SuppId = SuppId;
        }

        public String getSuppName() {
            return SuppName;
        }

        public void setSuppName(String SuppName) {
            this.SuppName = SuppName;
        }

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public String getClassId() {
            return ClassId;
        }

        public void setClassId(String ClassId) {
            this.ClassId = ClassId;
        }

        public String getContinentId() {
            return ContinentId;
        }

        public void setContinentId(String ContinentId) {
            this.ContinentId = ContinentId;
        }

        public String getCountryId() {
            return CountryId;
        }

        public void setCountryId(String CountryId) {
            this.CountryId = CountryId;
        }

        public String getRefPrice() {
            return RefPrice;
        }

        public void setRefPrice(String RefPrice) {
            this.RefPrice = RefPrice;
        }

        public String getRefPromPrice() {
            return RefPromPrice;
        }

        public void setRefPromPrice(String RefPromPrice) {
            this.RefPromPrice = RefPromPrice;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public String getInterviewType() {
            return InterviewType;
        }

        public void setInterviewType(String InterviewType) {
            this.InterviewType = InterviewType;
        }

        public String getVisaFrom() {
            return VisaFrom;
        }

        public void setVisaFrom(String VisaFrom) {
            this.VisaFrom = VisaFrom;
        }

        public String getBranchID() {
            return BranchID;
        }

        public void setBranchID(String BranchID) {
            this.BranchID = BranchID;
        }

        /**
         * Returns Object, so callers must cast or convert it; a direct cast to String throws
         * ClassCastException when a number was stored.
         */
        public Object getWeekDay() {
            return WeekDay;
        }

        public void setWeekDay(Object WeekDay) {
            this.WeekDay = WeekDay;
        }

        public String getIsPostPay() {
            return IsPostPay;
        }

        public void setIsPostPay(String IsPostPay) {
            this.IsPostPay = IsPostPay;
        }

        public String getCountryNameCn() {
            return CountryNameCn;
        }

        public void setCountryNameCn(String CountryNameCn) {
            this.CountryNameCn = CountryNameCn;
        }

        public Object getOnlineTableID() {
            return OnlineTableID;
        }

        public void setOnlineTableID(Object OnlineTableID) {
            this.OnlineTableID = OnlineTableID;
        }

        public List<OrderListBean> getOrderList() {
            return OrderList;
        }

        public void setOrderList(List<OrderListBean> OrderList) {
            this.OrderList = OrderList;
        }

        /**
         * Holds the same order-id and status pair as ElecGetVisaDetailRespData.OrderListObj, but
         * uses void setters and is not Serializable, so the two types cannot be used in place of
         * each other.
         */
        public static class OrderListBean {
            /**
             * OrderID : 1520950
             * OrderStatus : 8
             */

            private String OrderID;//	订单ID	"1520950"
            /**
             * A raw string code, not checked against the listed values; the sample "8" falls
             * outside them and is still stored.
             */
            private String OrderStatus;//	订单状态:1已派单，2已支付，3已拒单，4已确认，5进行中 6已退款。"8","3"

            public String getOrderID() {
                return OrderID;
            }

            public void setOrderID(String OrderID) {
                this.OrderID = OrderID;
            }

            public String getOrderStatus() {
                return OrderStatus;
            }

            public void setOrderStatus(String OrderStatus) {
                this.OrderStatus = OrderStatus;
            }
        }
    }
}
