/*
 * Top level of a single-ticket result. It holds a list of GetSingleTicketCategory, each with its
 * own SKU list, plus poiName, prod_channel and product_name. Everything is read-only, and the
 * category list is null unless it was filled, so check it before iterating.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;

public class GetSingleTicketResponseData implements Serializable {

    private ArrayList<GetSingleTicketCategory> category_list;
    private String poiName;
    private String prod_channel;
    private String product_name;

    public ArrayList<GetSingleTicketCategory> getCategory_list() {
        return category_list;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getProd_channel() {
        return prod_channel;
    }

    public String getProduct_name() {
        return product_name;
    }
}
