package com.taldator.main.fragment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.taldator.baselib.utils.String_U;
import com.taldator.main.R;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.response.shoppingcar.ShoppingCarRelationshipResponseVo;
import com.taldator.net.response.shoppingcar.ShoppingCarResponseVo;
import com.taldator.views.CompanyListView;
import java.util.List;

/**
 * Shows the cart grouped by coupon. Quantity changes are written into couponRelationShip right
 * away, and the server update is sent after a delay.
 */
public class ShoppingCarFragment extends Fragment implements ResponseListener, View.OnClickListener {
    private ShoppingCarWithCouponAdapter adapter;
    ShoppingCarRelationshipResponseVo.DataBean couponRelationShip;
    /**
     * Built with no Looper argument, so messages run on the thread that creates the fragment.
     * Message 1 is the delayed cart update posted by the count buttons.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                UpdateShoppingCarProduct();
            }
        }
    };

    /**
     * Lists the SKU or visa types of one product. couponPosition picks the coupon group in
     * couponRelationShip.getList(), and parentposition picks the product inside that group's
     * prodlist; the click handlers use both.
     */
    private class VisaNumberAdapter extends BaseAdapter {

        private List<ShoppingCarResponseVo.DataBean.ShopingcartInfoBean.VisatypeinfoBean> mSkuInfoList;
        int parentposition;
        int couponPosition;

        public VisaNumberAdapter(List<ShoppingCarResponseVo.DataBean.ShopingcartInfoBean.VisatypeinfoBean> skuInfoList, int couponPosition, int parentposition) {
            this.mSkuInfoList = skuInfoList;
            this.parentposition = parentposition;
            this.couponPosition = couponPosition;
        }

        @Override
        public int getCount() {
            return mSkuInfoList.size();
        }

        @Override
        public ShoppingCarResponseVo.DataBean.ShopingcartInfoBean.VisatypeinfoBean getItem(int position) {
            return mSkuInfoList.get(position);
        }

