/*
 * Carries a baseid and an order id through the nested ZuiZaoBean payload. The bean is static, so
 * it can be filled first and then handed to setData.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class ZuiZaoChuXingRequestVo extends RequestVo{

    private ZuiZaoBean data;

    public ZuiZaoBean getData() {
        return data;
    }

    public void setData(ZuiZaoBean data) {
        this.data = data;
    }

    public static class ZuiZaoBean {

        private String baseid;
        /**
         * The key here is a lower-case orderID, unlike the annotated OrderID key in
         * UserOrderInfoRequestData, and no annotation fixes this one.
         */
        private String orderID;

        public String getBaseid() {
            return baseid;
        }

        public void setBaseid(String baseid) {
            this.baseid = baseid;
        }

        public String getOrderID() {
            return orderID;
        }

        public void setOrderID(String orderID) {
            this.orderID = orderID;
        }
    }
}
