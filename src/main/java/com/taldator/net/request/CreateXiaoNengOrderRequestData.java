/*
 * Holds order_id, payurl, cid and tid strings for one request; each setter stores its argument
 * unchanged, so payurl is kept as raw text and is not checked as a URL.
 */
package com.taldator.net.request;

public class CreateXiaoNengOrderRequestData {
    private String order_id;
    private String payurl;
    private String cid;
    private String tid;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getPayurl() {
        return payurl;
    }

    public void setPayurl(String payurl) {
        this.payurl = payurl;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}
