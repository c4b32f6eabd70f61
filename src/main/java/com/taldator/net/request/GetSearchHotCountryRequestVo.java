/*
 * Carries a SearchHotCountryRequestData payload on the RequestVo base; getData returns the value
 * last stored by setData, or null if it was never set.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetSearchHotCountryRequestVo extends RequestVo {

    private SearchHotCountryRequestData data ;

    public SearchHotCountryRequestData getData() {
        return data;
    }

    public void setData(SearchHotCountryRequestData data) {
        this.data = data;
    }
}
