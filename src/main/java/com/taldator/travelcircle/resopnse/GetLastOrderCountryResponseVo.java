/*
 * Response body naming one country by id, code and NameCn, all strings. The ResponseVo holds this
 * in a Serializable nested object, and each setter returns its receiver for chaining.
 */
package com.taldator.travelcircle.resopnse;

import com.taldator.net.parent.response.ResponseVo;

import java.io.Serializable;

public class GetLastOrderCountryResponseVo extends ResponseVo {

    /**
     * Null until setData is called, so any reader of getData() must handle null.
     */
    private GetLastOrderCountryResponseData data;

    public GetLastOrderCountryResponseData getData() {
        return data;
    }

    public GetLastOrderCountryResponseVo setData(GetLastOrderCountryResponseData data) {
        this.data = data;
        return this;
    }

    public static class GetLastOrderCountryResponseData implements Serializable{
        private String countryId;
        private String countryCode;
        /**
         * This field name starts with a capital letter. Because the class is Serializable, the
         * name is part of its default serialized form, so renaming it changes that form.
         */
        private String NameCn;

        public String getCountryId() {
            return countryId;
        }

        public GetLastOrderCountryResponseData setCountryId(String countryId) {
            this.countryId = countryId;
            return this;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public GetLastOrderCountryResponseData setCountryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public String getNameCn() {
            return NameCn;
        }

        public GetLastOrderCountryResponseData setNameCn(String nameCn) {
            NameCn = nameCn;
            return this;
        }
    }
}
