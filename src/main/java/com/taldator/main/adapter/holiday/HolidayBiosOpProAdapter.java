/*
 * Feeds a RecyclerView with one operation block. Position 0 is a banner image taken from the
 * Content, and later positions show products from its sub-contents in order. The Content, title
 * and type are set only in the constructor, and no method replaces them. Clicks on the banner, on
 * a product or on the "more" entry send an analytics event whose category depends on type "200" or
 * "300". Each click then opens, in turn, a detail page, the product click handler, or a page
 * listing the sub-contents.
 */
package com.taldator.main.adapter.holiday;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.String_U;
import com.taldator.main.R;
import com.taldator.main.activity.holiday.HolidayMoreOpProductActivity;
import com.taldator.main.activity.hotel.HotelDescribActivity;
import com.taldator.main.util.DensityUtils;
import com.taldator.net.response.HolidayBiosOpProductResponseData;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Tools_U;

import java.util.List;

public class HolidayBiosOpProAdapter extends RecyclerView.Adapter<HolidayBiosOpProAdapter.MostPopuHolder> {

    private final Context mContext;
    private final LayoutInflater mInflater;
    private final HolidayBiosOpProductResponseData.Content mContent;
    private final String mTitle;
    /**
     * Only "200" and "300" produce analytics events; any other value still lets every click
     * navigate but sends nothing.
     */
    private String mType;

    /*
     * 图片请求
     */
    private DataTransfer dataTransfer;

