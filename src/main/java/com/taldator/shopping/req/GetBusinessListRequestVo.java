/*
 * Holds the body of a business-list request, which a RequestVo carries under data. The fields are
 * written through setters before the request is sent.
 */
package com.taldator.shopping.req;

import com.taldator.net.parent.request.RequestVo;

public class GetBusinessListRequestVo extends RequestVo {
    /**
     * Stays null until setData is called.
     */
    private GetBusinessListRequestData data;

    public GetBusinessListRequestData getData() {
        return data;
    }

    public void setData(GetBusinessListRequestData data) {
        this.data = data;
    }

    /**
     * The class is static, so the data can be built without an outer request instance.
     */
    public static class GetBusinessListRequestData {
        private String platform;
        /**
         * page and count are ints that default to 0 when their setters are never called.
         */
        private int page;
        private int count;
        /**
         * location, keyword and btype are plain strings; they stay null if unset.
         */
        private String location;
        private String keyword;
        private String btype;

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getBtype() {
            return btype;
        }

        public void setBtype(String btype) {
            this.btype = btype;
        }
    }
}
