/*
 * Serializable, read-only mailing details for an invoice: address, zipcode, phone and username,
 * all text, each null when the answer omitted it.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class PingAnInsurInvoiceOrderDetailResponseData implements Serializable {

    private String address;
    private String phone;
    private String username;
    private String zipcode;

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getUsername() {
        return username;
    }

    public String getZipcode() {
        return zipcode;
    }
}
