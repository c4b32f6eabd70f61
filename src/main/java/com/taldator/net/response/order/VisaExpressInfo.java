/*
 * String-only record of one express entry: id, express_no, status and the two times create_time
 * and sign_time. It is not Serializable and has getters only, so every field stays null unless
 * filled from outside.
 */
package com.taldator.net.response.order;

public class VisaExpressInfo {

    private String create_time;
    private String express_no;
    private String id;
    private String sign_time;
    private String status;

    public String getCreate_time() {
        return create_time;
    }

    public String getExpress_no() {
        return express_no;
    }

    public String getId() {
        return id;
    }

    public String getSign_time() {
        return sign_time;
    }

    public String getStatus() {
        return status;
    }
}
