/*
 * Wraps, in a RequestVo, a nested data object whose only value is product_id; a caller builds the
 * nested object, sets product_id, then passes it to setData.
 */
package com.taldator.net.request.product;

import com.taldator.net.parent.request.RequestVo;

public class DTStarrCancelInsurancesRequestVo extends RequestVo {
    private StarrCancelInsurancesData data;

    public StarrCancelInsurancesData getData() {
        return data;
    }

    public void setData(StarrCancelInsurancesData data) {
        this.data = data;
    }

    /**
     * Static, so it can be built without a wrapper instance.
     */
    public static class StarrCancelInsurancesData {
        private String product_id;

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }
    }
}
