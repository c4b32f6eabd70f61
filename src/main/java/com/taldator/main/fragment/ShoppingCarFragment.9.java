package com.taldator.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.main.R;
import com.taldator.main.activity.ticket.TicketWebDetailActivity;
import com.taldator.main.bookpassport.ui.NewestVisaDetailWebActivity;
import com.taldator.main.shopstore.ui.SingleCommodityDetailsActivity;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.response.shoppingcar.ShoppingCarCouponResponseVo;
import com.taldator.net.response.shoppingcar.ShoppingCarREcommendBean;
import com.taldator.net.response.shoppingcar.ShoppingCarRelationshipResponseVo;
import com.taldator.net.response.shoppingcar.ShoppingCarResponseVo;
import java.util.HashMap;
import java.util.List;

public class ShoppingCarFragment extends Fragment implements ResponseListener, View.OnClickListener {
    private TextView tv_settle;
    private Activity mActivity;
    private HashMap<String, List<ShoppingCarCouponResponseVo.DataBean.ListBean>> couponMap;
    ShoppingCarRelationshipResponseVo.DataBean couponRelationShip;
    private ImageView iv_select_all;
    private ShoppingCarWithCouponAdapter adapter;
    private DataTransfer mDataTransfer;
    PackageAdapter packageAdapter;
    VisaNumberAdapter visaNumberAdapter;
    private boolean isEdit = false;
    /**
     * Starts true, and only unchecking an item sets it to false in this adapter.
     */
    private boolean selectedAll = true;
    /**
     * Changed by one for each checkbox toggle and shown in the settle button outside edit mode.
     */
    private int selectCount = 0;
    private Boolean shop = false;
    private boolean bao = false;
    /**
     * Every quantity or insurance change removes all pending messages before posting message 1
     * with a 1000 ms delay, so a burst of changes sends one update. For example, three taps 300 ms
     * apart call UpdateShoppingCarProduct once, about one second after the last tap. Only what ==
     * 1 is handled; other messages are ignored.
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
     * 商品列表
     */
    class ShoppingCarAdapter extends RecyclerView.Adapter<ProductItemHolder> {
        VisaNumberAdapter visaNumberAdapter;
        List<ShoppingCarRelationshipResponseVo.DataBean.ListBean.ProdlistBean> mValues;
        ShoppingCarCouponResponseVo.DataBean.ListBean coupon;
        /**
         * This is the index of this adapter's group in couponRelationShip.getList(). Together with
         * an item position, it addresses the shared model that the click handlers write into. It
         * must stay in step with that list.
         */
        int parenposition;

        /**
         * coupon may be null, which means no coupon is applied to this group. The inner
         * visaNumberAdapter stays null until a visa item is bound.
         */
        public ShoppingCarAdapter(int position,
                                  List<ShoppingCarRelationshipResponseVo.DataBean.ListBean.ProdlistBean> mValues,
                                  ShoppingCarCouponResponseVo.DataBean.ListBean coupon) {
            this.mValues = mValues;
            this.coupon = coupon;
            this.parenposition = position;
        }

        /**
         * The list is replaced and only the given position is rebound.
         */
        public void changeItem(int position, List<ShoppingCarRelationshipResponseVo.DataBean.ListBean.ProdlistBean> mValues) {
            this.mValues = mValues;
            // The payload value itself is never read, because only the two-argument
            // onBindViewHolder is overridden and every payload leads to a full rebind. A non-null
            // payload still lets the default item animator reuse the same holder instead of
            // cross-fading a new one. The values 10000 and 5000 used elsewhere act the same way.
            notifyItemChanged(position, 10000);
        }

