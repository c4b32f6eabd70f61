/*
 * Callbacks for tapping a recommended hotel Spot or its more entry; the more entry also passes a
 * group index.
 */
package com.taldator.main.util.listener;

import com.up.freetrip.domain.poi.Spot;

public interface RecommendHotelClickListener {
    void onClickRecommendHotel(Spot spot);

    void onClickRecommendHotelMore(Spot spot, int groupIndex);
}
