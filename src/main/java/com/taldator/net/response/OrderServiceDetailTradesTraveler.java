/*
 * Holds one traveler with an id, name and xing, each with a getter and a setter, so a list of
 * travelers can be edited in code.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class OrderServiceDetailTradesTraveler implements Serializable {

    private String id;
    private String name;
    private String xing;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getXing() {
        return xing;
    }

    public void setXing(String xing) {
        this.xing = xing;
    }
}
