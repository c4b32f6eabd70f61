/*
 * A plain field holder with no methods; its package-private views are assigned and read directly
 * by the list code in the same package.
 */
package com.taldator.main.shopstore.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one goods row of TrafficFragment's list, kept as the row's tag so that a recycled
 * row is not looked up again.
 */
class GoodsViewHolder {
    View rootView;
    TextView priceText;
    TextView marketPriceText;
    TextView titleText;
    TextView subtitleText;
    ImageView imageView;
}
