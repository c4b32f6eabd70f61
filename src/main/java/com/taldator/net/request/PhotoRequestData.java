/*
 * Payload pairing a user id with sub-order and trade order ids and a list of photo entries. Each
 * list item reuses the response type PhotoExtra.PhotoBean.
 */
package com.taldator.net.request;

import com.taldator.net.response.PhotoExtra;

import java.util.List;

public class PhotoRequestData {

    private String uid;
    private String suborderid;
    private String tradeorderid;
    /**
     * The setter stores the given list reference as is, so later changes to the caller's list show
     * up in this payload, and a null list stays null.
     */
    private List<PhotoExtra.PhotoBean> photo_list;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSuborderid() {
        return suborderid;
    }

    public void setSuborderid(String suborderid) {
        this.suborderid = suborderid;
    }

    public String getTradeorderid() {
        return tradeorderid;
    }

    public void setTradeorderid(String tradeorderid) {
        this.tradeorderid = tradeorderid;
    }

    public List<PhotoExtra.PhotoBean> getPhoto_list() {
        return photo_list;
    }

    public void setPhoto_list(List<PhotoExtra.PhotoBean> photo_list) {
        this.photo_list = photo_list;
    }
}
