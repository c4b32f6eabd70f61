/*
 * Fills a RecyclerView with recommended products for one country, binding each
 * GetRecommProByCountryData to a shared item layout and sending taps to detail screens. setData
 * stores the list together with a mode flag. That flag decides whether getItemCount adds one
 * trailing "more" cell, which price view is filled, and which activity a tap opens. setCountry has
 * to be called before the trailing cell is tapped, because its listener reads mCountry and does
 * nothing while it is null. Each bind first hides both row containers, because a recycled holder
 * may have shown either kind of row before.
 */
package com.taldator.main.adapter.countriesstrategy;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.String_U;
import com.taldator.main.R;
import com.taldator.main.activity.holiday.HolidayGoodsDetailsActivity;
import com.taldator.main.activity.ticket.TicketWebDetailActivity;
import com.taldator.main.destination.ui.DestinationCommodityFragmentActivity;
import com.taldator.main.shopstore.ui.SingleCommodityDetailsActivity;
import com.taldator.main.util.DensityUtils;
import com.taldator.net.response.GetRecommProByCountryData;
import com.taldator.utils.GoogleGTM_U;
import com.up.freetrip.domain.metadata.Country;

import java.util.List;

public class RecommendProductListAdapter extends RecyclerView.Adapter<CountryProductViewHolder> {

    /**
     * These two values match the literals 1 and 2 that onBindViewHolder and getItemCount compare
     * type against.
     */
    public static final int FLAG_FREE_TOUR = 1;
    public static final int FLAG_TRAVEL = 2;
    private Context mContext;
    private LayoutInflater mInflater;
    private DataTransfer mDataTransfer;
    private List<GetRecommProByCountryData> mProductList;
    /**
     * Defaults to 2, so no trailing "more" cell appears until setData passes 1.
     */
    private int type=2;//1标识为自由行,2标识其它产品
    private Country mCountry;

    public RecommendProductListAdapter(Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
    }

    /**
     * Replaces the list and the mode together, then rebinds every row. With a null list,
     * getItemCount returns 0 whatever the mode.
     */
    public void setData(List<GetRecommProByCountryData> productList,int type) {
        this.type=type;
        this.mProductList = productList;
        notifyDataSetChanged();
    }

    /**
     * Does not rebind anything, because the country is only read when the "more" cell is tapped.
     */
    public void setCountry(Country country){
        this.mCountry = country;
    }

