/*
 * Serializable photo payload: a list of PhotoBean entries plus a separately given count,
 * photo_number. The count is not derived from the list, so the two can disagree. Each PhotoBean
 * carries URLs, a name, an audit status text and a numeric status, which screens can update in
 * place through setters.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.List;

public class PhotoExtra implements Serializable {

    private List<PhotoBean> photo_list;
    /**
     * Primitive int, so it reads 0 when the source omits it, even if photo_list is non-empty.
     */
    private int photo_number;

    public List<PhotoBean> getPhoto_list() {
        return photo_list;
    }

    public int getPhoto_number() {
        return photo_number;
    }

    public static class PhotoBean implements Serializable {

        private String audit_status;
        /**
         * checkresult and platform have setters but no getters; they can be written here and read
         * back only by serialization or reflection.
         */
        private String checkresult;
        private String photo_handleurl;
        private String photo_id;
        private String photo_name;
        /**
         * An int while audit_status is text; when absent it reads 0, so 0 cannot be told from a
         * missing value.
         */
        private int photo_status;
        private String photo_url;
        private String platform;

        public String getAudit_status() {
            return audit_status;
        }

        public void setAudit_status(String audit_status) {
            this.audit_status = audit_status;
        }

        public void setCheckresult(String checkresult) {
            this.checkresult = checkresult;
        }

        public String getPhoto_handleurl() {
            return photo_handleurl;
        }

        public void setPhoto_handleurl(String photo_handleurl) {
            this.photo_handleurl = photo_handleurl;
        }

        public String getPhoto_id() {
            return photo_id;
        }

        public String getPhoto_name() {
            return photo_name;
        }

        public void setPhoto_name(String photo_name) {
            this.photo_name = photo_name;
        }

        public int getPhoto_status() {
            return photo_status;
        }

        public void setPhoto_status(int photo_status) {
            this.photo_status = photo_status;
        }

        public String getPhoto_url() {
            return photo_url;
        }

        public void setPhoto_url(String photo_url) {
            this.photo_url = photo_url;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }
    }
}
