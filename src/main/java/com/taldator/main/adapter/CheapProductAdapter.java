/*
 * Shows a RecyclerView of recommended products in one of two card layouts and opens a detail
 * screen when the image of a supported product is tapped. setInType chooses the layout used by
 * onCreateViewHolder, and setData supplies the LikelyProductData list that getItemCount and the
 * bind methods read. Each bind fills in the title, subtitle, price, discount and image. For
 * product type codes "29", "50" and "22" it then replaces the subtitle with a fixed label and
 * attaches an image click handler. On click, intent2DetailsActivity reads that label back to pick
 * a tracking event and uses the type code to choose between a ticket web page and a commodity
 * details screen.
 */
package com.taldator.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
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

/**
 * 可能喜欢Adapter
 */
public class CheapProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<LikelyProductData> cheapProData;
    /**
     * Image loader obtained once in the constructor. Every bind requests the product picture
     * through it and passes a fallback drawable.
     */
    private DataTransfer mDataTransfer;
    /**
     * Layout mode read in onCreateViewHolder: 2 gives the city card, and any other value,
     * including the default 0, gives the journey card.
     */
    private int mInType;

    public CheapProductAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
    }

    public void setData(ArrayList<LikelyProductData> productList) {
        cheapProData = productList;
        notifyDataSetChanged();
    }

    /**
     * Must be called before the RecyclerView creates its holders. The mode is read only at holder
     * creation, so holders that already exist keep their layout.
     */
    public void setInType(int inTpe) {
        mInType = inTpe;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;
        if (mInType == 2) {
            view = mInflater.inflate(R.layout.item_cheappro_view2, null);
            viewHolder = new ViewHolderCity(view);
        } else {
            view = mInflater.inflate(R.layout.item_cheappro_view, null);
            viewHolder = new ViewHolderJourney(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class rather than the position, because every row of one
        // adapter shares the layout chosen by mInType.
        if (holder instanceof ViewHolderJourney) {
            onBindViewJourney((ViewHolderJourney) holder, position);
        } else if (holder instanceof ViewHolderCity) {
            onBindViewCity((ViewHolderCity) holder, position);
        }
    }

    /**
     * Binds a city-style card. Unlike the journey card, it styles the price with spans, appends a
     * suffix to the discount and logs a sale event each time a supported product is bound.
     */
    public void onBindViewCity(final ViewHolderCity holder, int position) {
        LikelyProductData likelyProductData = cheapProData.get(position);
        final String proType = likelyProductData.getProductType();
        final String productId = likelyProductData.getProductId();

        if (likelyProductData != null) {
            if (likelyProductData.getSubtitle() != null) {// 子标题
                holder.tv_subTitle.setText(likelyProductData.getSubtitle());
            } else {
                holder.tv_subTitle.setText("");
            }

            if (likelyProductData.getSalePrice() != null) {// 价格
                // The price text is the currency string, then the sale price, then a trailing
                // string; the spans below treat the first and last characters as those outer
                // parts.
                SpannableString spanStr = new SpannableString(mContext.getResources().getString(R.string.cny1) + likelyProductData.getSalePrice() + mContext.getResources().getString(R.string._blacnk_from));
                StyleSpan span22 = new StyleSpan(Typeface.BOLD_ITALIC);
                // Flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE. For a 6-character string, bold
                // italic covers indexes 1 to 4 (the end index 5 is exclusive), while the two 11dp
                // size spans cover only index 0 and index 5.
                spanStr.setSpan(span22, 1, spanStr.length() - 1, 18);
                // Two separate size span objects are needed because setting one span instance
                // again on a Spannable moves it rather than adding a second range.
                AbsoluteSizeSpan size = new AbsoluteSizeSpan(DensityUtils.dip2px(mContext, 11.0F));
                AbsoluteSizeSpan size2 = new AbsoluteSizeSpan(DensityUtils.dip2px(mContext, 11.0F));
                spanStr.setSpan(size, 0, 1, 18);
                spanStr.setSpan(size2, spanStr.length() - 1, spanStr.length(), 18);
                holder.tv_price.setText(spanStr);
            } else {
                holder.tv_price.setText("");
            }

            if (likelyProductData.getTitle() != null) {// 标题
                holder.tv_productTitle.setText(likelyProductData.getTitle());
            } else {
                holder.tv_productTitle.setText("");
            }

            if (likelyProductData.getDiscount() != null) {// 折扣
                holder.tv_discount.setText(likelyProductData.getDiscount() + mContext.getString(R.string.cheapproductadapter_zhe));
            } else {
                holder.tv_discount.setText("");
            }

            String imgUrl = likelyProductData.getImgUrl();
            // A null or empty URL is replaced with a fixed non-empty address, so requestImage is
            // never given an empty URL.
            if (TextUtils.isEmpty(imgUrl)) {
                imgUrl = "http://a";
            }
            mDataTransfer.requestImage(holder.iv_image, imgUrl, R.drawable.default_order_list, ImageView.ScaleType.CENTER_CROP);


            // For codes "29", "50" and "22", the server subtitle is overwritten with a fixed label
            // and colour, and the image click handler is attached. Other codes keep the server
            // subtitle and get no click handler.
            if (TextUtils.equals(proType, "29")) {// 门票
                holder.tv_subTitle.setText(mContext.getResources().getString(R.string.local_play));
                holder.tv_subTitle.setBackgroundColor(mContext.getResources().getColor(R.color.color_25c7b3));
                // Because RecyclerView rebinds rows as they scroll back into view, this tracking
                // event fires on every bind of the row, not on click.
                GoogleGTM_U.sendV3event("termini_content", "termini_content_sale", "ticket", 0L);
                setOnImageClickListener(holder, proType, productId);
            } else if (TextUtils.equals(proType, "50")) {// 一日游
                holder.tv_subTitle.setText(mContext.getResources().getString(R.string.day_trip));
                holder.tv_subTitle.setBackgroundColor(mContext.getResources().getColor(R.color.color_d667cd));
                GoogleGTM_U.sendV3event("termini_content", "termini_content_sale", "daytrip", 0L);
                setOnImageClickListener(holder, proType, productId);
            } else if (TextUtils.equals(proType, "22")) {// 接送机
                holder.tv_subTitle.setText(mContext.getResources().getString(R.string.make_journey_loading_pickup));
                holder.tv_subTitle.setBackgroundColor(mContext.getResources().getColor(R.color.color_4ea0ec));
                GoogleGTM_U.sendV3event("termini_content", "termini_content_sale", "daytrip", 0L);
                setOnImageClickListener(holder, proType, productId);
            } else {
                // Clearing the listener is required because holders are recycled. Without it, an
                // unsupported product could inherit the previous row's handler and open that row's
                // product.
                holder.iv_image.setOnClickListener(null);
            }

        }
    }

    /**
     * The handler reads the subtitle text at click time, which for the three supported codes is
     * the fixed label set during binding. It passes that text along with the captured type code
     * and id.
     */
    private void setOnImageClickListener(final ViewHolderCity holder, final String proType, final String productId) {
        holder.iv_image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                intent2DetailsActivity(holder.tv_subTitle.getText().toString(), proType, productId);
            }
        });

    }

    /**
     * Binds a journey-style card. It follows the same flow as the city card, but shows a
     * plain-text price, shows the discount exactly as given and logs no event at bind time.
     */
    public void onBindViewJourney(final ViewHolderJourney holder, int position) {
        LikelyProductData likelyProductData = cheapProData.get(position);
        final String proType = likelyProductData.getProductType();
        final String productId = likelyProductData.getProductId();


        if (likelyProductData != null) {
            if (likelyProductData.getSubtitle() != null) {// 子标题
                holder.tv_subTitle.setText(likelyProductData.getSubtitle());
            } else {
                holder.tv_subTitle.setText("");
            }

            if (likelyProductData.getSalePrice() != null) {// 价格
                holder.tv_price.setText(mContext.getResources().getString(R.string.money_mark) + likelyProductData.getSalePrice() + mContext.getResources().getString(R.string._blacnk_from));
            } else {
                holder.tv_price.setText("");
            }

            if (likelyProductData.getTitle() != null) {// 标题
                holder.tv_productTitle.setText(likelyProductData.getTitle());
            } else {
                holder.tv_productTitle.setText("");
            }

            if (likelyProductData.getDiscount() != null) {// 折扣
                holder.tv_discount.setText(likelyProductData.getDiscount());
            } else {
                holder.tv_discount.setText("");
            }

            String imgUrl = likelyProductData.getImgUrl();
            if (TextUtils.isEmpty(imgUrl)) {
                imgUrl = "http://a";
            }
            mDataTransfer.requestImage(holder.iv_image, imgUrl, R.drawable.default_order_list, ImageView.ScaleType.CENTER_CROP);


            // Same type mapping as the city card; the image click handler is attached only for
            // these three codes.
            if (TextUtils.equals(proType, "29")) {// 门票
                holder.tv_subTitle.setText(mContext.getResources().getString(R.string.local_play));
                holder.tv_subTitle.setBackgroundColor(mContext.getResources().getColor(R.color.color_25c7b3));
                setOnImageClickListener(holder, proType, productId);
            } else if (TextUtils.equals(proType, "50")) {// 一日游
                holder.tv_subTitle.setText(mContext.getResources().getString(R.string.day_trip));
                holder.tv_subTitle.setBackgroundColor(mContext.getResources().getColor(R.color.color_d667cd));
                setOnImageClickListener(holder, proType, productId);
            } else if (TextUtils.equals(proType, "22")) {// 接送机
                holder.tv_subTitle.setText(mContext.getResources().getString(R.string.make_journey_loading_pickup));
                holder.tv_subTitle.setBackgroundColor(mContext.getResources().getColor(R.color.color_4ea0ec));
                setOnImageClickListener(holder, proType, productId);
            } else {
                holder.iv_image.setOnClickListener(null);
            }

        }
    }

    /**
     * Overload for the journey holder with the same behaviour as the city version; it is needed
     * because the two holder classes share no common type that declares these fields.
     */
    private void setOnImageClickListener(final ViewHolderJourney holder, final String proType, final String productId) {
        holder.iv_image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                intent2DetailsActivity(holder.tv_subTitle.getText().toString(), proType, productId);
            }
        });

    }

    /**
     * type is the subtitle text at click time. It is compared with the three label strings only to
     * choose the tracking event, so any other text sends no event but can still lead to navigation
     * below.
     */
    private void intent2DetailsActivity(String type, String proType, String productId) {

        if (type.equals(mContext.getResources().getString(R.string.local_play))) {
            GoogleGTM_U.sendV3event("journey_home", "journey_ticket", "ticket_buy", 0L);
        } else if (type.equals(mContext.getResources().getString(R.string.day_trip))) {
            GoogleGTM_U.sendV3event("journey_home", "journey_day trip", "day trip_buy", 0L);
        } else if (type.equals(mContext.getResources().getString(R.string.make_journey_loading_pickup))) {
            GoogleGTM_U.sendV3event("journey_home", "journey_airtrans", "airtrans_buy", 0L);
        }

        Intent intent_ticket = null;
        // Navigation needs both the type code and the id; if either is null, the click sends at
        // most the tracking event above and opens nothing.
        if (proType != null && productId != null) {
            // Type code "29" opens the ticket web detail screen by id, with an empty string as the
            // other argument. Any other code, which in practice means "50" or "22", opens the
            // commodity details screen with the code and id passed as extras.
            if ("29".equals(proType)) {
                intent_ticket = TicketWebDetailActivity.createIntent(mContext, "", productId);
                mContext.startActivity(intent_ticket);
            } else {
                intent_ticket = new Intent(mContext, SingleCommodityDetailsActivity.class);
                intent_ticket.putExtra("traveler_status", proType);
                intent_ticket.putExtra("item_id", productId);
                mContext.startActivity(intent_ticket);
            }
        }
    }

    @Override
    public int getItemCount() {
        return cheapProData == null ? 0 : cheapProData.size();
    }

    /**
     * Holder for the city card layout. Both holder classes look up the same view ids, so both
     * layouts must define all of them.
     */
    class ViewHolderCity extends RecyclerView.ViewHolder {

        TextView tv_productTitle;// 标题
        TextView tv_subTitle;
        TextView tv_discount;// 折扣
        ImageView iv_image;// 照片
        TextView tv_price;// 价格


        public ViewHolderCity(View itemView) {
            super(itemView);


            tv_discount = (TextView) itemView.findViewById(R.id.tv_discount);
            tv_subTitle = (TextView) itemView.findViewById(R.id.tv_subTitle);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_productTitle = (TextView) itemView.findViewById(R.id.tv_productTitle);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);

        }
    }

    class ViewHolderJourney extends RecyclerView.ViewHolder {

        TextView tv_productTitle;// 标题
        TextView tv_subTitle;
        TextView tv_discount;// 折扣
        ImageView iv_image;// 照片
        TextView tv_price;// 价格


        public ViewHolderJourney(View itemView) {
            super(itemView);


            tv_discount = (TextView) itemView.findViewById(R.id.tv_discount);
            tv_subTitle = (TextView) itemView.findViewById(R.id.tv_subTitle);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_productTitle = (TextView) itemView.findViewById(R.id.tv_productTitle);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);

        }
    }
}