        @Override
        public ProductItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflating with a null parent ignores the layout params of the item's root, so the
            // item gets the RecyclerView default params.
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.item_shoppingcar_goods_main_layout, null);
            return new ProductItemHolder(v);
        }

        @Override
        public void onBindViewHolder(final ProductItemHolder holder, final int position) {
            // Both calls set the same checkbox, so the value of shop is the one that stays.
            holder.cb_select_insurance.setChecked(bao);
            holder.cb_select_insurance.setChecked(shop);
            final ShoppingCarRelationshipResponseVo.DataBean.ListBean.ProdlistBean prodlistBean = mValues.get(position);
            final ShoppingCarResponseVo.DataBean.ShopingcartInfoBean shopingcartInfoBean = prodlistBean.getGodsData();
            // White is used as the placeholder colour while the product image loads, and the image
            // is center-cropped.
            mDataTransfer.requestImage(holder.iv_title_image, shopingcartInfoBean.getProd_image(), R.color.white, ImageView.ScaleType.CENTER_CROP);
            holder.tv_goods_title.setText(shopingcartInfoBean.getProd_name());
            holder.rl_express.setVisibility(View.GONE);
            holder.rl_goods.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // getProd_type() is dereferenced without a null check, so it must be non-null.
                    // Type "1" opens the visa detail page with pack_id. Type "51" with class "29"
                    // opens the ticket page. Every other type opens the commodity page with
                    // traveler_status and item_id.
                    if (shopingcartInfoBean.getProd_type().equals("1")) {
                        intent.setClass(mActivity, NewestVisaDetailWebActivity.class);
                        intent.putExtra("pack_id", shopingcartInfoBean.getProd_id());
                    } else if (shopingcartInfoBean.getProd_type().equals("51") && shopingcartInfoBean.getProd_classid() != null && shopingcartInfoBean.getProd_classid().equals("29")) {
                        // createIntent replaces the intent built above instead of filling it in.
                        intent = TicketWebDetailActivity.createIntent(getActivity(), "", shopingcartInfoBean.getProd_id());
                    } else {
                        intent.setClass(getActivity(), SingleCommodityDetailsActivity.class);
                        intent.putExtra("traveler_status", shopingcartInfoBean.getProd_type());
                        intent.putExtra("item_id", shopingcartInfoBean.getProd_id());
                    }
                    startActivity(intent);
                }
            });

            // With no coupon chosen for the group, the "不使用优惠券" row appears only when couponMap
            // holds a non-empty list for this cart id. couponMap must be non-null here.
            if (coupon == null) {
                if (couponMap.get(shopingcartInfoBean.getShopingcartid()) != null && couponMap.get(shopingcartInfoBean.getShopingcartid()).size() != 0) {
                    holder.tv_coupon_title.setText("不使用优惠券");
                    holder.tv_lable.setVisibility(View.GONE);
                    holder.rl_coupon.setVisibility(View.VISIBLE);
                } else {
                    holder.rl_coupon.setVisibility(View.GONE);
                }

            } else {
                // With a chosen coupon, its name and the label are shown.
                holder.tv_coupon_title.setText(coupon.getCouponName());
                holder.tv_lable.setVisibility(View.VISIBLE);
                holder.rl_coupon.setVisibility(View.VISIBLE);
            }

            // In edit mode every item can be selected. Outside edit mode, status "2" disables the
            // checkbox and a null status leaves it enabled.
            if (isEdit) {
                holder.cb_select.setEnabled(true);

            } else {
                if (shopingcartInfoBean.getStatus() != null) {
                    if (shopingcartInfoBean.getStatus().equals("2")) {
                        holder.cb_select.setEnabled(false);
                    } else {
                        holder.cb_select.setEnabled(true);
                    }
                } else {
                    holder.cb_select.setEnabled(true);
                }
            }

            if (shopingcartInfoBean.isSelected()) {
                holder.cb_select.setChecked(true);
            } else {
                holder.cb_select.setChecked(false);
            }
            // selectCount moves by exactly one per toggle. Unchecking also clears selectedAll and
            // resets the select-all icon, but checking never sets selectedAll back. The outer
            // adapter is notified for the whole group so its totals and coupon row are rebound.
            holder.cb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (!isChecked) {
                        selectCount--;
                        selectedAll = false;
                        iv_select_all.setImageResource(R.drawable.cb_normal_unselected);
                    } else {
                        selectCount++;
                    }

                    // The selection flag is written into couponRelationShip, addressed by
                    // parenposition and the position captured at bind time, not into mValues. Both
                    // indexes must still point at the same product when the box is toggled.
                    if (couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData() != null) {
                        couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().setSelected(isChecked);
                    }
                    // The "去结算(n)" count is only refreshed outside edit mode, where the button
                    // settles the order.
                    if (!isEdit) {
                        tv_settle.setText("去结算(" + String.valueOf(selectCount) + ")");
                    }
                    adapter.notifyItemChanged(parenposition,10000);
                    settlePrice();

                }
            });


            holder.ll_visa_recommend.setVisibility(View.GONE);

            //门票提示
            if (shopingcartInfoBean.getProd_type().equals("51") && shopingcartInfoBean.getProd_classid() != null && shopingcartInfoBean.getProd_classid().equals("29")) {
                holder.tickets_dec_txt.setVisibility(View.VISIBLE);
            }else {
                holder.tickets_dec_txt.setVisibility(View.GONE);
            }


            //签证
            if (shopingcartInfoBean.getProd_type().equalsIgnoreCase("1")) {
                holder.ll_package_visa.setVisibility(View.VISIBLE);
                holder.lv_package.setVisibility(View.GONE);
                holder.fill_visa_listview.setVisibility(View.VISIBLE);
                //套餐方式
                holder.tv_package_type.setText(shopingcartInfoBean.getVisatypeinfo().get(0).getPackagename());

                //出行时间
                holder.tv_leave_time.setText(formformateDate(shopingcartInfoBean.getVisatypeinfo().get(0).getUsedate()));

                // This assigns the adapter's own visaNumberAdapter field, which hides the fragment
                // field of the same name. The fragment's field is not touched here. packageAdapter
                // further down has no such inner field, so it writes the fragment's field.
                visaNumberAdapter = new VisaNumberAdapter(shopingcartInfoBean.getVisatypeinfo(), parenposition, position);
                holder.fill_visa_listview.setAdapter(visaNumberAdapter);
                if (shopingcartInfoBean.getRecommendations() != null) {
                    final ShoppingCarREcommendBean recommendations = shopingcartInfoBean.getRecommendations();

                    // The insurance block is shown only when the insurance list is non-empty. That
                    // makes get(0) below valid.
                    if (recommendations.getIns_info() != null && recommendations.getIns_info().getInsurances() != null && recommendations.getIns_info().getInsurances().size() > 0) {
                        holder.ll_visa_recommend.setVisibility(View.VISIBLE);//含有推荐
                        holder.ll_insurance_recommend.setVisibility(View.VISIBLE);//保险推荐
                        holder.tv_recommend_title.setText("为您默认推荐签证相关产品");
                        // The photo and insurance boxes follow the same enabling rule as the
                        // item's own checkbox.
                        if (isEdit) {
                            holder.cb_select_photo.setEnabled(true);
                            holder.cb_select_insurance.setEnabled(true);
                        } else {
                            if (shopingcartInfoBean.getStatus() != null) {
                                if (shopingcartInfoBean.getStatus().equals("2")) {
                                    holder.cb_select_photo.setEnabled(false);
                                    holder.cb_select_insurance.setEnabled(false);
                                } else {
                                    holder.cb_select_photo.setEnabled(true);
                                    holder.cb_select_insurance.setEnabled(true);
                                }
                            } else {
                                holder.cb_select_photo.setEnabled(true);
                                holder.cb_select_insurance.setEnabled(true);
                            }
                        }

                        // A non-null selected_ins_id means an insurance is already selected. It is
                        // copied into current_id so that the loop below finds the matching entry
                        // for display.
                        if (recommendations.getIns_info().getSelected_ins_id() != null) { //api返回已经选中id
                            couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().getRecommendations().getIns_info().setCurrent_id(couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().getRecommendations().getIns_info().getSelected_ins_id());

                            for (int i = 0; i < recommendations.getIns_info().getInsurances().size(); i++) {
                                if (recommendations.getIns_info().getCurrent_id() != null && recommendations.getIns_info().getCurrent_id().equals(recommendations.getIns_info().getInsurances().get(i).getIns_id())) {
                                    holder.tv_insurance_name.setText(recommendations.getIns_info().getInsurances().get(i).getIns_name());
                                    holder.tv_insurance_price.setText("￥" + recommendations.getIns_info().getInsurances().get(i).getIns_price() + "/份");
                                    holder.tv_insurance_number.setText(recommendations.getIns_info().getSelected_ins_count());
                                    // This branch dereferences getPhotoinfo(), so photoinfo must
                                    // be non-null whenever an insurance is selected. When the
                                    // photo count is null, the insurance count falls back to the
                                    // visa count and is stored in the model.
                                    if (recommendations.getPhotoinfo().getSelected_photo_count() == null) {
                                        holder.tv_insurance_number.setText(String.valueOf(shopingcartInfoBean.getVisaCount()));
                                        couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().getRecommendations().getIns_info().setSelected_ins_count(String.valueOf(shopingcartInfoBean.getVisaCount()));
                                    } else {
                                        holder.tv_photo_number.setText(recommendations.getPhotoinfo().getSelected_photo_count());
                                    }

                                    holder.tv_more_insurance.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            showMoreDialog("保险选择", parenposition, position);
                                        }
                                    });
                                    // The checked state is set before the new listener is
                                    // attached, so this call does not run the listener created
                                    // below.
                                    holder.cb_select_insurance.setChecked(true);
                                    holder.cb_select_insurance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                        @Override
                                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                            if (isChecked) {
                                                // selectPosition == -1 means no insurance was chosen
                                                // before, so the first entry is taken and index 0 is
                                                // remembered. Otherwise the remembered index picks
                                                // the entry again.
                                                if (recommendations.getIns_info().getSelectPosition() == -1) {//尚未选过，取第一项
                                                    couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().getRecommendations().getIns_info().setSelected_ins_id(recommendations.getIns_info().getInsurances().get(0).getIns_id());
                                                    couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().getRecommendations().getIns_info().setSelectPosition(0);
                                                    couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().getRecommendations().getIns_info().setCurrent_id(recommendations.getIns_info().getInsurances().get(0).getIns_id());


                                                } else {
                                                    couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().getRecommendations().getIns_info().setSelected_ins_id(recommendations.getIns_info().getInsurances().get(recommendations.getIns_info().getSelectPosition()).getIns_id());

                                                }
                                            } else {
                                                // Unchecking clears only the selected id.
                                                // selectPosition stays set, so checking again
                                                // restores the insurance chosen last time.
                                                couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().getRecommendations().getIns_info().setSelected_ins_id(null);

                                            }
                                            // The price is recomputed at once so the total follows
                                            // the tap. The update is scheduled rather than sent,
                                            // and clearing the queue first keeps only the latest
                                            // change, one second after the last tap.
                                            settlePrice();
                                            handler.removeCallbacksAndMessages(null);
                                            handler.sendEmptyMessageDelayed(1, 1000);
                                            adapter.notifyItemChanged(parenposition,10000);
                                        }
                                    });

                                }
                            }

                        } else {//未选中
                            // With no selected insurance, the entry whose id equals current_id is
                            // shown. Without current_id, the first insurance is shown. The list
                            // was checked to be non-empty above.
                            if (recommendations.getIns_info().getCurrent_id() != null) {
                                for (int i = 0; i < recommendations.getIns_info().getInsurances().size(); i++) {
                                    if (recommendations.getIns_info().getCurrent_id().equals(recommendations.getIns_info().getInsurances().get(i).getIns_id())) {
                                        holder.tv_insurance_name.setText(recommendations.getIns_info().getInsurances().get(i).getIns_name());
                                        holder.tv_insurance_price.setText("￥" + recommendations.getIns_info().getInsurances().get(i).getIns_price() + "/份");
                                        holder.tv_insurance_number.setText(recommendations.getIns_info().getSelected_ins_count());

                                    }
                                }
                            } else {

                                holder.tv_insurance_name.setText(recommendations.getIns_info().getInsurances().get(0).getIns_name());
                                holder.tv_insurance_price.setText("￥" + recommendations.getIns_info().getInsurances().get(0).getIns_price() + "/份");
                                holder.tv_insurance_number.setText(recommendations.getIns_info().getSelected_ins_count());

                            }
                            // A missing count defaults to the visa count and is written back, so
                            // later binds and settlePrice see the same number. For example,
                            // visaCount 3 stores "3".
                            if (recommendations.getIns_info().getSelected_ins_count() == null) {
                                holder.tv_insurance_number.setText(String.valueOf(shopingcartInfoBean.getVisaCount()));
                                couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().getRecommendations().getIns_info().setSelected_ins_count(String.valueOf(shopingcartInfoBean.getVisaCount()));
                            } else {
                                holder.tv_insurance_number.setText(recommendations.getIns_info().getSelected_ins_count());
                            }

                            holder.tv_more_insurance.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showMoreDialog("保险选择", parenposition, position);
                                }
                            });

                            // The insurance box starts unchecked here, and checking it selects the
                            // remembered or the first insurance.
                            holder.cb_select_insurance.setChecked(false);
                            holder.cb_select_insurance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if (isChecked) {
                                        if (recommendations.getIns_info().getSelectPosition() == -1) {//尚未选过，取第一项
                                            couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().getRecommendations().getIns_info().setSelected_ins_id(recommendations.getIns_info().getInsurances().get(0).getIns_id());
                                            couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().getRecommendations().getIns_info().setSelectPosition(0);

                                        } else {
                                            couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().getRecommendations().getIns_info().setSelected_ins_id(recommendations.getIns_info().getInsurances().get(recommendations.getIns_info().getSelectPosition()).getIns_id());

                                        }
                                    } else {
                                        couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().getRecommendations().getIns_info().setSelected_ins_id(null);

                                    }
                                    settlePrice();
                                    handler.removeCallbacksAndMessages(null);
                                    handler.sendEmptyMessageDelayed(1, 1000);
                                    adapter.notifyItemChanged(parenposition,10000);
                                }
                            });
                        }

                    } else {
                        holder.ll_insurance_recommend.setVisibility(View.GONE);
                    }

                    // The photo block is shown only when the photo list is non-empty, so get(0) in
                    // the fallback branch is valid.
                    if (recommendations.getPhotoinfo() != null && recommendations.getPhotoinfo().getPhotolist() != null && recommendations.getPhotoinfo().getPhotolist().size() > 0) {
                        holder.ll_visa_recommend.setVisibility(View.VISIBLE);//含有推荐
                        holder.rl_photo_recommend.setVisibility(View.VISIBLE);
                        holder.tv_recommend_title.setText("为您默认推荐签证相关产品");
                        // A selected photo id shows the matching option with a checked box.
                        // Without a selected id, the first option is shown with the box unchecked.
                        if (recommendations.getPhotoinfo().getSelected_photo_id() != null) {
                            for (int i = 0; i < recommendations.getPhotoinfo().getPhotolist().size(); i++) {
                                if (recommendations.getPhotoinfo().getSelected_photo_id().equals(recommendations.getPhotoinfo().getPhotolist().get(i).getId())) {
                                    holder.tv_photo_title.setText(recommendations.getPhotoinfo().getPhotolist().get(i).getTitle());
                                    if (recommendations.getPhotoinfo().getSelected_photo_count() == null) {
                                        holder.tv_photo_number.setText(String.valueOf(shopingcartInfoBean.getVisaCount()));
                                        couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().getRecommendations().getPhotoinfo().setSelected_photo_count(String.valueOf(shopingcartInfoBean.getVisaCount()));
                                    } else {
                                        holder.tv_photo_number.setText(recommendations.getPhotoinfo().getSelected_photo_count());
                                    }

                                    holder.tv_photo_price.setText(recommendations.getPhotoinfo().getPhotolist().get(i).getPrice() + "/份");
                                    holder.tv_photo_tips.setText(recommendations.getPhotoinfo().getPhotolist().get(i).getSimpledesc());
                                    // The photo count is kept in the range 0..visaCount. Minus is
                                    // disabled at 0 and plus is disabled at visaCount. For
                                    // example, with visaCount 2, the count "2" disables plus and
                                    // "0" disables minus. The count text must parse as an int, or
                                    // parseInt throws.
                                    if (Integer.parseInt(holder.tv_photo_number.getText().toString()) == 0) {
                                        holder.iv_photo_reduce.setEnabled(false);
                                        holder.iv_photo_reduce.setImageResource(R.drawable.icon_shoppingcar_reduce_limit);
                                    } else {
                                        holder.iv_photo_reduce.setEnabled(true);
                                        holder.iv_photo_reduce.setImageResource(R.drawable.icon_shoppingcar_reduce);
                                    }

                                    if (Integer.parseInt(holder.tv_photo_number.getText().toString()) == shopingcartInfoBean.getVisaCount()) {
                                        holder.iv_photo_add.setEnabled(false);
                                        holder.iv_photo_add.setImageResource(R.drawable.icon_shoppingcar_add_limit);
                                    } else {
                                        holder.iv_photo_add.setEnabled(true);
                                        holder.iv_photo_add.setImageResource(R.drawable.icon_shoppingcar_add);
                                    }

                                    holder.iv_photo_add.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The new count is derived from the number shown in
                                            // the TextView, not from the model, so that number
                                            // must match the model at the time of the click.
                                            couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().getRecommendations().getPhotoinfo().setSelected_photo_count(addOne(holder.tv_photo_number.getText().toString()));
                                            settlePrice();
                                            handler.removeCallbacksAndMessages(null);
                                            handler.sendEmptyMessageDelayed(1, 1000);
                                            adapter.notifyItemChanged(parenposition,5000);

                                        }
                                    });

                                    holder.iv_photo_reduce.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().getRecommendations().getPhotoinfo().setSelected_photo_count(reduceOne(holder.tv_photo_number.getText().toString()));
                                            settlePrice();
                                            handler.removeCallbacksAndMessages(null);
                                            handler.sendEmptyMessageDelayed(1, 1000);
                                            adapter.notifyItemChanged(parenposition,5000);
                                        }
                                    });
                                    // "More" is offered only when there is more than one photo
                                    // option to switch to.
                                    if (recommendations.getPhotoinfo().getPhotolist().size() > 1) {
                                        holder.tv_more.setVisibility(View.VISIBLE);
                                        holder.tv_more.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                showMoreRecommendDialog("更多推荐商品", parenposition, position);
                                            }
                                        });
                                    } else {
                                        holder.tv_more.setVisibility(View.GONE);
                                    }
                                    holder.cb_select_photo.setChecked(true);
                                    holder.tv_photo_title_price.setText(recommendations.getPhotoinfo().getPhotolist().get(i).getTitle_boss());
                                    holder.cb_select_photo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                        @Override
                                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                            if (isChecked) {
                                                // -1 means no photo was chosen before, so the first
                                                // option is taken and index 0 is remembered.
                                                if (recommendations.getPhotoinfo().getSelectPosition() == -1) {//尚未选过，取第一项
                                                    couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().getRecommendations().getPhotoinfo().setSelected_photo_id(recommendations.getPhotoinfo().getPhotolist().get(0).getId());
                                                    couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().getRecommendations().getPhotoinfo().setSelectPosition(0);

                                                } else {
                                                    couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().getRecommendations().getPhotoinfo().setSelected_photo_id(recommendations.getPhotoinfo().getPhotolist().get(recommendations.getPhotoinfo().getSelectPosition()).getId());

                                                }
                                            } else {
                                                // Clearing the id keeps selectPosition, so checking
                                                // again restores the previous choice.
                                                couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().getRecommendations().getPhotoinfo().setSelected_photo_id(null);
                                            }
                                            // Photo selection is not followed by a delayed update,
                                            // unlike the count buttons and the insurance box.
                                            settlePrice();
                                            adapter.notifyItemChanged(parenposition,10000);
                                        }
                                    });

                                }
                            }
                        } else {
                            // With no selected photo, the first option is displayed and its count
                            // defaults to the visa count.
                            holder.tv_photo_title.setText(recommendations.getPhotoinfo().getPhotolist().get(0).getTitle());
                            if (recommendations.getPhotoinfo().getSelected_photo_count() == null) {
                                holder.tv_photo_number.setText(String.valueOf(shopingcartInfoBean.getVisaCount()));
                                couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().getRecommendations().getPhotoinfo().setSelected_photo_count(String.valueOf(shopingcartInfoBean.getVisaCount()));
                            } else {
                                holder.tv_photo_number.setText(recommendations.getPhotoinfo().getSelected_photo_count());
                            }
                            holder.tv_photo_price.setText(recommendations.getPhotoinfo().getPhotolist().get(0).getPrice() + "/份");
                            holder.tv_photo_tips.setText(recommendations.getPhotoinfo().getPhotolist().get(0).getSimpledesc());
                            if (Integer.parseInt(holder.tv_photo_number.getText().toString()) == 0) {
                                holder.iv_photo_reduce.setEnabled(false);
                                holder.iv_photo_reduce.setImageResource(R.drawable.icon_shoppingcar_reduce_limit);
                            } else {
                                holder.iv_photo_reduce.setEnabled(true);
                                holder.iv_photo_reduce.setImageResource(R.drawable.icon_shoppingcar_reduce);
                            }

                            if (Integer.parseInt(holder.tv_photo_number.getText().toString()) == shopingcartInfoBean.getVisaCount()) {
                                holder.iv_photo_add.setEnabled(false);
                                holder.iv_photo_add.setImageResource(R.drawable.icon_shoppingcar_add_limit);
                            } else {
                                holder.iv_photo_add.setEnabled(true);
                                holder.iv_photo_add.setImageResource(R.drawable.icon_shoppingcar_add);
                            }
                            holder.iv_photo_add.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().getRecommendations().getPhotoinfo().setSelected_photo_count(addOne(holder.tv_photo_number.getText().toString()));
                                    settlePrice();
                                    handler.removeCallbacksAndMessages(null);
                                    handler.sendEmptyMessageDelayed(1, 1000);
                                    adapter.notifyItemChanged(parenposition,5000);
                                }
                            });

                            holder.iv_photo_reduce.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().getRecommendations().getPhotoinfo().setSelected_photo_count(reduceOne(holder.tv_photo_number.getText().toString()));
                                    settlePrice();
                                    handler.removeCallbacksAndMessages(null);
                                    handler.sendEmptyMessageDelayed(1, 1000);
                                    adapter.notifyItemChanged(parenposition,5000);
                                }
                            });

                            if (recommendations.getPhotoinfo().getPhotolist().size() > 1) {
                                holder.tv_more.setVisibility(View.VISIBLE);
                                holder.tv_more.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showMoreRecommendDialog("更多推荐商品", parenposition, position);

                                    }
                                });
                            } else {
                                holder.tv_more.setVisibility(View.GONE);
                            }

                            // The photo box starts unchecked here, and checking it selects the
                            // remembered or the first option.
                            holder.cb_select_photo.setChecked(false);

                            holder.cb_select_photo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if (isChecked) {
                                        if (recommendations.getPhotoinfo().getSelectPosition() == -1) {//尚未选过，取第一项
                                            couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().getRecommendations().getPhotoinfo().setSelected_photo_id(recommendations.getPhotoinfo().getPhotolist().get(0).getId());
                                            couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().getRecommendations().getPhotoinfo().setSelectPosition(0);
                                        } else {
                                            couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().getRecommendations().getPhotoinfo().setSelected_photo_id(recommendations.getPhotoinfo().getPhotolist().get(recommendations.getPhotoinfo().getSelectPosition()).getId());
                                        }
                                    } else {
                                        couponRelationShip.getList().get(parenposition).getProdlist().get(position).getGodsData().getRecommendations().getPhotoinfo().setSelected_photo_id(null);
                                    }
                                    settlePrice();
                                    adapter.notifyItemChanged(parenposition,10000);
                                }
                            });

                            holder.tv_photo_title_price.setText(recommendations.getPhotoinfo().getPhotolist().get(0).getTitle_boss());
                        }

                    } else {
                        holder.rl_photo_recommend.setVisibility(View.GONE);
                    }
                } else {
                    holder.ll_visa_recommend.setVisibility(View.GONE);
                }
                // Visa items never show the pickup and return address block.
                holder.ll_wifi_address.setVisibility(View.GONE);
            } else {
                holder.ll_package_visa.setVisibility(View.GONE);
                holder.lv_package.setVisibility(View.VISIBLE);
                holder.fill_visa_listview.setVisibility(View.GONE);
                // Non-visa items show their SKU list instead of the visa fields and never show
                // visa recommendations.
                holder.ll_visa_recommend.setVisibility(View.GONE);
                packageAdapter = new PackageAdapter(shopingcartInfoBean.getSkuinfo(), parenposition, position, shopingcartInfoBean);
                holder.lv_package.setAdapter(packageAdapter);

                //取还地址
                if (shopingcartInfoBean.getProd_type().equalsIgnoreCase("51") && shopingcartInfoBean.getProd_classid().equalsIgnoreCase("27") && shopingcartInfoBean.getProd_partitionid().equalsIgnoreCase("9")) {
                    holder.ll_wifi_address.setVisibility(View.VISIBLE);
                    holder.tv_wifi_get_address.setText(shopingcartInfoBean.getSkuinfo().get(0).getTakeup_address());
                    holder.tv_wifi_return_address.setText(shopingcartInfoBean.getSkuinfo().get(0).getSendback_address());
                    // The expanded state is kept on the product model, so it survives rebinding
                    // and recycling.
                    if (mValues.get(position).getGodsData().isShowAddress) {
                        holder.tv_show_address.setText("收起");
                        holder.ll_address.setVisibility(View.VISIBLE);
                        holder.iv_show_address.setImageResource(R.drawable.icon_purple_corner_up);
                    } else {
                        holder.ll_address.setVisibility(View.GONE);
                        holder.tv_show_address.setText("展开");
                        holder.iv_show_address.setImageResource(R.drawable.icon_purple_corner_down);
                    }
                    holder.tv_show_address.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only this inner adapter is notified, because expanding the address
                            // does not affect the group totals.
                            mValues.get(position).getGodsData().isShowAddress = !mValues.get(position).getGodsData().isShowAddress;
                            notifyItemChanged(position,10000);
                        }
                    });
                } else {
                    holder.ll_wifi_address.setVisibility(View.GONE);
                }

            }

            //失效
            if (shopingcartInfoBean.getStatus().equalsIgnoreCase("2")) {
                // Status "2" shows the ll_lose_efficacy overlay. getStatus() is dereferenced here,
                // so status must be non-null. The same status disables selection outside edit
                // mode.
                holder.ll_lose_efficacy.setVisibility(View.VISIBLE);
            } else {
                holder.ll_lose_efficacy.setVisibility(View.GONE);
            }

            //更改优惠券

            holder.tv_coupon_change.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current coupon id is passed so the dialog can mark it, or null when the
                    // group has no coupon.
                    showMoreCouponDialog("优惠券", parenposition, position, coupon == null ? null : coupon.getCouponID());
                }
            });

        }

    }


}
