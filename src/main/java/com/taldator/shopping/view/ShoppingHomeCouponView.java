/*
 * Shows the coupons from the shopping home response as a grid of cards, each with an image, title,
 * type tag and an optional union-pay mark. setData builds a new adapter per call. getView reuses
 * recycled cards through a ViewHolder kept in each card's tag and rebinds every field for the
 * current position. Images load through the DataTransfer instance obtained in the constructor, and
 * tapping a card opens CouponDetailActivity for that coupon and sends an analytics event with its
 * position.
 */
package com.taldator.shopping.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.main.R;
import com.taldator.shopping.CouponDetailActivity;
import com.taldator.shopping.resp.GetShoppingIndexResponseVo;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Tools_U;
import com.taldator.views.CompanyGridView;

import java.util.List;

/**
 * 优惠券列表
 */
public class ShoppingHomeCouponView extends RelativeLayout {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Obtained once per view and used by every getView call to load coupon images.
     */
    private DataTransfer mDataTransfer;

    private CompanyGridView  mCompanyGridView;

    public ShoppingHomeCouponView(Context context) {
        this(context, null);
    }

    public ShoppingHomeCouponView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShoppingHomeCouponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
        initView();
    }

    private void initView(){
        View view = mInflater.inflate(R.layout.view_shopping_coupon, this,true);
        mCompanyGridView = (CompanyGridView) view.findViewById(R.id.gv_shopping_home_area_list);
    }

    public void setData(List<GetShoppingIndexResponseVo.DataBean.CouponBean> couponData) {
        // A new adapter per call; null data gives an empty grid because getCount returns 0.
        CouponAdapter areaAdapter = new CouponAdapter();
        mCompanyGridView.setAdapter(areaAdapter);
        areaAdapter.setData(couponData);
    }

    class CouponAdapter extends BaseAdapter {
        private List<GetShoppingIndexResponseVo.DataBean.CouponBean> dataList ;

        @Override
        public int getCount() {
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public Object getItem(int i) {
            // Placeholder; getView reads dataList directly by position.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        public void setData(List<GetShoppingIndexResponseVo.DataBean.CouponBean> data) {
            dataList = data;
            notifyDataSetChanged();
        }

        @Override
        public View getView(final int i, View contentView, ViewGroup viewGroup) {
            ViewHolder holder;
            // Inflate and look up child views only when no recycled card is passed in; the holder
            // stored in the tag saves the findViewById calls on reuse.
            if (contentView == null) {
                contentView = View.inflate(mContext,R.layout.item_shopping_home_coupon,null);
                holder = new ViewHolder();
                holder.iv_coupon_image = (ImageView) contentView.findViewById(R.id.iv_coupon_image);
                holder.tv_coupon_title = (TextView) contentView.findViewById(R.id.tv_coupon_title);
                holder.tv_coupon_type = (TextView) contentView.findViewById(R.id.tv_coupon_type);
                holder.iv_yinlian = (ImageView) contentView.findViewById(R.id.iv_yinlian);
                contentView.setTag(holder);
            } else {
                holder = (ViewHolder) contentView.getTag();
            }

            final GetShoppingIndexResponseVo.DataBean.CouponBean couponBean = dataList.get(i);

            if (couponBean != null) {
                String couponBeanTitle = couponBean.getTitle();
                // Each field is set on both branches because the card may be recycled and still
                // showing another coupon's values.
                if (!TextUtils.isEmpty(couponBeanTitle)) {
                    holder.tv_coupon_title.setText(couponBeanTitle);
                }else{
                    holder.tv_coupon_title.setText("");
                }

                // The union-pay mark shows only for the exact string "1"; null or any other value
                // hides it with GONE, so it takes no space.
                if (couponBean.getIs_union_pay() != null && couponBean.getIs_union_pay().equals("1")) {
                    holder.iv_yinlian.setVisibility(View.VISIBLE);
                }else{
                    holder.iv_yinlian.setVisibility(View.GONE);
                }

                String couponBeanType = couponBean.getType();
                if(!TextUtils.isEmpty(couponBeanType)){

                    // The tag's background resource comes from Tools_U.getShoppingCouponBackGround
                    // for the type text; an empty type only clears the text.
                    int shoppingCouponBackGround = Tools_U.getShoppingCouponBackGround(couponBeanType);
                    holder.tv_coupon_type.setBackgroundResource(shoppingCouponBackGround);
                    holder.tv_coupon_type.setText(couponBeanType);
                }else{
                    holder.tv_coupon_type.setText("");
                }

                String imageUrl = couponBean.getImage();
                // An empty image URL is replaced with a fixed URL so requestImage always gets a
                // non-empty string; R.color.white and centre-crop scaling are passed along with
                // it.
                if (TextUtils.isEmpty(imageUrl)){
                    imageUrl = "http://a";
                }
                mDataTransfer.requestImage(holder.iv_coupon_image,imageUrl, R.color.white, ImageView.ScaleType.CENTER_CROP);

                // The listener is replaced on every bind, so a recycled card opens the coupon it
                // currently shows.
                contentView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mContext.startActivity(CouponDetailActivity.createIntent(mContext, couponBean.getCouponId(), couponBean.getType(), couponBean.getSpotId()));
                        // i is final, so the event label is this card's position as a string; for
                        // example, "2" for the third coupon.
                        GoogleGTM_U.sendV3event("shopping_home", "voucher", "" + i, 0L);
                    }
                });

            }

            return contentView;
        }
    }

    /**
     * Caches the four child views of one card; stored with setTag and read back with getTag in
     * getView.
     */
    class ViewHolder {
        private    ImageView iv_coupon_image ;
        private    TextView tv_coupon_title ;
        private    TextView tv_coupon_type ;
        private    ImageView iv_yinlian;
    }
}
