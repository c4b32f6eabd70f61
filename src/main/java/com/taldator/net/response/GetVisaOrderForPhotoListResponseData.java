/*
 * Holds the order list of a visa photo response; the list is kept by reference and may be null.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.List;

public class GetVisaOrderForPhotoListResponseData implements Serializable {

    private List<GetVisaOrderForPhotoData> orderlist;

    public List<GetVisaOrderForPhotoData> getOrderlist() {
        return orderlist;
    }

    public void setOrderlist(List<GetVisaOrderForPhotoData> orderlist) {
        this.orderlist = orderlist;
    }
}
