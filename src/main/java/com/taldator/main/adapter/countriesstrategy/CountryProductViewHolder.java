/*
 * Holds the views of one destination item, found once so an adapter can fill the public fields
 * directly. The item can show a city card, a single product card and a "more" button. The
 * constructor hides the city block, the product block, the price, type and bottom-price texts and
 * the more button. Whoever binds a holder must make visible each part it fills; image and name
 * views inside those blocks keep their layout visibility.
 */
package com.taldator.main.adapter.countriesstrategy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.main.R;

/**
 * 目的地玩转组件
 */

public class CountryProductViewHolder extends RecyclerView.ViewHolder{
    public View singleProductParent;
    public View singleProductLinear;
    public View cityLinear;
    public ImageView singleProductImg;
    public TextView singleProductName;
    public TextView singleProductPrice;
    public TextView singleProductType;
    public TextView singleProductPriceBottom;
    public ImageView citybg;
    public TextView cityName, cityEnName, cityRate;
    public View recoPlayBtnMore;
    public TextView moreSingleProdectTxtv;
    public ImageView moreSingleProductImg;

    public CountryProductViewHolder(View itemView) {
        super(itemView);
        singleProductParent=itemView.findViewById(R.id.singleProductParent);
        cityLinear=itemView.findViewById(R.id.singleProductCityLinear);
        // Views used straight away (this one, singleProductLinear, the price, type and
        // bottom-price texts, and recoPlayBtnMore) must exist in the layout, or the constructor
        // throws a NullPointerException.
        cityLinear.setVisibility(View.GONE);
        citybg = (ImageView) itemView.findViewById(R.id.singleProductCityBg);
        cityName= (TextView) itemView.findViewById(R.id.singleProductCityName);
        cityEnName= (TextView) itemView.findViewById(R.id.singleProductCityEnName);
        cityRate = (TextView) itemView.findViewById(R.id.singleProductCityRate);


        singleProductLinear=itemView.findViewById(R.id.singleProductLinear);
        singleProductLinear.setVisibility(View.GONE);
        singleProductImg= (ImageView) itemView.findViewById(R.id.singleProductImg);
        singleProductName= (TextView) itemView.findViewById(R.id.singleProductName);
        singleProductPrice= (TextView) itemView.findViewById(R.id.singleProductPrice);
        singleProductPrice.setVisibility(View.GONE);
        singleProductType= (TextView) itemView.findViewById(R.id.singleProduct_type);
        singleProductType.setVisibility(View.GONE);
        singleProductPriceBottom= (TextView) itemView.findViewById(R.id.singleProduct_price);
        singleProductPriceBottom.setVisibility(View.GONE);

        // The more button starts hidden like the other blocks; its text and image are only looked
        // up here.
        recoPlayBtnMore = itemView.findViewById(R.id.recoPlayBtnMore);
        recoPlayBtnMore.setVisibility(View.GONE);
        moreSingleProdectTxtv = (TextView) itemView.findViewById(R.id.moreSingleProdectTvtv);
        moreSingleProductImg = (ImageView) itemView.findViewById(R.id.moreSingleProductImg);
    }
}