        /**
         * Every row reports id 0, so this adapter cannot offer stable ids.
         */
        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        /**
         * Uses a ViewHolder stored in the view tag, so findViewById runs only when a row is first
         * inflated.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup arg2) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                // The parent is passed only for layout params, and the view is not attached; the
                // list adds it itself.
                convertView = getActivity().getLayoutInflater().inflate(R.layout.item_shoppingcar_sku_layout, arg2, false);
                viewHolder.priceText = (TextView) convertView.findViewById(R.id.personTxt);
                viewHolder.number_edit_text = (TextView) convertView.findViewById(R.id.number_edit_text);
                viewHolder.lessImage = (ImageView) convertView.findViewById(R.id.lessImage);
                viewHolder.addImage = (ImageView) convertView.findViewById(R.id.addImage);
                viewHolder.packageDetail = (TextView) convertView.findViewById(R.id.packageDetail);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Final copies let the click listeners reach this row's views. The listeners are set
            // again on every bind, so a recycled view always acts on its current position.
            final TextView number_edit_txtFinal = viewHolder.number_edit_text;
            final ImageView lessImageFinal = viewHolder.lessImage;
            final ImageView addImageFinal = viewHolder.addImage;
            final ShoppingCarResponseVo.DataBean.ShopingcartInfoBean.VisatypeinfoBean skuInfo = getItem(position);
            if (skuInfo != null) {
                viewHolder.packageDetail.setText(skuInfo.getPackagetypename());
                // The limit price wins over the app package price. If both are empty, only the
                // yuan/yen sign and the per-person text are shown.
                if(!TextUtils.isEmpty(skuInfo.getLimitprice())){
                    viewHolder.priceText.setText("  \uffe5"+(!TextUtils.isEmpty(skuInfo.getLimitprice())?String_U.cutLitle(skuInfo.getLimitprice()):"")+getString(R.string.newfillvisaorderactivity_per_people));
                }
                else{
                    viewHolder.priceText.setText("  \uffe5"+(!TextUtils.isEmpty(skuInfo.getPackagetypeprice_app())?String_U.cutLitle(skuInfo.getPackagetypeprice_app()):"")+getString(R.string.newfillvisaorderactivity_per_people));
                }

                String isLimitCount = skuInfo.getIslimitcount();
                // Islimitcount "1" freezes the quantity: both buttons are disabled and shown with
                // limit icons.
                if (String_U.equal(isLimitCount, "1")) {
                    viewHolder.number_edit_text.setText(skuInfo.getCount());
                    viewHolder.lessImage.setEnabled(false);
                    viewHolder.lessImage.setImageResource(R.drawable.icon_shoppingcar_reduce_limit);
                    viewHolder.addImage.setEnabled(false);
                    viewHolder.addImage.setImageResource(R.drawable.icon_shoppingcar_add_limit);
                } else {
                    viewHolder.number_edit_text.setText(skuInfo.getCount());
                    viewHolder.lessImage.setEnabled(true);
                    viewHolder.lessImage.setImageResource(R.drawable.icon_shoppingcar_reduce);
                }
                viewHolder.lessImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        String numberStr = number_edit_txtFinal.getText().toString();
                        int numberInt = 0;
                        // Text that is empty or not a number is treated as zero, so the minus
                        // handler below does nothing and the plus handler starts again from 1.
                        try {
                            numberInt = Integer.parseInt(numberStr);
                        } catch (Exception e) {
                        }

                        // The count never goes below zero through this button; at zero only the
                        // limit icon is shown.
                        if (numberInt <= 0) {
                            lessImageFinal.setImageResource(R.drawable.icon_shoppingcar_reduce_limit);
                        } else {
                            --numberInt;
                            number_edit_txtFinal.setText("" + numberInt);

                            // Reaching zero disables minus so the next click never reaches the
                            // decrement.
                            if (numberInt == 0) {
                                lessImageFinal.setEnabled(false);
                                lessImageFinal.setImageResource(R.drawable.icon_shoppingcar_reduce_limit);
                            } else {
                                lessImageFinal.setEnabled(true);
                                lessImageFinal.setImageResource(R.drawable.icon_shoppingcar_reduce);
                            }

                            // The new count is written back into couponRelationShip, not only the
                            // TextView. A recycled row rebinds from that model, and settlePrice
                            // and the delayed update read it too.
                            couponRelationShip.getList().get(couponPosition).getProdlist().get(parentposition).getGodsData().getVisatypeinfo().get(position).setCount("" + numberInt);
                            // Insurance and photo counts are updated only when both
                            // recommendations and the matching info object exist. Each is checked
                            // on its own, so either one can be missing.
                            if (couponRelationShip.getList().get(couponPosition).getProdlist().get(parentposition).getGodsData().getRecommendations() != null
                                    && couponRelationShip.getList().get(couponPosition).getProdlist().get(parentposition).getGodsData().getRecommendations().getIns_info() != null) {
                                // Set from getVisaCount() minus one, read after setCount above.
                                // Moving this line above setCount could change what getVisaCount()
                                // returns.
                                couponRelationShip.getList().get(couponPosition).getProdlist().get(parentposition).getGodsData().getRecommendations().getIns_info().setSelected_ins_count(String.valueOf(couponRelationShip.getList().get(couponPosition).getProdlist().get(parentposition).getGodsData().getVisaCount() - 1));
                            }
                            if (couponRelationShip.getList().get(couponPosition).getProdlist().get(parentposition).getGodsData().getRecommendations() != null
                                    && couponRelationShip.getList().get(couponPosition).getProdlist().get(parentposition).getGodsData().getRecommendations().getPhotoinfo() != null) {
                                couponRelationShip.getList().get(couponPosition).getProdlist().get(parentposition).getGodsData().getRecommendations().getPhotoinfo().setSelected_photo_count(String.valueOf(couponRelationShip.getList().get(couponPosition).getProdlist().get(parentposition).getGodsData().getVisaCount()-1));
                            }
                            settlePrice();
                            handler.removeCallbacksAndMessages(null);
                            // Debounce: every click clears all pending messages and posts a fresh
                            // one, so a burst of clicks ends in a single UpdateShoppingCarProduct
                            // call one second after the last click.
                            handler.sendEmptyMessageDelayed(1,1000);
                            // Rebinds only the coupon group row, with payload 5000. The adapter's
                            // payload-aware bind decides what that payload refreshes.
                            adapter.notifyItemChanged(couponPosition, 5000);
                            // An empty islimitnum means no cap. Otherwise the plus button is
                            // disabled once the count reaches the cap; for example, cap "3" and a
                            // count dropping from 3 to 2 turns plus back on.
                            if (!TextUtils.isEmpty(skuInfo.getIslimitnum()) && numberInt >= Integer.parseInt(skuInfo.getIslimitnum())) {
                                addImageFinal.setEnabled(false);
                                addImageFinal.setImageResource(R.drawable.icon_shoppingcar_add_limit);
                            } else {
                                addImageFinal.setEnabled(true);
                                addImageFinal.setImageResource(R.drawable.icon_shoppingcar_add);
                            }
                        }
                    }
                });
                viewHolder.addImage.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        String numberStr = number_edit_txtFinal.getText().toString();
                        int numberInt = 0;
                        try {
                            numberInt = Integer.parseInt(numberStr);
                        } catch (Exception e) {
                        }

                        // There is no cap check before incrementing. The cap is enforced only by
                        // disabling the button afterwards, at the end of this handler.
                        ++numberInt;
                        number_edit_txtFinal.setText("" + numberInt);
                        lessImageFinal.setEnabled(true);
                        lessImageFinal.setImageResource(R.drawable.icon_shoppingcar_reduce);
                        addImageFinal.setEnabled(true);
                        addImageFinal.setImageResource(R.drawable.icon_shoppingcar_add);

                        couponRelationShip.getList().get(couponPosition).getProdlist().get(parentposition).getGodsData().getVisatypeinfo().get(position).setCount("" + numberInt);
                        if (couponRelationShip.getList().get(couponPosition).getProdlist().get(parentposition).getGodsData().getRecommendations() != null
                                && couponRelationShip.getList().get(couponPosition).getProdlist().get(parentposition).getGodsData().getRecommendations().getIns_info() != null) {
                            couponRelationShip.getList().get(couponPosition).getProdlist().get(parentposition).getGodsData().getRecommendations().getIns_info().setSelected_ins_count(String.valueOf(couponRelationShip.getList().get(couponPosition).getProdlist().get(parentposition).getGodsData().getVisaCount() + 1));
                        }
                        if (couponRelationShip.getList().get(couponPosition).getProdlist().get(parentposition).getGodsData().getRecommendations() != null
                                && couponRelationShip.getList().get(couponPosition).getProdlist().get(parentposition).getGodsData().getRecommendations().getPhotoinfo() != null) {
                            couponRelationShip.getList().get(couponPosition).getProdlist().get(parentposition).getGodsData().getRecommendations().getPhotoinfo().setSelected_photo_count(String.valueOf(couponRelationShip.getList().get(couponPosition).getProdlist().get(parentposition).getGodsData().getVisaCount()+1));
                        }
                        settlePrice();
                        handler.removeCallbacksAndMessages(null);
                        handler.sendEmptyMessageDelayed(1,1000);
                        adapter.notifyItemChanged(couponPosition, 5000);
                        // Same cap rule as the minus button. With cap "3", a count going from 2 to
                        // 3 disables plus and swaps in the limit icon.
                        if (!TextUtils.isEmpty(skuInfo.getIslimitnum()) && numberInt >= Integer.parseInt(skuInfo.getIslimitnum())) {
                            addImageFinal.setEnabled(false);
                            addImageFinal.setImageResource(R.drawable.icon_shoppingcar_add_limit);
                        } else {
                            addImageFinal.setEnabled(true);
                            addImageFinal.setImageResource(R.drawable.icon_shoppingcar_add);
                        }
                    }
                });
            }
            return convertView;
        }

        private class ViewHolder {
            private TextView priceText;
            private TextView number_edit_text;
            private ImageView lessImage;
            private ImageView addImage;
            private TextView packageDetail;

        }
    }

    /**
     * Caches every view of one product row so binding avoids repeated lookups. isShowAddress
     * starts true.
     */
    class ProductItemHolder extends RecyclerView.ViewHolder {
        private final TextView tickets_dec_txt;
        boolean isShowAddress = true;
        private final RelativeLayout rl_goods;
        private final TextView tv_recommend_title;
        private final LinearLayout ll_insurance_recommend;
        private final RelativeLayout rl_photo_recommend;
        private final TextView tv_photo_title;
        private final TextView tv_photo_tips;
        private final TextView tv_photo_title_price;
        private final TextView tv_photo_price;
        private final TextView tv_photo_number;
        private final ImageView iv_photo_reduce;
        private final ImageView iv_photo_add;
        private final TextView tv_more;
        private final CheckBox cb_select, cb_select_photo, cb_select_insurance;
        private final ImageView iv_title_image;
        private final RelativeLayout rl_coupon;
        private final TextView tv_lable;
        private final TextView tv_coupon_title;
        private final TextView tv_coupon_change;
        private final LinearLayout ll_lose_efficacy;
        private final LinearLayout ll_visa_recommend, ll_wifi_address;
        private final TextView tv_goods_title;
        private final TextView tv_package_type;
        private final TextView tv_leave_time;
        private final CompanyListView fill_visa_listview, lv_package;
        private final ImageView iv_show_address;
        private final TextView tv_insurance_title;
        private final TextView tv_insurance_tips;
        private final TextView tv_insurance_name;
        private final TextView tv_insurance_number;
        private final TextView tv_more_insurance;
        private final TextView tv_show_address;
        private final TextView tv_wifi_get_address;
        private final TextView tv_wifi_return_address;
        private final LinearLayout ll_package_visa;
        private final LinearLayout ll_address;
        private final TextView tv_insurance_price;
        private final RelativeLayout rl_express;

