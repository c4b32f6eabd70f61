package com.taldator.main.util.loader;

import com.up.freetrip.domain.item.Necessary;

/**
 * Success always receives a non-empty array.
 */
public interface BeforeGoodsLoader$OnRequestBeforeGoodsListener {
    void onBeforeGoodsStart();
    void onBeforeGoodsSuccess(Necessary[] goods);
    void onBeforeGoodsFailed();
}
