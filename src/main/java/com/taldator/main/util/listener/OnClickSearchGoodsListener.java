/*
 * Callback that passes a tapped search result, as a SearchList, to its handler.
 */
package com.taldator.main.util.listener;

import com.taldator.net.response.search.SearchList;

public interface OnClickSearchGoodsListener {
	 public void onClickSearchGoods(SearchList searchList);
}
