/*
 * Shopping-coupon strip for an order page, filled with GetOrderProductResponseVo.Coupon items. The
 * host calls setCountryCode and then initData with the coupon list and its order type. The adapter
 * binds at most six cards. A card tap first sends an analytics event through GoogleGTM_U, chosen
 * by pType, and then opens CouponDetailActivity with the coupon's id, type and spot id. When there
 * are six or more coupons, the last card's more control opens ShoppingBusinessListActivity with
 * the name of the country looked up from the stored code.
 */
package com.taldator.orderProduct.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.db.model.DBBcCountry;
import com.taldator.orderProduct.net.GetOrderProductResponseVo;
import com.taldator.shopping.CouponDetailActivity;
import com.taldator.shopping.ShoppingBusinessListActivity;
import com.taldator.utils.GoogleGTM_U;
import com.up.freetrip.domain.metadata.Country;

import java.util.List;

public class CouponView extends BaseOrderProView<GetOrderProductResponseVo.Coupon> {


    /**
     * Read during every bind to look the country up in DBBcCountry; the more handler uses the name
     * of the resulting country.
     */
    private String mCountryCode;

    public CouponView(Context context) {
        super(context);
    }

    public CouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CouponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initData(List<GetOrderProductResponseVo.Coupon> datas, int pType) {
        // Kept for the click handler, which uses it to pick the analytics page path.
        this.pType = pType;
        // This only ever reveals the view; a null or empty list leaves it hidden as
        // BaseOrderProView set it.
        if(datas != null && datas.size() > 0){
            setVisibility(VISIBLE);
        }
        // The heading is fixed here, unlike AbsProductView, where each subclass supplies it.
        setTitle("购物优惠券");
        mDatas = datas;
        // A fresh adapter per call forces a full rebind from the mDatas just assigned.
        mAdapter adapter = new mAdapter();
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Call this before initData so the first bind looks the country up with the right code.
     */
    public void setCountryCode(String countryCode) {
        mCountryCode = countryCode;
    }

    private class mAdapter extends RecyclerView.Adapter<mAdapter.mViewHolder> {

        @Override
        public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent, so the root's layout params are not resolved against
            // the RecyclerView.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_pro_coupon, null);
            return new mViewHolder(view);
        }

        @Override
        public void onBindViewHolder(mViewHolder holder, final int postion) {
            final GetOrderProductResponseVo.Coupon couponBean = mDatas.get(postion);
            // A null entry ends binding early, so no text, image or listener is set on that
            // holder.
            if (couponBean == null) {
                return;
            }
            String couponBeanTitle = couponBean.getCouponName();
            // A null or empty name is written as empty text, so a recycled holder does not keep
            // the previous card's title.
            if (!TextUtils.isEmpty(couponBeanTitle)) {
                holder.tv_coupon_title.setText(couponBeanTitle);
            } else {
                holder.tv_coupon_title.setText("");
            }

            // Looked up on every bind, including cards that never show the more control.
            final Country country = DBBcCountry.getCountryByCode(mCountryCode);
            // Same rule as AbsProductView: with 6 or more coupons, only the last shown card (index
            // 5) gets the more control; for example, 8 coupons show cards 0 to 5 and card 5
            // carries it.
            if(mDatas.size() >= 6 && postion == getItemCount() -1){
                holder.mMoreView.setVisibility(VISIBLE);
                holder.mMoreView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //购物更多
                        GoogleGTM_U.sendV3event("order/detail","recommend content","shopping more",0L);
                        // Sent in addition to the event above, so each tap on more records two
                        // events.
                        GoogleGTM_U.sendV3event("order/detail","recommend content new","shopping more new",0L);

                        // The empty first argument, -1 and false are fixed; only the country name
                        // comes from the lookup.
                        Intent intent = ShoppingBusinessListActivity.createIntent(mContext, "", country.getCountryName(), -1, false);
                        mContext.startActivity(intent);
                    }
                });
            }else{
                // Needed because holders are recycled; without it, a holder that once carried the
                // more control would keep it on another card.
                holder.mMoreView.setVisibility(GONE);
            }


            String couponBeanBackgroundImageUrl = couponBean.getImg();
            // An empty image URL is replaced with a fixed non-empty string, so requestImage always
            // receives a value.
            if (TextUtils.isEmpty(couponBeanBackgroundImageUrl)) {
                couponBeanBackgroundImageUrl = "http://a";
            }
            mDataTransfer.requestImage(holder.iv_coupon_image, couponBeanBackgroundImageUrl, R.color.white, ImageView.ScaleType.CENTER_CROP);
            holder.mClickLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // pType picks the analytics page path. Each of the ten type_ constants has a
                    // case; any other value sends no event but still opens the detail screen
                    // below.
                    switch (pType){
                        case BaseOrderProView.type_riyou:
                            GoogleGTM_U.sendV3event("tour/order-detail/total/new","recommend content new","shopping new",0L);
                            break;
                        case BaseOrderProView.type_visa:
                            GoogleGTM_U.sendV3event("visa/order/detail/total/new","recommend content new","shopping new",0L);
                            break;
                        case BaseOrderProView.type_ticket:
                            GoogleGTM_U.sendV3event("ticket/order/detail/total/new","recommend content new","shopping new",0L);
                            break;
                        case BaseOrderProView.type_transfer:
                            GoogleGTM_U.sendV3event("airtrans/order/detail/total/new","recommend content new","shopping new",0L);
                            break;
                        case BaseOrderProView.type_sim:
                            GoogleGTM_U.sendV3event("card/order-detail/total/new","recommend content new","shopping new",0L);
                            break;
                        case BaseOrderProView.type_wifi:
                            GoogleGTM_U.sendV3event("wifi/order-detail/total/new","recommend content new","shopping new",0L);
                            break;
                        case BaseOrderProView.type_insurance:
                            GoogleGTM_U.sendV3event("visa/order/detail/insurance/total/new","recommend content new","shopping new",0L);
                            break;
                        case BaseOrderProView.type_photo:
                            GoogleGTM_U.sendV3event("visa/photo/detail/total/new","recommend content new","shopping new",0L);
                            break;
                        case BaseOrderProView.type_free:
                            GoogleGTM_U.sendV3event("DIY tour/order-detail/total/new","recommend content new","shopping new",0L);
                            break;
                        case BaseOrderProView.type_group:
                            GoogleGTM_U.sendV3event("group tour/order-detail/total/new","recommend content new","shopping new",0L);
                            break;
                    }
                    // Runs for every pType after the optional event, passing the coupon's id, type
                    // and spot id unchanged.
                    mContext.startActivity(CouponDetailActivity.createIntent(mContext, couponBean.getCouponId(), couponBean.getType(), couponBean.getSpotId()));

                }
            });
        }

        @Override
        public int getItemCount() {
            // The result is min(size, 6), with null counting as 0: 4 gives 4, 6 gives 6, and 9
            // gives 6.
            return mDatas == null ? 0 : mDatas.size() > 6 ? 6 : mDatas.size();
        }


        /**
         * Looks up the views of item_order_pro_coupon once per holder; the ids must exist in that
         * layout for the casts and later calls to work.
         */
        class mViewHolder extends RecyclerView.ViewHolder {

            private final View mClickLayout;
            private final View mMoreView;
            private final ImageView iv_coupon_image;
            private final TextView tv_coupon_title;
            private final TextView tv_coupon_type;

            public mViewHolder(View contentView) {
                super(contentView);
                mClickLayout = contentView.findViewById(R.id.clickLayout);
                mMoreView = contentView.findViewById(R.id.biosOpAdapterMore);
                iv_coupon_image = (ImageView) contentView.findViewById(R.id.iv_coupon_image);
                tv_coupon_title = (TextView) contentView.findViewById(R.id.tv_coupon_title);
                tv_coupon_type = (TextView) contentView.findViewById(R.id.tv_coupon_type);
            }
        }
    }
}
