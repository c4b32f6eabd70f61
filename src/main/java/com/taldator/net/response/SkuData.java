/*
 * Pairs an sku_name with its sku_num, both kept as strings and exposed only through getters.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class SkuData implements Serializable {

    private String sku_name;
    private String sku_num;

    public String getSku_name() {
        return sku_name;
    }

    public String getSku_num() {
        return sku_num;
    }
}
