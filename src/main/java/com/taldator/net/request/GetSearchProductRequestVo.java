/*
 * Extends RequestVo with a SearchProductRequestData payload held in a private field behind a plain
 * getter and setter.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetSearchProductRequestVo extends RequestVo {
    private SearchProductRequestData data;

    public SearchProductRequestData getData() {
        return data;
    }

    public void setData(SearchProductRequestData data) {
        this.data = data;
    }


}
