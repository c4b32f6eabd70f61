/*
 * Carries the user ID with a union order number and a total order number for a cart pay request,
 * nested in a static DataBean that becomes the RequestVo payload.
 */
package com.taldator.net.request.shoppingcar;

import com.taldator.net.parent.request.RequestVo;

public class ShoppingCarUnionPayRequestVo extends RequestVo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * All three IDs are plain Strings set one by one; nothing here checks that they belong
     * together or are non-empty.
     */
    public static class DataBean {
        private String uid;                 // String 用户UID
        private String union_order_id;      // String 联合单号
        private String tradeorderid;        // String 总订单号

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUnion_order_id() {
            return union_order_id;
        }

        public void setUnion_order_id(String union_order_id) {
            this.union_order_id = union_order_id;
        }

        public String getTradeorderid() {
            return tradeorderid;
        }

        public void setTradeorderid(String tradeorderid) {
            this.tradeorderid = tradeorderid;
        }
    }
}
