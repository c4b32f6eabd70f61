/*
 * Holds one serializable record of string fields plus a list of Material entries, behind plain
 * getters and setters that store and return values unchanged with no checks, so any field stays
 * null until its setter runs.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;

public class SocialInfo implements Serializable {

    /**
     * Fixed serialization id: previously serialized instances stay readable as long as this value
     * is left unchanged when fields change.
     */
    private static final long     serialVersionUID = -860129291017747970L;
    private              String   products_id;
    private              String   price;
    private              String   strategy_value;
    private              String   strategy_display;
    /**
     * Serializing this object also writes the list's elements, so Material must itself be
     * serializable or writing throws NotSerializableException.
     */
    private              ArrayList<Material> material;
    private              String   name;

    public String getProducts_id() {
        return products_id;
    }

    public void setProducts_id(String products_id) {
        this.products_id = products_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStrategy_value() {
        return strategy_value;
    }

    public void setStrategy_value(String strategy_value) {
        this.strategy_value = strategy_value;
    }

    public String getStrategy_display() {
        return strategy_display;
    }

    public void setStrategy_display(String strategy_display) {
        this.strategy_display = strategy_display;
    }

    /**
     * Returns the stored list itself, not a copy, so callers that modify it change this object's
     * state.
     */
    public ArrayList<Material> getMaterial() {
        return material;
    }

    public void setMaterial(ArrayList<Material> material) {
        this.material = material;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