        public ProductItemHolder(View itemView) {
            super(itemView);
            rl_goods = (RelativeLayout) itemView.findViewById(R.id.rl_goods);
            tv_recommend_title = (TextView) itemView.findViewById(R.id.tv_recommend_title);
            ll_insurance_recommend = (LinearLayout) itemView.findViewById(R.id.ll_insurance_recommend);
            rl_photo_recommend = (RelativeLayout) itemView.findViewById(R.id.rl_photo_recommend);
            tv_photo_title = (TextView) itemView.findViewById(R.id.tv_photo_title);
            tv_photo_tips = (TextView) itemView.findViewById(R.id.tv_photo_tips);
            tv_photo_title_price = (TextView) itemView.findViewById(R.id.tv_photo_title_price);
            tv_photo_price = (TextView) itemView.findViewById(R.id.tv_photo_price);
            tv_photo_number = (TextView) itemView.findViewById(R.id.tv_photo_number);
            iv_photo_reduce = (ImageView) itemView.findViewById(R.id.iv_photo_reduce);
            iv_photo_add = (ImageView) itemView.findViewById(R.id.iv_photo_add);
            tv_more = (TextView) itemView.findViewById(R.id.tv_more);
            cb_select = (CheckBox) itemView.findViewById(R.id.cb_select);
            cb_select_photo = (CheckBox) itemView.findViewById(R.id.cb_select_photo);
            cb_select_insurance = (CheckBox) itemView.findViewById(R.id.cb_select_insurance);
            iv_title_image = (ImageView) itemView.findViewById(R.id.iv_title_image);
            rl_coupon = (RelativeLayout) itemView.findViewById(R.id.rl_coupon);
            tv_lable = (TextView) itemView.findViewById(R.id.tv_lable);
            tv_coupon_title = (TextView) itemView.findViewById(R.id.tv_coupon_title);
            tv_coupon_change = (TextView) itemView.findViewById(R.id.tv_coupon_change);
            ll_lose_efficacy = (LinearLayout) itemView.findViewById(R.id.ll_lose_efficacy);
            ll_visa_recommend = (LinearLayout) itemView.findViewById(R.id.ll_visa_recommend);
            ll_wifi_address = (LinearLayout) itemView.findViewById(R.id.ll_wifi_address);
            tv_goods_title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            tv_package_type = (TextView) itemView.findViewById(R.id.tv_package_type);
            tv_leave_time = (TextView) itemView.findViewById(R.id.tv_leave_time);
            fill_visa_listview = (CompanyListView) itemView.findViewById(R.id.fill_visa_listview);
            lv_package = (CompanyListView) itemView.findViewById(R.id.lv_package);
            iv_show_address = (ImageView) itemView.findViewById(R.id.iv_show_address);
            tv_insurance_title = (TextView) itemView.findViewById(R.id.tv_insurance_title);
            tv_insurance_tips = (TextView) itemView.findViewById(R.id.tv_insurance_tips);
            tv_insurance_name = (TextView) itemView.findViewById(R.id.tv_insurance_name);
            tv_insurance_number = (TextView) itemView.findViewById(R.id.tv_insurance_number);
            tv_more_insurance = (TextView) itemView.findViewById(R.id.tv_more_insurance);
            tv_show_address = (TextView) itemView.findViewById(R.id.tv_show_address);
            tv_wifi_get_address = (TextView) itemView.findViewById(R.id.tv_wifi_get_address);
            tv_wifi_return_address = (TextView) itemView.findViewById(R.id.tv_wifi_return_address);
            ll_package_visa = (LinearLayout) itemView.findViewById(R.id.ll_package_visa);
            ll_address = (LinearLayout) itemView.findViewById(R.id.ll_address);
            tv_insurance_price = (TextView) itemView.findViewById(R.id.tv_insurance_price);
            rl_express = (RelativeLayout) itemView.findViewById(R.id.rl_express);
            tickets_dec_txt = (TextView) itemView.findViewById(R.id.tickets_dec_txt);
        }
    }

    /**
     * mValues holds the products of one coupon group from couponRelationShip.
     */
    class ShoppingCarAdapter extends RecyclerView.Adapter<ProductItemHolder> {

        List<ShoppingCarRelationshipResponseVo.DataBean.ListBean.ProdlistBean> mValues;
        VisaNumberAdapter visaNumberAdapter;
    }

}
