/*
 * Callback for tapping a recommended restaurant Spot, passing its group index, child index and
 * position.
 */
package com.taldator.main.util.listener;

import com.up.freetrip.domain.poi.Spot;

public interface RecommendRestaurantClickListener {
    void onClickRecommendRestaurant(Spot spot, int groupIndex, int childIndex, int position);
}
