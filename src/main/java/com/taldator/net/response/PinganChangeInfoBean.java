/*
 * Response for an insurance order's editable state: one contact person and a list of suborders,
 * each with an id and an isCanEditor flag. The flag is text, not boolean, so callers compare
 * string values, and any null field means the answer left it out.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;
import java.io.Serializable;
import java.util.List;

public class PinganChangeInfoBean extends ResponseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private ContactPersonsBean contact_persons;
        /**
         * Null when absent; getSuborders returns this list itself, not a copy.
         */
        private List<SubordersBean> suborders;

        public ContactPersonsBean getContact_persons() {
            return contact_persons;
        }

        public List<SubordersBean> getSuborders() {
            return suborders;
        }

        public static class ContactPersonsBean implements Serializable {

            private String name_cn;

            public String getName_cn() {
                return name_cn;
            }
        }

        public static class SubordersBean implements Serializable {

            private String isCanEditor;
            private String suborder_id;

            public String getIsCanEditor() {
                return isCanEditor;
            }

            public String getSuborder_id() {
                return suborder_id;
            }
        }
    }
}