    public HolidayBiosOpProAdapter(Context context, HolidayBiosOpProductResponseData.Content content, String tittle, String type) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // The image loader is fetched once here and used for both the banner and network product
        // images.
        dataTransfer = DataTransfer.getDataTransferInstance(mContext);
        mContent = content;
        mTitle = tittle;
        mType = type;
    }

    @Override
    public MostPopuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_bios_op_pro_adapter, null);
        return new MostPopuHolder(view);
    }


    @Override
    public void onBindViewHolder(MostPopuHolder holder, final int position) {

        // The banner and product rows share one layout, so the banner hides the product texts and
        // the "more" entry, while product rows hide the banner image.
        if (position == 0) {
            holder.moreProduct.setVisibility(View.GONE);
            holder.title.setVisibility(View.GONE);
            holder.subTitle.setVisibility(View.GONE);
            holder.mAdImageView.setVisibility(View.VISIBLE);
            // The banner falls back to default_banner and is stretched with FIT_XY.
            dataTransfer.requestImage(holder.mAdImageView, mContent.getImage(), R.drawable.default_banner, ImageView.ScaleType.FIT_XY);

            holder.mAdImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.equals("200", mType)) {
                        GoogleGTM_U.sendV3event("DIY_tour_home", "operation position", "banner", 0);
                    } else if (TextUtils.equals("300", mType)) {
                        GoogleGTM_U.sendV3event("package_tour_home", "operation position", "banner", 0);
                    }
                    // The banner opens HotelDescribActivity with the content's getLink and
                    // getName_cn values.
                    mContext.startActivity(HotelDescribActivity.createIntent(mContext, mContent.getLink(), mContent.getName_cn()));
                }
            });
        } else {
            //最多展示5个产品，超过5个时在最后一项显示“更多”入口。
            final List<HolidayBiosOpProductResponseData.SubContent> sub_contents = mContent.getSub_contents();
            holder.mAdImageView.setVisibility(View.GONE);
            // Product rows are offset by one because of the banner: position 1 shows
            // sub_contents[0] and position 5 shows sub_contents[4].
            final HolidayBiosOpProductResponseData.SubContent subContent = sub_contents.get(position - 1);
            final HolidayBiosOpProductResponseData.Product product = subContent.getProduct();
            // A null product skips all binding, so a recycled row keeps the texts, image and
            // listeners of its earlier use.
            if (product != null) {
                // Type "1" products use a bundled drawable instead of a network request: a fixed
                // image for country code "TW", otherwise one picked by
                // Tools_U.getVisaImageResource from the class id.
                if (product.getType().equals("1")) {
                    if (String_U.equal(product.getCountry_code(), "TW")) {
                        holder.mImageView.setImageResource(R.drawable.img_taiwan164);
                    } else
                        holder.mImageView.setImageResource(Tools_U.getVisaImageResource(product.getClass_id()));
                } else {
                    dataTransfer.requestImage(holder.mImageView, product.getImage_url(), R.drawable.default_banner, ImageView.ScaleType.FIT_XY);
                }
                holder.title.setText(product.getName());
                holder.subTitle.setText(product.getSub_head());
                holder.title.setVisibility(View.VISIBLE);
                holder.subTitle.setVisibility(View.VISIBLE);

                // For a price string of length n, the two spans cover [0,1) and [n-1,n), shrinking
                // the leading currency sign and the trailing character to 11dp converted to
                // pixels, while the number keeps the view's own text size.
                String price = "¥" + String_U.trunc(product.getPrice()) + "起";
                SpannableString span = new SpannableString(price);
                span.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(mContext, 11)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(mContext, 11)), span.length() - 1, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                holder.tvPrice.setText(span);
                holder.tvDiscount.setVisibility(View.GONE);
                // The "more" entry appears only on the last displayed row and only with more than
                // five sub-contents. For example, 8 sub-contents give 6 items; position 5 shows
                // sub_contents[4] plus "more". With exactly 5, all fit and it stays hidden.
                if ((getItemCount() - 1) == position) {
                    if (sub_contents.size() > 5) {
                        holder.moreProduct.setVisibility(View.VISIBLE);
                        holder.moreProduct.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (TextUtils.equals("200", mType)) {
                                    GoogleGTM_U.sendV3event("DIY_tour_home", "operation position", "more", 0);
                                } else if (TextUtils.equals("300", mType)) {
                                    GoogleGTM_U.sendV3event("package_tour_home", "operation position", "more", 0);
                                }

                                // The full sub-content list is passed, not only the five shown
                                // here.
                                HolidayMoreOpProductActivity.launch(mContext, mTitle, sub_contents);
                            }
                        });
                    } else {
                        holder.moreProduct.setVisibility(View.GONE);
                    }

                } else {
                    // Hiding it explicitly keeps a recycled row that was last earlier from showing
                    // a stale "more" entry.
                    holder.moreProduct.setVisibility(View.GONE);
                }
                holder.title.setVisibility(View.VISIBLE);
                holder.subTitle.setVisibility(View.VISIBLE);
                holder.itemRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (TextUtils.equals("200", mType)) {
                            GoogleGTM_U.sendV3event("DIY_tour_home", "operation position", "commodity", 0);
                        } else if (TextUtils.equals("300", mType)) {
                            GoogleGTM_U.sendV3event("package_tour_home", "operation position", "commodity", 0);
                        }

                        // Product clicks are handed to HolidayMoreOpProductActivity.onclick with
                        // both the sub-content and its product.
                        HolidayMoreOpProductActivity.onclick(mContext, subContent, product);
                    }
                });
            }
        }
    }


    private double calDiscount(String price, String acturlPrice) {
        double priceInt = 0;
        double priceOri = 0;
        double res = 0;
        try {
            priceInt = Double.parseDouble(price);
            priceOri = Double.parseDouble(acturlPrice);
            res = priceInt / priceOri;
        } catch (Exception e) {
        }
        return res;
    }

    @Override
    public int getItemCount() {
        // Null content, or null or empty sub-contents, gives zero rows, so even the banner is not
        // shown. Otherwise one row is added for the banner; for example, 3 sub-contents give 4
        // rows.
        int result = 0;
        if (null != mContent) {
            List<HolidayBiosOpProductResponseData.SubContent> sub_contents = mContent.getSub_contents();
            if (null != sub_contents && sub_contents.size() > 0) {
                result = sub_contents.size() + 1;
                if (result > 6) {
                    //最多展示6项，包含首位的广告图。
                    result = 6;
                }
            }
        }
        return result;
    }

    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Looks up every view of item_bios_op_pro_adapter once; banner and product rows share this
     * holder and differ only in which views are visible.
     */
    public static class MostPopuHolder extends RecyclerView.ViewHolder {

        public MostPopuHolder(View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.itemCityPlayBgImageLeft);
            mAdImageView = (ImageView) itemView.findViewById(R.id.adImageView);
            title = (TextView) itemView.findViewById(R.id.itemCityPlayNameLeft);
            subTitle = (TextView) itemView.findViewById(R.id.itemCityPlayThemeLeft);
            itemRoot = itemView.findViewById(R.id.itemCityPlayLinearLeft);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tvDiscount = (TextView) itemView.findViewById(R.id.tv_discount);
            moreProduct = itemView.findViewById(R.id.biosOpAdapterMore);
        }

        ImageView mImageView;
        ImageView mAdImageView;
        TextView title;
        TextView subTitle;
        View itemRoot;
        TextView tvPrice;
        TextView tvDiscount;
        View moreProduct;
    }

}
