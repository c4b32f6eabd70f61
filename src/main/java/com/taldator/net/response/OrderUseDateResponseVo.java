/*
 * A ResponseVo whose data gives a minDate and a maxDate as strings.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;
import java.io.Serializable;

public class OrderUseDateResponseVo extends ResponseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * Kept as text, so any check that a chosen date lies between minDate and maxDate must
         * parse both bounds first.
         */
        private String maxDate;
        private String minDate;

        public String getMaxDate() {
            return maxDate;
        }

        public String getMinDate() {
            return minDate;
        }
    }
}
