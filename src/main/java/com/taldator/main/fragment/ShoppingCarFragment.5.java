package com.taldator.main.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.response.shoppingcar.ShoppingCarCouponResponseVo;
import com.taldator.net.response.shoppingcar.ShoppingCarRelationshipResponseVo;
import com.taldator.utils.Dialog_U;
import com.taldator.views.CompanyListView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Cart screen where products are grouped by the coupon applied to them, with the no-coupon group
 * kept last.
 */
public class ShoppingCarFragment extends Fragment implements ResponseListener, View.OnClickListener {

    /**
     * Coupon options last offered per product, keyed by shopping cart id.
     */
    private HashMap<String, List<ShoppingCarCouponResponseVo.DataBean.ListBean>> couponMap;

    /**
     * Multiplies exactly with BigDecimal and rounds to two decimals before converting to float,
     * e.g. "19.99" × "3" = 59.97. Non-numeric text throws NumberFormatException.
     */
    private float multiplay(String s1, String s2) {
        BigDecimal df1 = new BigDecimal(s1);
        BigDecimal df2 = new BigDecimal(s2);
        DecimalFormat format = new DecimalFormat("0.00");
        return Float.parseFloat(format.format(df1.multiply(df2)));
    }

    /**
     * Three-factor form of the exact multiply, e.g. "2.5" × "2" × "1.1" = 5.50, giving 5.5.
     */
    private float multiplay(String s1, String s2, String s3) {
        BigDecimal df1 = new BigDecimal(s1);
        BigDecimal df2 = new BigDecimal(s2);
        BigDecimal df3 = new BigDecimal(s3);
        DecimalFormat format = new DecimalFormat("0.00");
        return Float.parseFloat(format.format(df1.multiply(df2).multiply(df3)));
    }

    /**
     * Exact sum rounded to two decimals, e.g. "0.1" + "0.2" = 0.30 rather than a binary float sum.
     */
    private float add(String s1, String s2) {
        BigDecimal df1 = new BigDecimal(s1);
        BigDecimal df2 = new BigDecimal(s2);
        DecimalFormat format = new DecimalFormat("0.00");
        return Float.parseFloat(format.format(df1.add(df2)));
    }

    /**
     * Exact difference s1 − s2 rounded to two decimals; the result may be negative.
     */
    private float reduce(String s1, String s2) {
        BigDecimal df1 = new BigDecimal(s1);
        BigDecimal df2 = new BigDecimal(s2);
        DecimalFormat format = new DecimalFormat("0.00");
        return Float.parseFloat(format.format(df1.subtract(df2)));
    }

    /**
     * Reformats a timestamp given in the first pattern into a date-only "yyyy-MM-dd" string.
     */
    private String formformateDate(String data) {
        String date = Date_U.getStringData(data, "yyyy/MM/dd HH:mm:SS", "yyyy-MM-dd");
        return date;
    }

    /**
     * The text must be an integer or NumberFormatException is thrown, e.g. "3" gives "4".
     */
    private String addOne(String str) {
        return String.valueOf(Integer.parseInt(str) + 1);
    }


    /**
     * No floor is applied here: "0" gives "-1".
     */
    private String reduceOne(String str) {
        return String.valueOf(Integer.parseInt(str) - 1);
    }

