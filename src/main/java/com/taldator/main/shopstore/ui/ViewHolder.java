/*
 * A plain holder with no behaviour: six package-private fields for the row's root layout, prices,
 * texts and image, which the fragment reads and writes directly.
 */
package com.taldator.main.shopstore.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one goods row of EntranceTicketFragment's list (single_commodity_goods_item), kept
 * as the row's tag so that a recycled row is not looked up again.
 */
class ViewHolder {
    View itemLayout;
    TextView priceView;
    TextView marketPriceView;
    TextView titleView;
    TextView subtitleView;
    ImageView imageView;
}
