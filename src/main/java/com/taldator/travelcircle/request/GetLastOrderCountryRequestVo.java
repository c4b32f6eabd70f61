/*
 * Request body whose only value is a user id string (uId), held in a Serializable nested object
 * under the RequestVo's data field. Both setters return their receiver, so a request can be built
 * in one chained expression.
 */
package com.taldator.travelcircle.request;

import com.taldator.net.parent.request.RequestVo;

import java.io.Serializable;

public class GetLastOrderCountryRequestVo extends RequestVo {

    private GetLastOrderCountryRequestData data;

    public GetLastOrderCountryRequestData getData() {
        return data;
    }

    public GetLastOrderCountryRequestVo setData(GetLastOrderCountryRequestData data) {
        this.data = data;
        return this;
    }

    public static class GetLastOrderCountryRequestData implements Serializable{
        /**
         * Because the class is Serializable, this field's name is part of its default serialized
         * form, so renaming it changes that form.
         */
        private String uId;

        public String getuId() {
            return uId;
        }

        public GetLastOrderCountryRequestData setuId(String uId) {
            this.uId = uId;
            return this;
        }
    }
}
