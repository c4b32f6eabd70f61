/*
 * Corrects a product picture after the image loader finishes. The constructor keeps the product's
 * trade type, visa type and country code. onLoadingComplete first runs the base handling, then
 * swaps in a drawable resource for visa products and sets center-crop on every loaded image view.
 */
package com.taldator.main.fragment.freetrip;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.taldator.main.R;
import com.taldator.baselib.utils.String_U;
import com.taldator.utils.Tools_U;

/**
 * Once a product picture of the destination page has loaded, a visa product (trade type "1") shows
 * the picture of its kind of visa instead (Taiwan its own), as the order list does; every picture is
 * center-cropped. Nothing is changed once the page has left its activity.
 */
class ProductImageListener extends SimpleImageLoadingListener {

    private final DestinationMainFragment mFragment;
    private final String mTradeType;
    private final String mVisaType;
    private final String mCountryCode;

    ProductImageListener(DestinationMainFragment fragment, Context context, String tradeType, String visaType, String countryCode) {
        mFragment = fragment;
        mTradeType = tradeType;
        mVisaType = visaType;
        mCountryCode = countryCode;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        // isAdded is false once the fragment has left its activity; a view that is not an
        // ImageView is left alone.
        if (!mFragment.isAdded() || !(view instanceof ImageView)) {
            return;
        }
        ImageView imageView = (ImageView) view;
        if (String_U.equal(mTradeType, "1")) {
            if (String_U.equal(mCountryCode, "TW")) {
                // The resource replaces the bitmap that was just loaded, so for a visa product the
                // downloaded picture is swapped out at once.
                imageView.setImageResource(R.drawable.img_taiwan160_200);
            } else {
                imageView.setImageResource(Tools_U.getChannelOrderVisaDrawable(mVisaType));
            }
        }
        // Applied to every product, visa or not.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
}
