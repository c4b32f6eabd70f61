/*
 * Serializable card record whose id, price, title, type and typename are read-only, while select
 * is the one field that can change after the object is built.
 */
package com.taldator.net.response.product;

import java.io.Serializable;

public class HallNorveNiaCardResponseData implements Serializable {

    private String id;
    private String price;
    /**
     * The only field with a setter; as a primitive it starts false and changes only through
     * setSelect.
     */
    private boolean select;
    private String title;
    private String type;
    private String typename;

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getTypename() {
        return typename;
    }
}
