/*
 * Response type extending ResponseVo whose data is a list of PoiSearch results. It differs from
 * SearchSuggestPOIResponseVo only in its element type.
 */
package com.up.freetrip.domain.param.response;

import com.up.freetrip.domain.param.ResponseVo;
import com.up.freetrip.domain.poi.PoiSearch;

import java.util.List;

/**
 * @Package: com.up.freetrip.domain.param.response
 * @ClassName: SearchPoiResponseVo
 * @Description: 搜索POI响应
 */
public class SearchPoiResponseVo extends ResponseVo {
    private List<PoiSearch> data;

    public List<PoiSearch> getData() {
        return data;
    }

    public void setData(List<PoiSearch> data) {
        this.data = data;
    }
}
