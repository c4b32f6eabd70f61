/*
 * Describes one visa item by id, name, number and price, all strings read through getters only.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class NewZealandVisaData implements Serializable {

    private String item_id;
    private String item_name;
    private String item_number;
    /**
     * item_price is text, so parse it before adding prices together.
     */
    private String item_price;

    public String getItem_id() {
        return item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public String getItem_number() {
        return item_number;
    }

    public String getItem_price() {
        return item_price;
    }
}
