/*
 * Models a three-level result on top of ResponseVo. DataBean holds values for the whole result
 * plus a list of TradeordersBean, each TradeordersBean holds its own amounts plus a list of
 * SubordersBean, and each SubordersBean holds values for one entry. Every value is a String and
 * every list is whatever was set, so a list may be null or empty. Callers walk from data to
 * tradeorders to suborders and need a null check at each step.
 */
package com.taldator.net.response.shoppingcar;

import com.taldator.net.parent.response.ResponseVo;

import java.util.List;

public class ShoppingCarCommitResponseVo extends ResponseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Top level of the payload. order_count and the amount fields are text, and nothing here
     * checks that order_count matches the size of tradeorders or that the union amounts agree with
     * the nested ones.
     */
    public static class DataBean {
        private String union_order_no;
        private String union_shoudpay;
        private String union_favormoney;
        private String order_count;
        private String createtime;
        /**
         * Null until setTradeorders is called. The setter stores the caller's list reference
         * without copying it, so later changes made through that list show up here.
         */
        private List<TradeordersBean> tradeorders;

        public String getUnion_order_no() {
            return union_order_no;
        }

        public void setUnion_order_no(String union_order_no) {
            this.union_order_no = union_order_no;
        }

        public String getUnion_shoudpay() {
            return union_shoudpay;
        }

        public void setUnion_shoudpay(String union_shoudpay) {
            this.union_shoudpay = union_shoudpay;
        }

        public String getUnion_favormoney() {
            return union_favormoney;
        }

        public void setUnion_favormoney(String union_favormoney) {
            this.union_favormoney = union_favormoney;
        }

        public String getOrder_count() {
            return order_count;
        }

        public void setOrder_count(String order_count) {
            this.order_count = order_count;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public List<TradeordersBean> getTradeorders() {
            return tradeorders;
        }

        public void setTradeorders(List<TradeordersBean> tradeorders) {
            this.tradeorders = tradeorders;
        }

        /**
         * One entry of tradeorders. It carries its own shouldpay and favormoney text and a nested
         * suborders list, which is null until it is set.
         */
        public static class TradeordersBean {
    private String tradeorderid;
    private String shouldpay;
            private String favormoney;
            /**
             * Returned and assigned by reference like tradeorders above, so changes to the list
             * made through either accessor affect this object.
             */
            private List<SubordersBean> suborders;

            public String getTradeorderid() {
                return tradeorderid;
            }

            public void setTradeorderid(String tradeorderid) {
                this.tradeorderid = tradeorderid;
            }


            public String getShouldpay() {
                return shouldpay;
            }

            public void setShouldpay(String shouldpay) {
                this.shouldpay = shouldpay;
            }

            public String getFavormoney() {
                return favormoney;
            }

            public void setFavormoney(String favormoney) {
                this.favormoney = favormoney;
            }

            public List<SubordersBean> getSuborders() {
                return suborders;
            }

            public void setSuborders(List<SubordersBean> suborders) {
                this.suborders = suborders;
            }

            /**
             * Innermost level, one per entry of suborders. order_shouldpay and order_favormoney
             * are text like the amounts above, so adding them up needs parsing and handling of
             * null values.
             */
            public static class SubordersBean {
                private String order_shouldpay;
                private String order_favormoney;
                private String skuid;
                private String order_id;

                public String getOrder_id() {
                    return order_id;
                }

                public void setOrder_id(String order_id) {
                    this.order_id = order_id;
                }

                public String getSkuid() {
                    return skuid;
                }

                public void setSkuid(String skuid) {
                    this.skuid = skuid;
                }

                public String getOrder_shouldpay() {
                    return order_shouldpay;
                }

                public void setOrder_shouldpay(String order_shouldpay) {
                    this.order_shouldpay = order_shouldpay;
                }

                public String getOrder_favormoney() {
                    return order_favormoney;
                }

                public void setOrder_favormoney(String order_favormoney) {
                    this.order_favormoney = order_favormoney;
                }
            }
        }
    }
}
