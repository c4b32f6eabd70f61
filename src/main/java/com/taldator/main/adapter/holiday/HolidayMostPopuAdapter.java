/*
 * Feeds a RecyclerView with holiday product cards, either the most popular list or the recently
 * browsed one, chosen by the isMostPop flag given at construction. Each bind loads the image, sets
 * title and subtitle, formats a price with a smaller first and last character, and installs a
 * click listener. A click sends an analytics event whose label depends on isMostPop and whose
 * category depends on the product type, then opens the product's detail screen. The data list is
 * held by reference and not changed here.
 */
package com.taldator.main.adapter.holiday;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.taldator.main.activity.holiday.HolidayGoodsDetailsActivity;
import com.taldator.main.util.DensityUtils;
import com.taldator.main.util.FileUtils;
import com.taldator.net.response.holiday.MostPopuProductResponseData;
import com.taldator.utils.GoogleGTM_U;

import java.util.List;

public class HolidayMostPopuAdapter extends  RecyclerView.Adapter <HolidayMostPopuAdapter.MostPopuHolder> {

    private final LayoutInflater mInflater;
    private Context mContext;

    private final  List<MostPopuProductResponseData.MostPopuProductItem> mData;

    /**
     * Fetched once in the constructor and reused for every image request.
     */
    private DataTransfer dataTransfer;
    private boolean isMostPop = true;

    public HolidayMostPopuAdapter(Context context, List<MostPopuProductResponseData.MostPopuProductItem> product, boolean isMostPop) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mData = product;
        this.isMostPop = isMostPop;
        dataTransfer = DataTransfer.getDataTransferInstance(mContext);
    }

    @Override
    public MostPopuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_most_popu_pro_adapter, null);

        MostPopuHolder holder = new MostPopuHolder(view);
        return holder;

    }


    @Override
    public void onBindViewHolder(final MostPopuHolder holder, int position) {
        final MostPopuProductResponseData.MostPopuProductItem item = mData.get(position);
        //加载Banner背景图片
        dataTransfer.requestImage(holder.mImageView, FileUtils.getBrsUrl(item.getProductimg()), R.drawable.default_banner);
        holder.title.setText(item.getProductTitle());
        holder.subTitle.setText(item.getSubTitle());
        // If trunc returns "1299", the text is "¥1299起" with length 6; the two spans set index 0
        // and index 5, the first and last characters, to 11dp converted to pixels, leaving the
        // digits at the view's own size.
        String price =  "¥"+ String_U.trunc(item.getPrice())+"起";
        SpannableString span = new SpannableString(price);
        span.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(mContext,11)),0,1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(mContext,11)),span.length()-1, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvPrice.setText(span);
        // A new listener is set on each bind, replacing the one left by the view's previous item,
        // and it captures this bind's item.
        holder.itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type = item.getType();
                // Types other than "200" and "300" send no event but still open the details
                // screen.
                if (isMostPop) {
                    if (TextUtils.equals("200", type)) {
                        GoogleGTM_U.sendV3event("DIY_tour_home", "most popular", "click", 0);
                    } else if (TextUtils.equals("300", type)) {
                        GoogleGTM_U.sendV3event("package_tour_home", "most popular", "click", 0);
                    }
                }else {
                    if (TextUtils.equals("200", type)) {
                        GoogleGTM_U.sendV3event("DIY_tour_home", "recent browse", "click", 0);
                    } else if (TextUtils.equals("300", type)) {
                        GoogleGTM_U.sendV3event("package_tour_home", "recent browse", "click", 0);
                    }
                }
                // The boolean passed is true only for type "300".
                mContext.startActivity(HolidayGoodsDetailsActivity.createIntent(mContext,  item.getProductId(),  "300".equals(type)));
            }
        });


    }

    /**
     * Returns 0 for a null list so the RecyclerView shows no items.
     */
    public int getItemCount(){
        return mData == null ? 0 : mData.size();
    }

    /**
     * Caches the card's image, texts, price view and clickable root once per created view.
     */
    public static class MostPopuHolder extends  RecyclerView.ViewHolder{
        ImageView mImageView ;
        TextView  title ;
        TextView  subTitle;
        TextView  tvPrice;
        View itemRoot;
        public MostPopuHolder(View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.itemCityPlayBgImageLeft);
            title      = (TextView) itemView.findViewById(R.id.itemCityPlayNameLeft);
            subTitle   = (TextView) itemView.findViewById(R.id.itemCityPlayThemeLeft);
            itemRoot   = itemView.findViewById(R.id.itemCityPlayLinearLeft);
            tvPrice    = (TextView) itemView.findViewById(R.id.tv_price);

        }
    }
    public interface OnItemClickListener{
        void onItemClick(View view, int position);

    }


}
