/*
 * Serializable triple of audit_result, class_id and class_name strings, readable through getters
 * only; none of them is parsed or checked here.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class personMeterialResultData implements Serializable {

    private String audit_result;
    private String class_id;
    private String class_name;

    public String getAudit_result() {
        return audit_result;
    }

    public String getClass_id() {
        return class_id;
    }

    public String getClass_name() {
        return class_name;
    }
}