    /**
     * Lets the user swap the insurance of the product at position inside coupon group
     * couponPositon.
     */
    private void showMoreDialog(String title, final int couponPositon, final int position) {
        View layout = View.inflate(getActivity(), R.layout.shoppingcar_more_insurance_dialog, null);
        TextView tv_title = (TextView) layout.findViewById(R.id.title);
        CompanyListView lv_sku = (CompanyListView) layout.findViewById(R.id.lv_sku);
        TextView sure = (TextView) layout.findViewById(R.id.sure_text);
        TextView cancel_text = (TextView) layout.findViewById(R.id.cancel_text);

        tv_title.setText(title);

        // With no selected insurance id, the first insurance is preselected, so the insurance list
        // must not be empty.
        String selectId = TextUtils.isEmpty(couponRelationShip.getList().get(couponPositon).getProdlist().get(position).getGodsData().getRecommendations().getIns_info().getSelected_ins_id()) ? couponRelationShip.getList().get(couponPositon).getProdlist().get(position).getGodsData().getRecommendations().getIns_info()
                .getInsurances().get(0).getIns_id() : couponRelationShip.getList().get(couponPositon).getProdlist().get(position).getGodsData().getRecommendations().getIns_info().getSelected_ins_id();
        final MoreInsuranceAdapter moreInsuranceAdapter = new MoreInsuranceAdapter(couponRelationShip.getList().get(couponPositon).getProdlist().get(position).getGodsData().getRecommendations().getIns_info().getInsurances(), selectId, position);
        lv_sku.setAdapter(moreInsuranceAdapter);
        final Dialog dialog = Dialog_U.itofferDialog(getActivity(), layout);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // -1 means no row was picked; the cart is then left as it was.
                if (moreInsuranceAdapter.getPosition() != -1) {
                    couponRelationShip.getList().get(couponPositon).getProdlist().get(position).getGodsData().getRecommendations().getIns_info().setSelectPosition(moreInsuranceAdapter.getPosition());
                    couponRelationShip.getList().get(couponPositon).getProdlist().get(position).getGodsData().getRecommendations().getIns_info().setSelected_ins_id(moreInsuranceAdapter.getList().get(moreInsuranceAdapter.getPosition()).getIns_id());
                    couponRelationShip.getList().get(couponPositon).getProdlist().get(position).getGodsData().getRecommendations().getIns_info().setCurrent_id(moreInsuranceAdapter.getList().get(moreInsuranceAdapter.getPosition()).getIns_id());
                    settlePrice();
                    // Cancels any pending message before posting a new one, so several quick picks
                    // lead to a single UpdateShoppingCarProduct call, one second after the last
                    // pick.
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(1, 1000);
                    // The 10000 payload asks for a partial rebind of the coupon group row instead
                    // of a full one.
                    adapter.notifyItemChanged(couponPositon, 10000);
                }
            }
        });

        cancel_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }

    /**
     * Lets the user swap the recommended photo of the product at position inside coupon group
     * couponPosition; unlike insurance, no default selection is filled in.
     */
    private void showMoreRecommendDialog(String title, final int couponPosition, final int position) {
        View layout = View.inflate(getActivity(), R.layout.shoppingcar_more_insurance_dialog, null);
        TextView tv_title = (TextView) layout.findViewById(R.id.title);
        CompanyListView lv_sku = (CompanyListView) layout.findViewById(R.id.lv_sku);
        TextView sure = (TextView) layout.findViewById(R.id.sure_text);
        TextView cancel_text = (TextView) layout.findViewById(R.id.cancel_text);

        tv_title.setText(title);


        final MoreRecommendAdapter moreRecommendAdapter = new MoreRecommendAdapter(couponRelationShip.getList()
                .get(couponPosition).getProdlist()
                .get(position).getGodsData()
                .getRecommendations()
                .getPhotoinfo()
                .getPhotolist(), couponRelationShip.getList()
                .get(couponPosition).getProdlist()
                .get(position).getGodsData()
                .getRecommendations()
                .getPhotoinfo()
                .getSelected_photo_id(), position);

        lv_sku.setAdapter(moreRecommendAdapter);
        final Dialog dialog = Dialog_U.itofferDialog(getActivity(), layout);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // -1 means no photo row was picked; nothing changes.
                if (moreRecommendAdapter.getPosotion() != -1) {
                    couponRelationShip.getList()
                            .get(couponPosition).getProdlist()
                            .get(position).getGodsData()
                            .getRecommendations()
                            .getPhotoinfo().setSelectPosition(moreRecommendAdapter.getPosotion());
                    couponRelationShip.getList()
                            .get(couponPosition).getProdlist()
                            .get(position).getGodsData()
                            .getRecommendations()
                            .getPhotoinfo().setSelected_photo_id(moreRecommendAdapter.getList().get(moreRecommendAdapter.getPosotion()).getId());

                    settlePrice();
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(1, 1000);
                    adapter.notifyItemChanged(couponPosition, 10000);
                }
            }
        });

        cancel_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }


    /**
     * Lets the user move a product to another coupon group or to the no-coupon group; with no
     * eligible coupon only a toast is shown.
     */
    private void showMoreCouponDialog(String title, final int position, final int secondPositon, String couponId) {
        View layout = View.inflate(getActivity(), R.layout.shoppingcar_more_insurance_dialog, null);
        TextView tv_title = (TextView) layout.findViewById(R.id.title);
        CompanyListView lv_sku = (CompanyListView) layout.findViewById(R.id.lv_sku);
        TextView sure = (TextView) layout.findViewById(R.id.sure_text);
        TextView cancel_text = (TextView) layout.findViewById(R.id.cancel_text);

        tv_title.setText(title);
        // Only coupons that match the product's type and country are offered.
        List<ShoppingCarCouponResponseVo.DataBean.ListBean> myCouponList = getMyCouponList(couponData.getList(), couponRelationShip.getList().get(position).getProdlist().get(secondPositon).getGodsData().getProd_type(), couponRelationShip.getList().get(position).getProdlist().get(secondPositon).getGodsData().getProd_countryid());
        // The map keeps a reference to this list, so the "-1" entry added below also shows up
        // under this cart id.
        couponMap.put(couponRelationShip.getList().get(position).getProdlist().get(secondPositon).getGodsData().getShopingcartid(), myCouponList);//先赋值再修改
        if(myCouponList != null && myCouponList.size() != 0){
            // Appends the "-1" no-coupon option only when it is not already last, so reopening the
            // dialog does not duplicate it.
            if (!myCouponList.get(myCouponList.size() - 1).getCouponID().equals("-1")) {
                ShoppingCarCouponResponseVo.DataBean.ListBean couponBean = new ShoppingCarCouponResponseVo.DataBean.ListBean();
                couponBean.setCouponID("-1");
                couponBean.setCouponName("不使用优惠券");
                myCouponList.add(couponBean);
            }
            final MoreCouponAdapter moreRecommendAdapter = new MoreCouponAdapter(myCouponList, position, secondPositon, couponId);
            lv_sku.setAdapter(moreRecommendAdapter);
            final Dialog dialog = Dialog_U.itofferDialog(getActivity(), layout);
            final List<ShoppingCarCouponResponseVo.DataBean.ListBean> finalMyCouponList = myCouponList;
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (moreRecommendAdapter.selectposition != -1) {
                        ShoppingCarCouponResponseVo.DataBean.ListBean list = finalMyCouponList.get(moreRecommendAdapter.selectposition);
                        boolean isAdd = false;
                        // The last group is skipped because it is meant to be the no-coupon group,
                        // so only coupon groups are matched here.
                        for (int i = 0; i < couponRelationShip.getList().size() - 1; i++) {//因为最后一个优惠券是不使用优惠券
                            if (couponRelationShip.getList().get(i).getCouponid().equals(list.getCouponID())) {//有相同优惠券取出相应集合增加选中产品
                                // A group with the same coupon id already exists, so the product
                                // moves into it and leaves its source group.
                                couponRelationShip.getList().get(i).getProdlist().add(couponRelationShip.getList().get(position).getProdlist().get(secondPositon));
                                couponRelationShip.getList().get(position).getProdlist().remove(secondPositon);
                                isAdd = true;
                            }
                        }
                        if (!isAdd) {//无相同优惠券创建一条ShoppingCarRelationshipResponseVo
                            ShoppingCarRelationshipResponseVo.DataBean.ListBean.ProdlistBean prodlistBean = couponRelationShip.getList().get(position).getProdlist().get(secondPositon);
                            couponRelationShip.getList().get(position).getProdlist().remove(secondPositon);

                            ShoppingCarRelationshipResponseVo.DataBean.ListBean listBean = new ShoppingCarRelationshipResponseVo.DataBean.ListBean();
                            listBean.setCouponData(list);
                            listBean.setCouponid(list.getCouponID());
                            ArrayList<ShoppingCarRelationshipResponseVo.DataBean.ListBean.ProdlistBean> arrayList = new ArrayList<>();
                            arrayList.add(prodlistBean);
                            listBean.setProdlist(arrayList);
                            // Null coupon data on the last group means a no-coupon group is
                            // already there; picking "-1" adds the product to it, and listBean is
                            // dropped.
                            if (couponRelationShip.getList().get(couponRelationShip.getList().size() - 1).getCouponData() == null) {//原来没有优惠券且不使用优惠券
                                if (list.getCouponID().equals("-1")) {
                                    listBean.setCouponData(null);
                                    listBean.setCouponid("-1");
                                    couponRelationShip.getList().get(couponRelationShip.getList().size() - 1).getProdlist().add(prodlistBean);
                                } else {//原来没有优惠券且使用优惠券,插到最后一条不使用优惠券之前
                                    // The new coupon group goes in before the no-coupon group so
                                    // that group stays last.
                                    ShoppingCarRelationshipResponseVo.DataBean.ListBean noCouponListBean = couponRelationShip.getList().get(couponRelationShip.getList().size() - 1);
                                    couponRelationShip.getList().remove(couponRelationShip.getList().size() - 1);
                                    couponRelationShip.getList().add(listBean);
                                    couponRelationShip.getList().add(noCouponListBean);
                                }
                            } else {//有优惠券来回切换
                                // With no no-coupon group yet, picking "-1" creates one at the
                                // end.
                                if (list.getCouponID().equals("-1")) {//将产品换成不使用优惠券
                                    listBean.setCouponData(null);
                                    listBean.setCouponid("-1");//最后一个优惠券为“-1”，不使用优惠券
                                    ShoppingCarRelationshipResponseVo.DataBean.ListBean noCouponListBean = new ShoppingCarRelationshipResponseVo.DataBean.ListBean();
                                    noCouponListBean.setCouponid("-1");
                                    ArrayList<ShoppingCarRelationshipResponseVo.DataBean.ListBean.ProdlistBean> arrayList2 = new ArrayList<>();
                                    arrayList2.add(prodlistBean);
                                    noCouponListBean.setProdlist(arrayList2);
                                    couponRelationShip.getList().add(noCouponListBean);
                                } else {
                                    couponRelationShip.getList().add(listBean);
                                }
                            }

                        }
                        // A coupon group left with no products is removed.
                        if (couponRelationShip.getList().get(position).getProdlist().size() <= 0) {//优惠券下没有产品则删除该优惠券
                            couponRelationShip.getList().remove(position);
                        }
                        settlePrice();
                        // Groups may have been added, moved or removed, so the whole list is
                        // rebound.
                        adapter.notifyDataSetChanged();
                        UpdateShoppingCouponRelationshipList();
                    }


                }
            });

            cancel_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }else Toast_U.showToast(mActivity,"没有可用优惠券");


    }


    private Activity mActivity;
    private ShoppingCarWithCouponAdapter adapter;

    ShoppingCarCouponResponseVo.DataBean couponData;
    ShoppingCarRelationshipResponseVo.DataBean couponRelationShip;

    // Message 1 pushes the changed cart products after the selection delay
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                UpdateShoppingCarProduct();
            }
        }
    };

}
