/*
 * Feeds product recommendations into a RecyclerView in one of two row styles, chosen by the entry
 * type set through setInType. Each row shows a price, a title, an image requested through
 * DataTransfer and a coloured subtitle label picked from the product type code. For three type
 * codes the image gets a click listener that logs an analytics event through GoogleGTM_U and opens
 * a detail screen; other types get an empty label and no listener. setData replaces the list and
 * triggers a full rebind.
 */
package com.taldator.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.main.R;
import com.taldator.main.activity.ticket.TicketWebDetailActivity;
import com.taldator.main.shopstore.ui.SingleCommodityDetailsActivity;
import com.taldator.main.util.DensityUtils;
import com.taldator.net.response.LikelyProductData;
import com.taldator.utils.GoogleGTM_U;

import java.util.ArrayList;

public class LikelyProductAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private LayoutInflater mInflater;

    private ArrayList<LikelyProductData> likelyProData;
    private DataTransfer mDataTransfer;//网络传输对象
    private int mInType; //从哪个页面进入


    public LikelyProductAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
    }

    /**
     * Stores the caller's list by reference; null is allowed and counts as no rows.
     */
    public void setData(ArrayList<LikelyProductData> productList) {
        likelyProData = productList;
        notifyDataSetChanged();
    }

    /**
     * Call this before the RecyclerView creates holders. The type is read only when holders are
     * created, so changing it later does not restyle rows that already exist, and nothing is
     * notified here.
     */
    public void setInType(int inType) {
        mInType = inType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is not consulted. The holder class depends only on mInType, and
        // onBindViewHolder later tells the two styles apart by class.
        RecyclerView.ViewHolder holder = null;
        View view = null;
        // 类型2使用城市样式，其余使用行程样式
        if(mInType == 2){
            view = mInflater.inflate(R.layout.item_recommendfreetrip_view2, null);
            ViewHolderCity viewHolderCity = new ViewHolderCity(view);
            holder = viewHolderCity;
        }else {
            view = mInflater.inflate(R.layout.item_recommendfreetrip_view, null);
            ViewHolderJourney viewHolder = new ViewHolderJourney(view);
            holder = viewHolder;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class, which mInType fixed when the holder was created.
        if (holder instanceof ViewHolderJourney) {
            onBindViewJourney((ViewHolderJourney) holder, position);
        }else if(holder instanceof ViewHolderCity){
            onBindViewCity((ViewHolderCity) holder, position);
        }
    }

    /**
     * Binds a city-style row. Unlike the journey binder, it draws the price with styled spans and
     * sends a popularity analytics event for each labelled product every time the row is bound,
     * including rebinds while scrolling.
     */
    public void onBindViewCity(final ViewHolderCity holder, int position) {
        final LikelyProductData likelypro = likelyProData.get(position);
        final String proType = likelypro.getProductType();
        final String productId = likelypro.getProductId();

        if (likelypro != null) {

            if(likelypro.getSalePrice() != null) {
                SpannableString spannableString =  new SpannableString(mContext.getResources().getString(R.string.cny1)+likelypro.getSalePrice()+mContext.getResources().getString(R.string._blacnk_from));
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD_ITALIC);
                // Bold italic covers index 1 up to but not including the last character, and index
                // 0 and the last character get an 11dp size. If the currency prefix and the
                // trailing suffix are one character each, a price of 120 gives a five-character
                // string in which 120 is bold italic and the two outer characters are small.
                spannableString.setSpan(styleSpan, 1, spannableString.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(mContext, 11)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(mContext, 11)), spannableString.length() - 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tv_price.setText(spannableString);
            }else {
                holder.tv_price.setText("");
            }
            if(likelypro.getTitle() != null){
                holder.tv_productTitle.setText(likelypro.getTitle());
            }else {
                holder.tv_productTitle.setText("");
            }

            String imageUrl = likelypro.getImgUrl();

            if(TextUtils.isEmpty(imageUrl)){
                imageUrl = "http://a";
            }
            mDataTransfer.requestImage(holder.iv_image, imageUrl, R.drawable.default_order_list, ImageView.ScaleType.CENTER_CROP);

            // Each recognised type code sets the subtitle text and colour and wires the image
            // click. The subtitle text set here is what intent2DetailsActivity later matches to
            // pick its analytics event.
            if (TextUtils.equals("29", proType)) {
                holder.tv_subTitle.setText(mContext.getResources().getString(R.string.local_play));
                holder.tv_subTitle.setBackgroundColor(mContext.getResources().getColor(R.color.color_25c7b3));
                GoogleGTM_U.sendV3event("termini_content", "termini_content_popular", "ticket", 0l);
                setOnImageClickCityPlay(holder,proType, productId);
            } else if (TextUtils.equals("50", proType)) {
                holder.tv_subTitle.setText(mContext.getResources().getString(R.string.day_trip));
                holder.tv_subTitle.setBackgroundColor(mContext.getResources().getColor(R.color.color_d667cd));
                GoogleGTM_U.sendV3event("termini_content", "termini_content_popular", "daytrip", 0l);
                setOnImageClickCityPlay(holder,proType, productId);
            } else if (TextUtils.equals("22", proType)) {
                holder.tv_subTitle.setText(mContext.getResources().getString(R.string.make_journey_loading_pickup));
                holder.tv_subTitle.setBackgroundColor(mContext.getResources().getColor(R.color.color_4ea0ec));
                GoogleGTM_U.sendV3event("termini_content", "termini_content_popular", "airtrans", 0l);
                setOnImageClickCityPlay(holder,proType, productId);
            } else {
                holder.tv_subTitle.setText("");
                // Removing the listener matters because holders are recycled: a holder last bound
                // to a clickable product would otherwise keep opening that product.
                holder.iv_image.setOnClickListener(null);
            }
        }
    }

    /**
     * The listener reads the subtitle at click time, not at bind time, while the type and id are
     * captured when the row is bound.
     */
    private void setOnImageClickCityPlay(final ViewHolderCity holder, final String proType, final String productId) {
        holder.iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent2DetailsActivity(holder.tv_subTitle.getText().toString(), proType, productId);
            }
        });
    }

    /**
     * Binds a journey-style row with plain price text after the money_mark prefix, no spans and no
     * analytics event at bind time. The label, click and recycling rules match the city binder.
     */
    public void onBindViewJourney(final ViewHolderJourney holder, int position) {
        final LikelyProductData likelypro = likelyProData.get(position);
        String proType = likelypro.getProductType();
        String productId = likelypro.getProductId();

        if (likelypro != null) {

            if(likelypro.getSalePrice() != null) {
                holder.tv_price.setText(mContext.getResources().getString(R.string.money_mark)+likelypro.getSalePrice()+mContext.getResources().getString(R.string._blacnk_from));
            }else {
                holder.tv_price.setText("");
            }
            if(likelypro.getTitle() != null){
                holder.tv_productTitle.setText(likelypro.getTitle());
            }else {
                holder.tv_productTitle.setText("");
            }

            String imageUrl = likelypro.getImgUrl();

            if(TextUtils.isEmpty(imageUrl)){
                imageUrl = "http://a";
            }
            mDataTransfer.requestImage(holder.iv_image, imageUrl, R.drawable.default_order_list, ImageView.ScaleType.CENTER_CROP);


            if (TextUtils.equals("29", proType)) {
                holder.tv_subTitle.setText(mContext.getResources().getString(R.string.local_play));
                holder.tv_subTitle.setBackgroundColor(mContext.getResources().getColor(R.color.color_25c7b3));
                setOnImageClickListener(holder,proType, productId);
            } else if (TextUtils.equals("50", proType)) {
                holder.tv_subTitle.setText(mContext.getResources().getString(R.string.day_trip));
                holder.tv_subTitle.setBackgroundColor(mContext.getResources().getColor(R.color.color_d667cd));
                setOnImageClickListener(holder,proType, productId);
            } else if (TextUtils.equals("22", proType)) {
                holder.tv_subTitle.setText(mContext.getResources().getString(R.string.make_journey_loading_pickup));
                holder.tv_subTitle.setBackgroundColor(mContext.getResources().getColor(R.color.color_4ea0ec));
                setOnImageClickListener(holder,proType, productId);
            } else {
                holder.tv_subTitle.setText("");
                holder.iv_image.setOnClickListener(null);
            }
        }
    }

    private void setOnImageClickListener(final ViewHolderJourney holder, final String proType, final String productId) {
        holder.iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent2DetailsActivity(holder.tv_subTitle.getText().toString(), proType, productId);
            }
        });
    }

    /**
     * Runs two independent steps. First it logs a purchase-click event chosen by matching the
     * title against the three label strings, with no event for any other text. Then it picks the
     * screen by product type. A null type or id stops before any screen opens, but only after the
     * event has been sent.
     */
    private void intent2DetailsActivity(String title, String proType, String productId) {
        if(title.equals(mContext.getResources().getString(R.string.local_play))){
            GoogleGTM_U.sendV3event("journey_home","journey_ticket","ticket_buy",0l);
        }else  if(title.equals(mContext.getResources().getString(R.string.day_trip))){
            GoogleGTM_U.sendV3event("journey_home","journey_day trip","day trip_buy",0l);
        }else  if(title.equals(mContext.getResources().getString(R.string.make_journey_loading_pickup))){
            GoogleGTM_U.sendV3event("journey_home","journey_airtrans","airtrans_buy",0l);
        }

        if(proType == null || productId == null){
            return;
        }
        // Type 29 opens TicketWebDetailActivity with an empty first string and the product id. Any
        // other type, which through the click paths means 50 or 22, opens
        // SingleCommodityDetailsActivity with the type and id as extras.
        if ("29".equals(proType)) {
            Intent intent = TicketWebDetailActivity.createIntent(mContext,"", productId);
            mContext.startActivity(intent);
        } else {
            Intent intent_ticket = new Intent(mContext, SingleCommodityDetailsActivity.class);
            intent_ticket.putExtra("traveler_status", proType);
            intent_ticket.putExtra("item_id", productId);
            mContext.startActivity(intent_ticket);
        }

    }

    @Override
    public int getItemCount() {
        // Zero until setData supplies a non-null list.
        return likelyProData == null ? 0 : likelyProData.size();
    }

    /**
     * Holder for the journey style; it looks up the four child views once so that binding does no
     * view searches.
     */
    class ViewHolderJourney extends RecyclerView.ViewHolder {
        TextView tv_subTitle;
        TextView tv_price;
        TextView tv_productTitle;
        ImageView iv_image;

        public ViewHolderJourney(View itemView) {
            super(itemView);
            tv_subTitle = (TextView) itemView.findViewById(R.id.tv_subTitle);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_productTitle = (TextView) itemView.findViewById(R.id.tv_productTitle);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
        }
    }

    /**
     * Uses the same four view ids as the journey holder but from the city layout. It is a separate
     * class so that onBindViewHolder can tell the two styles apart.
     */
    class ViewHolderCity extends RecyclerView.ViewHolder {
        TextView tv_subTitle;
        TextView tv_price;
        TextView tv_productTitle;
        ImageView iv_image;

        public ViewHolderCity(View itemView) {
            super(itemView);
            tv_subTitle = (TextView) itemView.findViewById(R.id.tv_subTitle);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_productTitle = (TextView) itemView.findViewById(R.id.tv_productTitle);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
        }
    }
}
