package com.up.freetrip.domain.param.response.ext;

import com.up.freetrip.domain.FreeTrip;

/**
 * 兴趣点搜索建议
 */
public class SearchSuggestPOI extends FreeTrip {
}
