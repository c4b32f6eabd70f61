/*
 * A ResponseVo whose data is a DataBean with a product name, a text and a url.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class Order2InsuranceResponseVo extends ResponseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * All three fields are read-only strings and stay null until something fills them from outside
     * the class.
     */
    public static class DataBean {

        private String prodName;
        private String text;
        private String url;

        public String getProdName() {
            return prodName;
        }

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }
    }
}
