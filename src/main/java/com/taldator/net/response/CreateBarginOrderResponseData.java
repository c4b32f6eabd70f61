/*
 * Carries the temporary order number returned when a bargain order is created, stored as a string
 * with no validation.
 */
package com.taldator.net.response;

/**
 * 创建议价下单接口Data
 *         
 */

public class CreateBarginOrderResponseData {

    private String bargainPreOrderID;//竞价临时单号
    
    public String getBargainPreOrderID() {
        return bargainPreOrderID;
    }
    
    public void setBargainPreOrderID(String bargainPreOrderID) {
        this.bargainPreOrderID = bargainPreOrderID;
    }
}
