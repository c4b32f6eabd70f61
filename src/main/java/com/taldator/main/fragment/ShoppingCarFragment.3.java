package com.taldator.main.fragment;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.response.shoppingcar.DeleteShoppingCarResponseData;
import com.taldator.net.response.shoppingcar.DeleteShoppingCarResponseVo;
import com.taldator.net.response.shoppingcar.ShoppingCarCouponResponseVo;
import com.taldator.net.response.shoppingcar.ShoppingCarRelationshipResponseVo;
import com.taldator.net.response.shoppingcar.ShoppingCarResponseVo;
import com.taldator.net.response.shoppingcar.UpdateCouponRelationshipResponseData;
import com.taldator.net.response.shoppingcar.UpdateCouponRelationshipResponseVo;
import com.taldator.net.response.shoppingcar.UpdateShoppingCarGoodsResponseVo;
import java.util.ArrayList;
import java.util.List;

public class ShoppingCarFragment extends Fragment implements ResponseListener, View.OnClickListener {
	private ShoppingCarWithCouponAdapter adapter;
	ShoppingCarResponseVo.DataBean shoppingCarData;
	ShoppingCarCouponResponseVo.DataBean couponData;
	ShoppingCarRelationshipResponseVo.DataBean couponRelationShip;
	private LinearLayout ll_no_goods;
	private LinearLayout ll_price;
	private LinearLayout ll_select_all;
	private RecyclerView rc_goods;
	private RelativeLayout rl_bottom;
	private TextView text_order_top_right;
	private TextView tv_settle;
	private boolean isEdit = false;
	private int requestNum = 0;
	private boolean isFetchingData = false;

