/*
 * Serializable read-only id and name pair; the id is text, not a number.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class SaleHallProvince implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
