/*
 * Response type extending ResponseVo whose data is a list of SearchSuggestPOI entries from the ext
 * package, accessed through a getter and setter.
 */
package com.up.freetrip.domain.param.response;

import com.up.freetrip.domain.param.ResponseVo;
import com.up.freetrip.domain.param.response.ext.SearchSuggestPOI;

import java.util.List;

public class SearchSuggestPOIResponseVo extends ResponseVo {
    private List<SearchSuggestPOI> data;

    public List<SearchSuggestPOI> getData() {
        return data;
    }

    public void setData(List<SearchSuggestPOI> data) {
        this.data = data;
    }

}