	@Override
	public void onResponse(ResponseVo response) {
		((BaseFragmentActivity)getActivity()).dismissDialog();
		// Only code 100000 takes the success path. Any other code still counts the three loading
		// responses, so the join at three answers is reached even when one of them fails.
		switch (response.getCode()){
			case 100000:
				if (response instanceof ShoppingCarResponseVo) {
					isFetchingData = false;
					requestNum ++;
					ShoppingCarResponseVo shoppingCarResponseVo = (ShoppingCarResponseVo) response;
					shoppingCarData = shoppingCarResponseVo.getData();
					// The count arrives as a string. A null count or a value of 0 or less shows
					// the empty-cart layout instead of the list.
					if(shoppingCarData.getShopingcart_count()!=null&&Integer.parseInt(shoppingCarData.getShopingcart_count())>0) {
						tv_settle.setEnabled(true);
						ll_select_all.setEnabled(true);
						text_order_top_right.setEnabled(true);
						text_order_top_right.setVisibility(View.VISIBLE);
						ll_no_goods.setVisibility(View.GONE);
						rl_bottom.setVisibility(View.VISIBLE);
						for(int n=0;n<shoppingCarData.getShopingcart_info().size();n++){
							// For limited-time offer items, a packet matches when its id equals
							// the package id of the first visa type only. A matching packet marks
							// the item as in the activity.
							if(shoppingCarData.getShopingcart_info().get(n).getActivityinfo()!=null&&shoppingCarData.getShopingcart_info().get(n).getActivityinfo().getIsLimitTimeOfferProduct().equals("1")){
								for(int m=0;m<shoppingCarData.getShopingcart_info().get(n).getActivityinfo().getActivityPacket().size();m++){
									if(shoppingCarData.getShopingcart_info().get(n).getActivityinfo().getActivityPacket().get(m).getPacketID().equals(shoppingCarData.getShopingcart_info().get(n).getVisatypeinfo().get(0).getPackageid())){
										shoppingCarData.getShopingcart_info().get(n).getActivityinfo().setIsInActivity("1");
										for (int i=0;i<shoppingCarData.getShopingcart_info().get(n).getVisatypeinfo().size();i++){
											for(int j=0;j<shoppingCarData.getShopingcart_info().get(n).getActivityinfo().getActivityPacket().get(m).getCrowdList().size();j++){
												// Each visa type whose package type equals a crowd
												// type takes that crowd's app activity price as its
												// limit price. If several packets or crowds match,
												// the last match wins.
												if(shoppingCarData.getShopingcart_info().get(n).getVisatypeinfo().get(i).getPackagetypeid().equals(
														shoppingCarData.getShopingcart_info().get(n).getActivityinfo().getActivityPacket().get(m).getCrowdList().get(j).getCrowdType())) {
													shoppingCarData.getShopingcart_info().get(n).getVisatypeinfo().get(i).setLimitprice(shoppingCarData.getShopingcart_info().get(n).getActivityinfo().getActivityPacket().get(m).getCrowdList().get(j).getAppActivityPrice());
												}
											}
										}
									}
								}
							}
						}
					}else {
						text_order_top_right.setVisibility(View.GONE);
						ll_no_goods.setVisibility(View.VISIBLE);
						rl_bottom.setVisibility(View.GONE);
					}

				} else if (response instanceof ShoppingCarCouponResponseVo) {
					isFetchingData = false;
					requestNum ++;
					ShoppingCarCouponResponseVo couponResponseVo = (ShoppingCarCouponResponseVo) response;
					couponData = couponResponseVo.getData();
					// This gives each coupon a ranking weight. Whole-range coupons get 1. Country
					// coupons get 5, or 15 when applicable, or 8 when not applicable. Product
					// coupons get 20 when applicable and 2 when not. Any other status gets 0.
					int weight;
					for (int i = 0; i < couponData.getList().size(); i++) {
						weight = 0;
						if ("0".equals(couponData.getList().get(i).getConditionLimitStatus())) {//全品
							++weight;
						} else if ("1".equals(couponData.getList().get(i).getConditionLimitStatus())) {//按国家分类
							weight += 5;
							String countryLimitStatus = couponData.getList().get(i).getCountryLimitStatus();
							if ("0".equals(countryLimitStatus)) {//所有国家

							} else if ("1".equals(countryLimitStatus)) {//适用

								weight += 10;
							} else if ("2".equals(countryLimitStatus)) {//不适用

								weight += 3;
							}
						} else if ("2".equals(couponData.getList().get(i).getConditionLimitStatus())) {//按产品分类
							String productLimitStatus = couponData.getList().get(i).getProductLimitStatus();
							if ("1".equals(productLimitStatus)) {//适用

								weight += 20;
							} else if ("2".equals(productLimitStatus)) {//不适用

								weight += 2;
							}
						}
						couponData.getList().get(i).setWeight(weight);
					}
				} else if (response instanceof ShoppingCarRelationshipResponseVo) {
					isFetchingData = false;
					requestNum ++;
					ShoppingCarRelationshipResponseVo relationshipResponseVo = (ShoppingCarRelationshipResponseVo) response;
					if (couponRelationShip == null) {
						couponRelationShip = new ShoppingCarRelationshipResponseVo.DataBean();
					}
					couponRelationShip = relationshipResponseVo.getData();
				} else if (response instanceof UpdateCouponRelationshipResponseVo) {
					UpdateCouponRelationshipResponseVo relationshipResponseVo = (UpdateCouponRelationshipResponseVo) response;
					UpdateCouponRelationshipResponseData data = relationshipResponseVo.getData();
					if (data != null && data.getIsok() != null && data.getIsok().equals("1")) {
					}
				} else if (response instanceof UpdateShoppingCarGoodsResponseVo) {
					UpdateShoppingCarGoodsResponseVo updateGoodsVo = (UpdateShoppingCarGoodsResponseVo) response;
					updateGoodsVo.getData();
				} else if (response instanceof DeleteShoppingCarResponseVo) {
					DeleteShoppingCarResponseVo deleteResponseVo = (DeleteShoppingCarResponseVo) response;
					DeleteShoppingCarResponseData data = deleteResponseVo.getData();
					// After a successful delete, the cart is reloaded and edit mode is left. The
					// header text, settle button and price row return to their non-edit state.
					if (data != null && data.getIsok() != null && data.getIsok().equals("1")) {
						UpdateShoppingCouponRelationshipList();
						initData();
						isEdit = false;
						text_order_top_right.setText("\u7f16\u8f91");
						tv_settle.setText("\u53bb\u7ed3\u7b97");
						tv_settle.setBackgroundColor(Color.parseColor("#7744cc"));
						ll_price.setVisibility(View.VISIBLE);
						Toast_U.showToast(getActivity(), "\u5220\u9664\u6210\u529f\uff01");
					} else {
						Toast_U.showToast(getActivity(), "\u5220\u9664\u5931\u8d25\uff01");
					}
				}
				break;
			default:
				if (response instanceof ShoppingCarResponseVo) {
					requestNum ++;
				} else if (response instanceof ShoppingCarCouponResponseVo) {
					requestNum ++;
				} else if (response instanceof ShoppingCarRelationshipResponseVo) {
					requestNum ++;
				}
				break;
		}
		// cart, coupon and relationship requests have all answered
		if(requestNum==3){
			rc_goods.setVisibility(View.VISIBLE);
			if (shoppingCarData != null) {

				if (couponRelationShip != null) {
					// This drops groups whose product list is null or empty. Stepping i back keeps
					// the element that shifts into the removed slot from being skipped.
					for (int i = 0; i < couponRelationShip.getList().size(); i++) {
						if (couponRelationShip.getList().get(i).getProdlist() == null ||
								couponRelationShip.getList().get(i).getProdlist().size() < 1) {
							couponRelationShip.getList().remove(i);
							--i;
						}
					}
				}
				// A failed coupon request leaves couponData null. An empty list lets matching and
				// pricing run without coupons.
				if (couponData == null) {
					couponData = new ShoppingCarCouponResponseVo.DataBean();
					List<ShoppingCarCouponResponseVo.DataBean.ListBean> listBeans = new ArrayList<>();
					couponData.setList(listBeans);
				}
				matchCoupon();
				settlePrice();
				adapter = new ShoppingCarWithCouponAdapter(couponRelationShip.getList());
				LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
				rc_goods.setLayoutManager(linearLayoutManager);
				rc_goods.setAdapter(adapter);
				// The counter is reset only after the list is built, so the next three loading
				// answers trigger a fresh rebuild.
				requestNum = 0;
			}
		}
	}

	/**
	 * Only the three loading requests count toward requestNum here. Errors from update or delete
	 * requests do not affect the join.
	 */
	@Override
	public void onErrorResponse(VolleyError error,ResponseVo response) {
		((BaseFragmentActivity)getActivity()).dismissDialog();
		if (response instanceof ShoppingCarResponseVo) {
			isFetchingData = false;
			requestNum ++;
		} else if (response instanceof ShoppingCarCouponResponseVo) {
			isFetchingData = false;
			requestNum ++;
		} else if (response instanceof ShoppingCarRelationshipResponseVo) {
			isFetchingData = false;
			requestNum ++;
		}
	}

}
