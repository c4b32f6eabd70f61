/*
 * Backs a list of theme-activity products given through setData, with one row per product showing
 * title, subtitle, price, image and a type badge. getView reuses rows through a ViewHolder kept in
 * the view tag, resets the badge and click state, then sets both from the item's main-class code.
 * Rows with code "51" go through controlSubTitleStyle, which picks the badge by product type and
 * wires the image through onClickToSingleCommodityDetailsActivity. That listener also sends a GTM
 * event via GoogleGTM before it navigates.
 */
package com.taldator.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.dujia.DuJiaGenTuanDetailWebActivity;
import com.taldator.dujia.DuJiaZiYouDetailWebActivity;
import com.taldator.main.R;
import com.taldator.main.activity.holiday.HolidayGoodsDetailsActivity;
import com.taldator.main.activity.ticket.TicketWebDetailActivity;
import com.taldator.main.shopstore.ui.SingleCommodityDetailsActivity;
import com.taldator.net.response.ThemeActiveRecommendationInfoMorePruducts;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;

import java.util.ArrayList;
import java.util.List;

public class ThemeActivitiesRecommendListAdapter extends BaseAdapter {

    /**
     * Backing rows. This is null before setData runs, and getCount reports null as zero rows.
     */
    private ArrayList<ThemeActiveRecommendationInfoMorePruducts>  mProductList;
    private Context mContext;
    private LayoutInflater mInflater;
    private DataTransfer mDataTransfer;


    public ThemeActivitiesRecommendListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
    }

    /**
     * The list is cast rather than copied, so callers must pass an ArrayList or null; any other
     * List type throws ClassCastException. notifyDataSetChanged then makes the list redraw its
     * rows.
     */
    public void setData(List<ThemeActiveRecommendationInfoMorePruducts> productList) {
        this.mProductList = (ArrayList<ThemeActiveRecommendationInfoMorePruducts>) productList;
        this.notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mProductList == null ? 0 : mProductList.size();
    }

    /**
     * Returns null for every position, and getItemId returns 0, so callers get no row data or
     * stable ids from them.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // A null convertView means a new row: it is inflated, its child views are looked up once
        // and the holder is stored in its tag. A recycled row reads the holder back from the tag.
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // View.inflate is given a null root, so the inflater does not apply the row layout's
            // own root params.
            convertView = View.inflate(mContext, R.layout.item_recommend_theme_activities_pro, null);
            holder.pro_subTitle = (TextView) convertView.findViewById(R.id.commodity_sub_title_textview);
            holder.tv_productTitle = (TextView) convertView.findViewById(R.id.commodity_title_textview);
            holder.tv_price = (TextView) convertView.findViewById(R.id.commodity_money_textview);
            holder.pro_image = (ImageView) convertView.findViewById(R.id.commodity_imageview);
            holder.product_Type = (TextView) convertView.findViewById(R.id.product_Type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The position indexes straight into mProductList. A null entry returns the row unchanged
        // from its previous use.
        final ThemeActiveRecommendationInfoMorePruducts themeActiveRecommendationInfoMorePruducts = mProductList.get(position);
        if (themeActiveRecommendationInfoMorePruducts != null) {
            final String productMainClassic = themeActiveRecommendationInfoMorePruducts.getProductMainClassic();
            final String proType = themeActiveRecommendationInfoMorePruducts.getProductType();
            final String productId = themeActiveRecommendationInfoMorePruducts.getProductId();
            String title = themeActiveRecommendationInfoMorePruducts.getTitle();
            if(TextUtils.isEmpty(title)){
                holder.tv_productTitle.setText("");
            }else{
                holder.tv_productTitle.setText(title);
            }

            // The subtitle text comes straight from the data; the type badge is the separate
            // product_Type view.
            String subTitle = themeActiveRecommendationInfoMorePruducts.getSubTitle();
            if(TextUtils.isEmpty(subTitle)){
                holder.pro_subTitle.setText("");
            }else{
                holder.pro_subTitle.setText(subTitle);
            }

            String lowPrice = themeActiveRecommendationInfoMorePruducts.getLowPrice();
            if(TextUtils.isEmpty(lowPrice)){
                holder.tv_price.setText("");
            }else{
                // The price is shown as received; a null or empty price shows blank.
                holder.tv_price.setText(lowPrice);
            }
            // An empty logo becomes a fixed non-empty URL literal, so requestImage is always
            // called with a URL. default_order_list is passed as its drawable argument.
            String imageUrl = themeActiveRecommendationInfoMorePruducts.getLogo();
            if(TextUtils.isEmpty(imageUrl)){
                imageUrl = "http://a";
            }
            mDataTransfer.requestImage(holder.pro_image, imageUrl, R.drawable.default_order_list, ImageView.ScaleType.CENTER_CROP);

            // Only the main-class codes 51, 200 and 300 are handled. Any other code leaves
            // product_Type empty and the image without a click listener.
            holder.product_Type.setText("");
            // Clearing the text, background and listener first matters because a recycled row
            // would otherwise keep the previous product's badge and open its detail page.
            holder.product_Type.setBackgroundColor(Color.TRANSPARENT);
            holder.pro_image.setOnClickListener(null);
            if(!TextUtils.isEmpty(productMainClassic)) {
                if (TextUtils.equals("51",productMainClassic)) {
                    controlSubTitleStyle(holder, proType,productId);
                } else if(TextUtils.equals("200",productMainClassic)) {
                    holder.product_Type.setText(mContext.getResources().getString(R.string.package_trip));
                    holder.product_Type.setBackgroundColor(mContext.getResources().getColor(R.color.color_f33e87));
                    holder.pro_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (productId != null) {
                                // The flag picks the native holiday detail, opened with false, or
                                // the DuJiaGenTuan web page with an empty title. A null id makes
                                // the tap do nothing. The "200" and "300" listeners send no GTM
                                // event.
                                if (Constants.isNewHolidayGoodsDetail) {
                                    mContext.startActivity(HolidayGoodsDetailsActivity.createIntent(mContext,productId,false));
                                }else {
                                    Intent intent_ticket = new Intent(mContext, DuJiaGenTuanDetailWebActivity.class);
                                    intent_ticket.putExtra("productId", productId);
                                    intent_ticket.putExtra("title", "");
                                    mContext.startActivity(intent_ticket);
                                }
                            }
                        }
                    });
                } else if(TextUtils.equals("300",productMainClassic)) {
                    holder.product_Type.setText(mContext.getResources().getString(R.string.free_trip));
                    holder.product_Type.setBackgroundColor(mContext.getResources().getColor(R.color.black_8bd945));
                    holder.pro_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (productId != null) {
                                // Same as the "200" listener, but it passes true and otherwise
                                // opens the DuJiaZiYou web page.
                                if (Constants.isNewHolidayGoodsDetail) {
                                    mContext.startActivity(HolidayGoodsDetailsActivity.createIntent(mContext,productId,true));
                                }else {
                                    Intent intent_ticket = new Intent(mContext, DuJiaZiYouDetailWebActivity.class);
                                    intent_ticket.putExtra("productId", productId);
                                    intent_ticket.putExtra("title", "");
                                    mContext.startActivity(intent_ticket);
                                }
                            }
                        }
                    });
                }
            }
        }
        return convertView;
    }

    /**
     * Used for main-class "51". Types "29", "50" and "22" each set their own badge string and
     * color and attach the shared image listener. Any other type keeps the cleared badge and has
     * no listener.
     */
    private void controlSubTitleStyle(ViewHolder holder,String proType,String productId) {
        if (TextUtils.equals(proType, "29")) {
            holder.product_Type.setText(mContext.getResources().getString(R.string._ticket));
            holder.product_Type.setBackgroundColor(mContext.getResources().getColor(R.color.color_25c7b3));
            onClickToSingleCommodityDetailsActivity(holder,proType,productId);
        } else if (TextUtils.equals(proType, "50")) {
            holder.product_Type.setText(mContext.getResources().getString(R.string.day_trip));
            holder.product_Type.setBackgroundColor(mContext.getResources().getColor(R.color.color_d667cd));
            onClickToSingleCommodityDetailsActivity(holder,proType,productId);
        } else if (TextUtils.equals(proType, "22")) {
            holder.product_Type.setText(mContext.getResources().getString(R.string.make_journey_loading_pickup));
            holder.product_Type.setBackgroundColor(mContext.getResources().getColor(R.color.color_4ea0ec));
            onClickToSingleCommodityDetailsActivity(holder,proType,productId);
        }
    }
    /**
     * Sends the goods_detail GTM event with the theme-activities-list category and action and a
     * value of 0. It runs on every tap handled by onClickToSingleCommodityDetailsActivity, before
     * that listener's null checks.
     */
    private void GoogleGTM(){
        GoogleGTM_U.sendV3event("home_chief_theme_activities_list",
                "home_chief_theme_activities_list",
                "goods_detail",
                0);
    }

    /**
     * Holds one row's child views. It is created once per inflated row and kept in that row's tag.
     */
    class ViewHolder {
        public TextView product_Type;
        public TextView pro_subTitle;
        public TextView tv_productTitle;
        public TextView tv_price;
        public ImageView pro_image;
    }

    /**
     * A tap always logs the event first, then does nothing more unless both type and id are
     * non-null. Type "29" opens the ticket web detail with an empty first argument, and other
     * types open SingleCommodityDetailsActivity with traveler_status and item_id set.
     */
    private void onClickToSingleCommodityDetailsActivity(ViewHolder holder, final String proType, final String productId) {
        holder.pro_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoogleGTM();
                if (proType != null && productId != null) {
                    if ("29".equals(proType)){
                        Intent intent = TicketWebDetailActivity.createIntent(mContext,"",productId);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent_ticket = new Intent(mContext, SingleCommodityDetailsActivity.class);
                        intent_ticket.putExtra("traveler_status", proType);
                        intent_ticket.putExtra("item_id", productId);
                        mContext.startActivity(intent_ticket);
                    }
                }
            }
        });
    }
}
