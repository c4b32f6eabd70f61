/*
 * Extends RequestVo with one data field, whose nested DataBean holds count, type, start and
 * platform strings. Callers build a DataBean, fill it and then pass it to setData; until then the
 * request's data stays null.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class FeaturesVisaRequestVo extends RequestVo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * This is a static nested class, so a DataBean can be created without an enclosing
     * FeaturesVisaRequestVo instance.
     */
    public static class DataBean {
        private String count;
        private String type;
        private String start;
        private String platform;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }
    }
}
