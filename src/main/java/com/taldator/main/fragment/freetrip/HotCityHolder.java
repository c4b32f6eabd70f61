/*
 * Holds a hot city row's image, its two name texts and its product count text as plain package
 * fields.
 */
package com.taldator.main.fragment.freetrip;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one hot city of the destination page (discount_item_refund_details).
 */
class HotCityHolder {
    ImageView cityImage;
    TextView cityNameCn;
    TextView cityNameEn;
    TextView productCount;
}
