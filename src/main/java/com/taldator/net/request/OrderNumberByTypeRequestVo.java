/*
 * Extends RequestVo with one data field whose type is declared inside this class.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class OrderNumberByTypeRequestVo extends RequestVo {
    private OrderNumberByTypeData data;

    public OrderNumberByTypeData getData() {
        return data;
    }

    public void setData(OrderNumberByTypeData data) {
        this.data = data;
    }

    /**
     * Static, so it can be created as new OrderNumberByTypeRequestVo.OrderNumberByTypeData()
     * without any outer instance. It holds types and uid as independent strings, both null until
     * set.
     */
    public static class OrderNumberByTypeData {
        private String types;
        private String uid;

        public String getTypes() {
            return types;
        }

        public void setTypes(String types) {
            this.types = types;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
