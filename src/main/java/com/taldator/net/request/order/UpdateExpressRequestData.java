/*
 * Holds express_no together with id, uid and order_id, all as strings that stay null until set.
 */
package com.taldator.net.request.order;

public class UpdateExpressRequestData {
    private String express_no;
    /**
     * id and order_id are separate fields; setting one never fills the other, so a caller sets
     * each one the request needs.
     */
    private String id;
    private String uid;
    private String order_id;

    public String getExpress_no() {
        return express_no;
    }

    public void setExpress_no(String express_no) {
        this.express_no = express_no;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
