/*
 * Request body for a paged query keyed by a country code. The RequestVo holds one Serializable
 * data object whose country code, page size and page index are all strings. Each setter returns
 * its receiver, as in new
 * GetWenDaRequestData().setCountrycode(code).setPagesize("10").setPageindex("1").
 */
package com.taldator.travelcircle.request;

import com.taldator.net.parent.request.RequestVo;

import java.io.Serializable;

public class GetWenDaRequestVo extends RequestVo{
    private GetWenDaRequestData data;

    public GetWenDaRequestData getData() {
        return data;
    }

    public GetWenDaRequestVo setData(GetWenDaRequestData data) {
        this.data = data;
        return this;
    }

    public static class GetWenDaRequestData implements Serializable{
        private String countrycode;
        /**
         * Page size is a string, not a number, and nothing here parses or range-checks it, so a
         * null or non-numeric value passes through unchanged.
         */
        private String pagesize;
        private String pageindex;//页码

        public String getCountrycode() {
            return countrycode;
        }

        public GetWenDaRequestData setCountrycode(String countrycode) {
            this.countrycode = countrycode;
            return this;
        }

        public String getPagesize() {
            return pagesize;
        }

        public GetWenDaRequestData setPagesize(String pagesize) {
            this.pagesize = pagesize;
            return this;
        }

        public String getPageindex() {
            return pageindex;
        }

        public GetWenDaRequestData setPageindex(String pageindex) {
            this.pageindex = pageindex;
            return this;
        }
    }
}
