/*
 * Pairs a desc with a sort value kept as text.
 */
package com.taldator.net.response;

public class UploadDesc {

    private String desc;
    private String sort;

    public String getDesc() {
        return desc;
    }

    public String getSort() {
        return sort;
    }
}
