/*
 * Holds a list of notice records, each with a title, content, update time and an is_top int.
 */
package com.taldator.net.response;

import java.util.List;

public class NoticeResponseData {

    private List<RecordlistBean> recordlist;

    public List<RecordlistBean> getRecordlist() {
        return recordlist;
    }

    public static class RecordlistBean {

        private String content;
        /**
         * An int, so a missing value reads as 0 rather than null.
         */
        private int is_top;
        private String title;
        private String updated_at;

        public String getContent() {
            return content;
        }

        public int getIs_top() {
            return is_top;
        }

        public String getTitle() {
            return title;
        }

        public String getUpdated_at() {
            return updated_at;
        }
    }
}
