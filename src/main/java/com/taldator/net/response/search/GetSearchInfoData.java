/*
 * Groups three lists (HotCityList, ProductList, SearchList) behind getters only; each getter
 * returns the list itself, or null when absent.
 */
package com.taldator.net.response.search;

import java.util.List;

public class GetSearchInfoData {

    private List<HotCityList> hotCityList;
    private List<ProductList> productList;
    private List<SearchList> searchList;

    public List<HotCityList> getHotCityList() {
        return hotCityList;
    }

    public List<ProductList> getProductList() {
        return productList;
    }

    public List<SearchList> getSearchList() {
        return searchList;
    }
}
