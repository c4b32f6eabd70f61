/*
 * Feeds a RecyclerView of theme-activity recommendation cards, capped at six rows with a "more"
 * cell last when the product count exceeds five. setData stores the item list along with the theme
 * id and title used by the "more" link, and setProductCount sets the count that getItemCount
 * checks. onBindViewHolder fills each card from its item and picks a badge and click target from
 * the item's main-class code. Items with code "51" go to controlSubTitleStyle, which chooses by
 * product type and wires the image through onClickToSingleCommodityDetailsActivity. Images load
 * through the DataTransfer instance fetched once in the constructor.
 */
package com.taldator.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.String_U;
import com.taldator.dujia.DuJiaGenTuanDetailWebActivity;
import com.taldator.dujia.DuJiaZiYouDetailWebActivity;
import com.taldator.main.R;
import com.taldator.main.activity.ThemeActivitiesListActivity;
import com.taldator.main.activity.holiday.HolidayGoodsDetailsActivity;
import com.taldator.main.activity.ticket.TicketWebDetailActivity;
import com.taldator.main.shopstore.ui.SingleCommodityDetailsActivity;
import com.taldator.main.view.MoreFreeTripProViewTwo;
import com.taldator.net.response.ThemeActiveRecommendationList;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;

import java.util.ArrayList;
import java.util.List;

public class ThemeActivitiesRecommendAdapter extends RecyclerView.Adapter<ThemeActivitiesRecommendAdapter.ViewHolderCity> {
    private Context									mContext;
    private LayoutInflater							mInflater;
    /**
     * Backing items. This is null until setData runs, and getItemCount counts null as zero items
     * unless the product count is above five.
     */
    private ArrayList<ThemeActiveRecommendationList> mRecommendationLists;
    private DataTransfer							mDataTransfer;
    /**
     * Theme id and title from the last setData call; only the "more" cell's click listener reads
     * them.
     */
    private String mThemeId;
    private String mTitle;
    /**
     * -1 means no count has been set. With no count, or any count up to five, getItemCount uses
     * the list size instead.
     */
    private int mProductCount = -1;

    public ThemeActivitiesRecommendAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        // Fetched once and reused for every image request made in onBindViewHolder.
        mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
    }

    /**
     * Replaces the items and the "more" link target, then redraws every row. The list is cast
     * rather than copied, so callers must pass an ArrayList or null; any other List type makes the
     * cast throw ClassCastException.
     */
    public void setData(List<ThemeActiveRecommendationList> productList,String themeid,String title) {
        this.mRecommendationLists = (ArrayList<ThemeActiveRecommendationList>) productList;
        mThemeId = themeid;
        mTitle = title;
        this.notifyDataSetChanged();
    }
    /**
     * Parses the total product count as a decimal integer. Null or empty text keeps the old value,
     * and non-numeric text makes Integer.valueOf throw NumberFormatException. No notify is sent,
     * so the new count only takes effect on the next layout or setData call.
     */
    public void setProductCount(String productCount){
        if(!TextUtils.isEmpty(productCount)) {
            mProductCount = Integer.valueOf(productCount);
        }
    }

    @Override
    public int getItemCount() {
        // Above five products the list is capped at six rows, and the sixth row is the "more"
        // cell. For example, a count of "12" gives 6 rows, while a count of "4", or no count, with
        // three items gives 3.
        return mProductCount > 5 ? 6 : (mRecommendationLists == null ? 0 : mRecommendationLists.size());
    }

    @Override
    public ViewHolderCity onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the inflater does not apply the item root's own layout
        // params.
        View rootView = mInflater.inflate(R.layout.item_recommend_theme_view, null);
        ViewHolderCity viewHolder = new ViewHolderCity(rootView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolderCity holder, int position) {
        // Position 5 exists only when getItemCount returned 6, meaning the product count is above
        // five. That row hides the card and shows the "more" view in its place.
        if (position == 5) {
            holder.main_content_layout.setVisibility(View.GONE);
            holder.more.setVisibility(View.VISIBLE);
            holder.more.setText(mContext.getString(R.string.themeactivitiesrecommendadapter_more_pro));
            holder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs the tap as a GTM event, then opens the full theme list for the stored
                    // theme id and title.
                    GoogleGTM_U.sendV3event("home_chief","home_chief_theme_activities", "more",0);
                    mContext.startActivity(ThemeActivitiesListActivity.createIntent(mContext,mThemeId,mTitle));
                }
            });

        } else {
            // Holders are recycled, so a card row must undo any earlier "more" state by showing
            // the content and hiding the more view.
            holder.main_content_layout.setVisibility(View.VISIBLE);
            holder.more.setVisibility(View.GONE);
            // Positions 0 to 4 map directly onto list indexes. A null item leaves the row's views
            // as the recycled holder had them.
            final ThemeActiveRecommendationList themeActiveRecommendation = mRecommendationLists.get(position);
            if (themeActiveRecommendation != null) {
                final String productMainClassic = themeActiveRecommendation.getProductMainClassic();
                final String proType = themeActiveRecommendation.getProductType();
                final String productId = themeActiveRecommendation.getProductId();
                String title = themeActiveRecommendation.getTitle();
                if (TextUtils.isEmpty(title)) {
                    holder.tv_productTitle.setText("");
                } else {
                    holder.tv_productTitle.setText(title);
                }
                String lowPrice = themeActiveRecommendation.getLowPrice();
                if (TextUtils.isEmpty(lowPrice)) {
                    holder.tv_price.setText("");
                } else {
                    // String_U.trunc reformats the low price before it is shown; a null or empty
                    // price shows blank.
                    holder.tv_price.setText(String_U.trunc(lowPrice));
                }
                // An empty logo is replaced by a fixed non-empty URL literal, so requestImage
                // always gets a URL. default_order_list is passed as its drawable argument.
                String imageUrl = themeActiveRecommendation.getLogo();
                if (TextUtils.isEmpty(imageUrl)) {
                    imageUrl = "http://a";
                }
                mDataTransfer.requestImage(holder.pro_image, imageUrl, R.drawable.default_order_list, ImageView.ScaleType.CENTER_CROP);
                // Clears the badge text and image listener left behind by a recycled holder. Codes
                // that set neither leave the card with no badge text and an image that ignores
                // taps.
                holder.pro_subTitle.setText("");
                holder.pro_image.setOnClickListener(null);

                // Branches on the main-class code. "51" defers to the product type, "200" and
                // "300" set a badge and open a holiday detail page, and "27" and "29" set only a
                // click target. Any other code keeps the cleared state.
                if(!TextUtils.isEmpty(productMainClassic)) {
                    if (TextUtils.equals("51",productMainClassic)) {
                        controlSubTitleStyle(holder, proType,productId);
                    } else if(TextUtils.equals("200",productMainClassic)) {
                        holder.pro_subTitle.setText(mContext.getResources().getString(R.string.package_trip));
                        holder.pro_subTitle.setBackgroundColor(mContext.getResources().getColor(R.color.color_f33e87));
                        holder.pro_image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (productId != null) {
                                    // Constants.isNewHolidayGoodsDetail chooses between the native
                                    // holiday detail, opened with false for this code, and the
                                    // DuJiaGenTuan web page with an empty title.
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
                        holder.pro_subTitle.setText(mContext.getResources().getString(R.string.free_trip));
                        holder.pro_subTitle.setBackgroundColor(mContext.getResources().getColor(R.color.black_8bd945));
                        holder.pro_image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (productId != null) {
                                    // Same switch as the "200" branch, but it passes true to
                                    // HolidayGoodsDetailsActivity and otherwise opens the
                                    // DuJiaZiYou web page.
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
                    }else if(TextUtils.equals("27",productMainClassic)){
                        // The partition is captured at bind time for the listener. Partition "3"
                        // adds the IS_PHONE_CARD extra to the commodity detail intent. This
                        // listener has no null check on productId and starts the activity
                        // regardless.
                        final String partitionID = themeActiveRecommendation.getPartitionID();
                        holder.pro_image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, SingleCommodityDetailsActivity.class);
                                intent.putExtra("traveler_status", "27");
                                intent.putExtra("item_id", productId);
                                if(TextUtils.equals(partitionID, "3")) {
                                    intent.putExtra("IS_PHONE_CARD", "3");
                                }
                                mContext.startActivity(intent);
                            }
                        });
                    } else if("29".equals(productMainClassic)){
                        holder.pro_image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the ticket web detail with an empty first argument and the
                                // product id.
                                Intent intent1 = TicketWebDetailActivity.createIntent(mContext,"",productId);
                                mContext.startActivity(intent1);
                            }
                        });
                    }
                }

            }
        }
    }

    /**
     * Used for main-class "51": sets the badge text, badge color and image target from the product
     * type. Types "29", "50", "22" and "27" each get their own string and color. Any other type
     * keeps the cleared badge and has no listener.
     */
    private void controlSubTitleStyle(ViewHolderCity holder,String proType,String productId) {
        if (TextUtils.equals(proType, "29")) {
            holder.pro_subTitle.setText(mContext.getResources().getString(R.string._ticket));
            holder.pro_subTitle.setBackgroundColor(mContext.getResources().getColor(R.color.color_25c7b3));
           onClickToSingleCommodityDetailsActivity(holder,proType,productId);
        } else if (TextUtils.equals(proType, "50")) {
            holder.pro_subTitle.setText(mContext.getResources().getString(R.string.day_trip));
            holder.pro_subTitle.setBackgroundColor(mContext.getResources().getColor(R.color.color_d667cd));
            onClickToSingleCommodityDetailsActivity(holder,proType,productId);
        } else if (TextUtils.equals(proType, "22")) {
            holder.pro_subTitle.setText(mContext.getResources().getString(R.string.make_journey_loading_pickup));
            holder.pro_subTitle.setBackgroundColor(mContext.getResources().getColor(R.color.color_4ea0ec));
           onClickToSingleCommodityDetailsActivity(holder,proType,productId);
        } else if (TextUtils.equals(proType, "27")) {
            holder.pro_subTitle.setText(mContext.getResources().getString(R.string.make_journey_phone_card));
            holder.pro_subTitle.setBackgroundColor(mContext.getResources().getColor(R.color.color_25c7b3));
            onClickToSingleCommodityDetailsActivity(holder,proType,productId);
        }
    }

    /**
     * A tap does nothing unless both type and id are non-null. Type "29" opens the ticket web
     * detail, and any other type opens SingleCommodityDetailsActivity with the type as
     * traveler_status and the id as item_id.
     */
    private void onClickToSingleCommodityDetailsActivity(ViewHolderCity holder,final String proType,final String productId) {
        holder.pro_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    /**
     * Looks up each child view once per created holder, so binding does not repeat findViewById.
     */
    class ViewHolderCity extends RecyclerView.ViewHolder {
        public LinearLayout    main_content_layout;
        public TextView  		pro_subTitle;
        public TextView  		tv_productTitle;
        public TextView  		tv_price;
        public MoreFreeTripProViewTwo   more;
        public ImageView pro_image;

        public ViewHolderCity(View itemView) {
            super(itemView);
            main_content_layout = (LinearLayout) itemView.findViewById(R.id.main_content_layout);
            more = (MoreFreeTripProViewTwo) itemView.findViewById(R.id.more);
            pro_subTitle = (TextView) itemView.findViewById(R.id.pro_subTitle);
            tv_productTitle = (TextView) itemView.findViewById(R.id.tv_productTitle);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            pro_image = (ImageView) itemView.findViewById(R.id.pro_image);
        }
    }
    private void GoogleGTM(){
        GoogleGTM_U.sendV3event("home_chief",
                "home_chief_theme_activities",
                "home_chief_entrance",
                0);
    }

}