    @Override
    public CountryProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = mInflater.inflate(R.layout.item_hot_city_single_product, parent, false);
        CountryProductViewHolder vh = new CountryProductViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(CountryProductViewHolder holder, final int position) {
        // Both containers are reset to GONE because holders are reused, and each branch below then
        // shows only its own container.
        holder.singleProductLinear.setVisibility(View.GONE);//默认值
        holder.recoPlayBtnMore.setVisibility(View.GONE);
        // In free-tour mode the last position is the extra cell and never reads the list. For
        // example, 4 products with type 1 give a count of 5, so position 4 shows the button and
        // mProductList.get(4) is never called.
        if(position == getItemCount() -1 && type==1){
            holder.recoPlayBtnMore.setVisibility(View.VISIBLE);
            holder.moreSingleProdectTxtv.setText("更多自由行");
            holder.recoPlayBtnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mCountry) {
                        // Opens the destination commodity list for this country, passing its code
                        // and name along with fixed search-type and journey-type strings.
                        Intent freetourIntent = new Intent();
                        freetourIntent.setClass(mContext, DestinationCommodityFragmentActivity.class);
                        freetourIntent.putExtra("deatination_search_type", "1");
                        freetourIntent.putExtra("deatination_code", mCountry.getCountryCode());
                        freetourIntent.putExtra("destination_name", mCountry.getCountryName());
                        freetourIntent.putExtra("JourneyType", "4");
                        mContext.startActivity(freetourIntent);
                        //GTM统计
                        GoogleGTM_U.sendV3event("country_content", "country_content_DIY_tour", "more",0L);
                    }
                }
            });
        }else {
            holder.singleProductLinear.setVisibility(View.VISIBLE);
            // The position here is always inside the list. In mode 1 the extra last index was
            // handled above, and in other modes the count equals the list size.
            final GetRecommProByCountryData getRecommProByCountryData = mProductList.get(position);
            String title = getRecommProByCountryData.getTitle();
            // An empty title is written as "" so that a recycled row does not keep the previous
            // product's title.
            if (TextUtils.isEmpty(title)) {
                holder.singleProductName.setText("");
            } else {
                holder.singleProductName.setText(title);
            }
            String imageUrl = getRecommProByCountryData.getImg();
            // An empty image URL is replaced with a fixed non-empty one, so requestImage always
            // receives a URL along with the default drawable.
            if (TextUtils.isEmpty(imageUrl)) {
                imageUrl = "http://a";
            }
            mDataTransfer.requestImage(holder.singleProductImg, imageUrl, R.drawable.default_order_list, ImageView.ScaleType.CENTER_CROP);
            String lowPrice = getRecommProByCountryData.getPrice();
            // The price goes through String_U.cutLitle before the emptiness check, and spanStr
            // stays null when the result is empty.
            lowPrice = String_U.cutLitle(lowPrice);
            SpannableString spanStr = null;
            if (!TextUtils.isEmpty(lowPrice)) {
                // The text is the currency string, then the price, then the _from string. Only the
                // first character and the last character get the smaller size. For a price of
                // "1299", the spans cover [0,1) and [length-1,length), whatever the lengths of the
                // two resource strings are.
                spanStr = new SpannableString(mContext.getString(R.string.bc_holiday_cny2) + lowPrice + mContext.getString(R.string._from));
                // AbsoluteSizeSpan(int) takes pixels, so the 8dp size is first converted with
                // DensityUtils.dip2px.
                AbsoluteSizeSpan span = new AbsoluteSizeSpan(DensityUtils.dip2px(mContext, 8.0F));
                spanStr.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(DensityUtils.dip2px(mContext, 8.0F));
                spanStr.setSpan(span1, spanStr.length() - 1, spanStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // Free-tour rows show the price in singleProductPrice. Other rows use
            // singleProductPriceBottom and the type badge. Whichever price view applies is hidden
            // when there is no price.
            if(type==1){
                //自由行
                if (null == spanStr) {
                    holder.singleProductPrice.setVisibility(View.GONE);
                } else {
                    holder.singleProductPrice.setVisibility(View.VISIBLE);
                    holder.singleProductPrice.setText(spanStr);
                }
            }else{
                //其它
                if (null == spanStr) {
                    holder.singleProductPriceBottom.setVisibility(View.GONE);
                } else {
                    holder.singleProductPriceBottom.setVisibility(View.VISIBLE);
                    holder.singleProductPriceBottom.setText(spanStr);
                }

                // The badge is hidden by default. Only extType "3" and "9" show it, each with its
                // own text and background, and any other value leaves it hidden.
                holder.singleProductType.setVisibility(View.GONE);//设置默认值
                String proType = getRecommProByCountryData.getExtType();
                if(!TextUtils.isEmpty(proType)){
                    switch (proType){
                        case "3":
                            holder.singleProductType.setVisibility(View.VISIBLE);
                            holder.singleProductType.setText("电话卡");
                            holder.singleProductType.setBackgroundResource(R.drawable.shape_onlytop_round_rectangle_ac47e0);
                            break;
                        case "9":
                            holder.singleProductType.setVisibility(View.VISIBLE);
                            holder.singleProductType.setText("WIFI");
                            holder.singleProductType.setBackgroundResource(R.drawable.shape_onlytop_round_rectangle_0abaf5);
                            break;
                    }
                }
            }

            // The listener captures this row's data object. A row with an empty id does nothing
            // when tapped.
            holder.singleProductLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String id = getRecommProByCountryData.getId();
                    if(!TextUtils.isEmpty(id)){
                        //跳转自由行详情页面
                        if (type == 1) {
                            // In free-tour mode every tap opens the holiday goods detail screen
                            // for the id, with the boolean argument set to true.
                            mContext.startActivity(HolidayGoodsDetailsActivity.createIntent(mContext, id, true));
                            //GTM统计
                            GoogleGTM_U.sendV3event("country_content", "country_content_DIY_tour", "good",0L);
                        } else {
                            // Routing here uses getType(), not the getExtType() used for the
                            // badge. Type "29" opens the ticket web detail with an empty first
                            // argument. Any other non-empty type opens
                            // SingleCommodityDetailsActivity with the type passed as
                            // traveler_status, and an empty type does nothing.
                            if("29".equals(getRecommProByCountryData.getType())){
                                //票/券
                                Intent intent = TicketWebDetailActivity.createIntent(mContext, "", id);
                                mContext.startActivity(intent);
                            }else{
                                //其他
                                String proType = getRecommProByCountryData.getType();
                                if(!TextUtils.isEmpty(proType)){
                                    Intent intent_ticket = new Intent(mContext, SingleCommodityDetailsActivity.class);
                                    intent_ticket.putExtra("traveler_status", proType);
                                    intent_ticket.putExtra("item_id", id);
                                    mContext.startActivity(intent_ticket);
                                    //GTM统计
                                    GoogleGTM_U.sendV3event("country_content", "country_content_wifi_card", "good",0L);
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns the list size plus one in mode 1 and the list size otherwise, so 4 products give
        // 5 or 4. A null list always gives 0.
        return null == mProductList ? 0 : (type==1?mProductList.size()+1:mProductList.size());
    }
}
