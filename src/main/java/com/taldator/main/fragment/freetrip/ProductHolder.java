/*
 * Holds the views of one product row as plain package fields: the image, the type label and its
 * layout, the title and subtitle, both prices, the sold-out text and the sale layout.
 */
package com.taldator.main.fragment.freetrip;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of one product row of the destination page (destination_main_item_product).
 */
class ProductHolder {
    ImageView productImage;
    TextView typeName;
    TextView title;
    TextView originalPrice;
    TextView price;
    TextView subtitle;
    TextView soldOut;
    LinearLayout saleLayout;
    RelativeLayout typeLayout;
}
