package com.taldator.main.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.db.util.Log;
import com.taldator.net.request.shoppingcar.UpdateShoppingCarGoodsRequestVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.response.shoppingcar.ShoppingCarREcommendBean;
import com.taldator.net.response.shoppingcar.ShoppingCarRelationshipResponseVo;
import com.taldator.net.response.shoppingcar.ShoppingCarResponseVo;
import com.taldator.net.response.shoppingcar.UpdateShoppingCarGoodsResponseVo;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;
import java.util.ArrayList;

/**
 * Shopping cart screen. It sends the cart's current goods, skus, visa types and selected
 * recommendations to the server as one update request.
 */
public class ShoppingCarFragment extends Fragment implements ResponseListener, View.OnClickListener {

    /**
     * Holds the grouped cart goods. UpdateShoppingCarProduct builds its request only from this
     * field.
     */
    ShoppingCarRelationshipResponseVo.DataBean couponRelationShip;
    private Activity mActivity;

    /**
     * 更新购物车商品信息
     */
    private void UpdateShoppingCarProduct() {
        ((BaseFragmentActivity) getActivity()).showDialog();

        String url = null;
        // Without a network the method returns here and sends no request.
        if (!NetWorkInfo_U.isNetworkAvailable(getActivity()))
            return;
        UpdateShoppingCarGoodsRequestVo requestvo = new UpdateShoppingCarGoodsRequestVo();
        UpdateShoppingCarGoodsRequestVo.DataBean dataBean = new UpdateShoppingCarGoodsRequestVo.DataBean();
        dataBean.setUid(LoginServer_U.getInstance(mActivity).getUserId());

        ArrayList<UpdateShoppingCarGoodsRequestVo.DataBean.UpdateinfoBean> updateInfoList = new ArrayList<>();
        // With no relationship data the request is still sent, with an empty updateinfo list.
        if (null != couponRelationShip) {
            for (int i = 0; i < couponRelationShip.getList().size(); i++) {
                for (int j = 0; j < couponRelationShip.getList().get(i).getProdlist().size(); j++) {
                    UpdateShoppingCarGoodsRequestVo.DataBean.UpdateinfoBean updateinfoBean = new UpdateShoppingCarGoodsRequestVo.DataBean.UpdateinfoBean();
                    ShoppingCarResponseVo.DataBean.ShopingcartInfoBean shopingcartInfoBean = couponRelationShip.getList().get(i).getProdlist().get(j).getGodsData();
                    // Entries with no goods data are skipped and add nothing to updateinfo.
                    if (null != shopingcartInfoBean) {
                        updateinfoBean.setProd_id(shopingcartInfoBean.getProd_id());
                        updateinfoBean.setShopingcartid(shopingcartInfoBean.getShopingcartid());
                        updateinfoBean.setStatus(shopingcartInfoBean.getStatus());
                        updateinfoBean.setAdultcount(shopingcartInfoBean.getAdultcount());
                        updateinfoBean.setChildcount(shopingcartInfoBean.getChildcount());             //商品的基础数据

                        ArrayList<UpdateShoppingCarGoodsRequestVo.DataBean.UpdateinfoBean.SkuinfoBeanX> skuInfoList = new ArrayList<>();
                        // Skuinfo is read without a null check, unlike visatypeinfo below.
                        for (int m = 0; m < shopingcartInfoBean.getSkuinfo().size(); m++) {
                            UpdateShoppingCarGoodsRequestVo.DataBean.UpdateinfoBean.SkuinfoBeanX skuinfoBean = new UpdateShoppingCarGoodsRequestVo.DataBean.UpdateinfoBean.SkuinfoBeanX();
                            skuinfoBean.setSkuid(shopingcartInfoBean.getSkuinfo().get(m).getSkuid());
                            skuinfoBean.setUsedate(shopingcartInfoBean.getSkuinfo().get(m).getUsedate());
                            skuinfoBean.setCustcount(shopingcartInfoBean.getSkuinfo().get(m).getCustcount());
                            skuInfoList.add(skuinfoBean);
                        }     //商品的Skuinfo
                        if (shopingcartInfoBean.getVisatypeinfo() != null && shopingcartInfoBean.getVisatypeinfo().size() > 0) {
                            ArrayList<UpdateShoppingCarGoodsRequestVo.DataBean.UpdateinfoBean.SkuinfoBeanX.VisatypeinfoBean> visaTypeList = new ArrayList<>();
                            // One SkuinfoBeanX is shared by all visa type entries, so each pass
                            // overwrites skuid and usedate and the last entry wins. For example,
                            // two visa types give one sku entry that holds both VisatypeinfoBeans
                            // and carries the second entry's packageid.
                            UpdateShoppingCarGoodsRequestVo.DataBean.UpdateinfoBean.SkuinfoBeanX skuinfoBean = new UpdateShoppingCarGoodsRequestVo.DataBean.UpdateinfoBean.SkuinfoBeanX();
                            for (int n = 0; n < shopingcartInfoBean.getVisatypeinfo().size(); n++) {
                                skuinfoBean.setSkuid(shopingcartInfoBean.getVisatypeinfo().get(n).getPackageid());
                                skuinfoBean.setUsedate(shopingcartInfoBean.getVisatypeinfo().get(n).getUsedate());
                                UpdateShoppingCarGoodsRequestVo.DataBean.UpdateinfoBean.SkuinfoBeanX.VisatypeinfoBean bean = new UpdateShoppingCarGoodsRequestVo.DataBean.UpdateinfoBean.SkuinfoBeanX.VisatypeinfoBean();
                                bean.setCount(shopingcartInfoBean.getVisatypeinfo().get(n).getCount());
                                bean.setPackagetypeid(shopingcartInfoBean.getVisatypeinfo().get(n).getPackagetypeid());
                                visaTypeList.add(bean);
                            }
                            skuinfoBean.setVisatypeinfo(visaTypeList);
                            skuInfoList.add(skuinfoBean);
                        }     //商品的visatypeinfo
                        updateinfoBean.setSkuinfo(skuInfoList);

                        if (null != shopingcartInfoBean.getRecommendations()) {
                            UpdateShoppingCarGoodsRequestVo.DataBean.UpdateinfoBean.RecommendationsBean recommendationsBean = new UpdateShoppingCarGoodsRequestVo.DataBean.UpdateinfoBean.RecommendationsBean();
                            UpdateShoppingCarGoodsRequestVo.DataBean.UpdateinfoBean.RecommendationsBean.InsInfoBean insuranceInfo = new UpdateShoppingCarGoodsRequestVo.DataBean.UpdateinfoBean.RecommendationsBean.InsInfoBean();
                            ArrayList<UpdateShoppingCarGoodsRequestVo.DataBean.UpdateinfoBean.RecommendationsBean.InsInfoBean.InsurancesBean> insList = new ArrayList<>();

                            // When recommendations exist, ins_info is read without a null check,
                            // and so are photoinfo below.
                            if (!TextUtils.isEmpty(shopingcartInfoBean.getRecommendations().getIns_info().getSelected_ins_id())) {
                                // This writes current_id back onto the cached cart bean itself,
                                // not onto the request, so the cart data keeps the selected
                                // insurance as its current one.
                                shopingcartInfoBean.getRecommendations().getIns_info().setCurrent_id(shopingcartInfoBean.getRecommendations().getIns_info().getSelected_ins_id());           //设置上当前选中的保险的ID

                                for (int m = 0; m < shopingcartInfoBean.getRecommendations().getIns_info().getInsurances().size(); m++) {
                                    UpdateShoppingCarGoodsRequestVo.DataBean.UpdateinfoBean.RecommendationsBean.InsInfoBean.InsurancesBean insBean = new UpdateShoppingCarGoodsRequestVo.DataBean.UpdateinfoBean.RecommendationsBean.InsInfoBean.InsurancesBean();
                                    // Only insurances whose id equals the selected id are sent. If
                                    // none match, insurances goes out as an empty list.
                                    if (shopingcartInfoBean.getRecommendations().getIns_info().getSelected_ins_id().equals(shopingcartInfoBean.getRecommendations().getIns_info().getInsurances().get(m).getIns_id())) {
                                        insBean.setIns_id(shopingcartInfoBean.getRecommendations().getIns_info().getInsurances().get(m).getIns_id());
                                        // The count comes from the selected count on ins_info, not
                                        // from the matched insurance item.
                                        insBean.setIns_count(shopingcartInfoBean.getRecommendations().getIns_info().getSelected_ins_count());
                                        insBean.setIns_days(shopingcartInfoBean.getRecommendations().getIns_info().getInsurances().get(m).getIns_days());
                                        // Prod_type "1" takes the insurance use date from the
                                        // first visa type entry, and any other type takes it from
                                        // the first sku entry. That list must be non-empty and
                                        // prod_type non-null.
                                        if (shopingcartInfoBean.getProd_type().equals("1"))
                                            insBean.setIns_usedate(shopingcartInfoBean.getVisatypeinfo().get(0).getUsedate());
                                        else
                                            insBean.setIns_usedate(shopingcartInfoBean.getSkuinfo().get(0).getUsedate());
                                        insList.add(insBean);
                                    }
                                }
                            }             //Insurance的数据

                            insuranceInfo.setInsurances(insList);

                            ArrayList<UpdateShoppingCarGoodsRequestVo.DataBean.UpdateinfoBean.RecommendationsBean.OtherskuInfoBean> otherskuList = new ArrayList<>();
                            // Photo recommendations are sent only when a photo id is selected, and
                            // only the list entries whose id matches it.
                            if (null != shopingcartInfoBean.getRecommendations().getPhotoinfo().getSelected_photo_id()) {
                                for (int m = 0; m < shopingcartInfoBean.getRecommendations().getPhotoinfo().getPhotolist().size(); m++) {
                                    UpdateShoppingCarGoodsRequestVo.DataBean.UpdateinfoBean.RecommendationsBean.OtherskuInfoBean otherskuInfoBean = new UpdateShoppingCarGoodsRequestVo.DataBean.UpdateinfoBean.RecommendationsBean.OtherskuInfoBean();
                                    if (shopingcartInfoBean.getRecommendations().getPhotoinfo().getSelected_photo_id().equals(shopingcartInfoBean.getRecommendations().getPhotoinfo().getPhotolist().get(m).getId())) {
                                        otherskuInfoBean.setRec_count(shopingcartInfoBean.getRecommendations().getPhotoinfo().getSelected_photo_count());
                                        otherskuInfoBean.setRec_pid(shopingcartInfoBean.getRecommendations().getPhotoinfo().getSelected_photo_id());
                                        otherskuList.add(otherskuInfoBean);
                                    }
                                }
                            }
                            recommendationsBean.setIns_info(insuranceInfo);
                            recommendationsBean.setOthersku_info(otherskuList);
                            updateinfoBean.setRecommendations(recommendationsBean);
                        }                  //recomendation的数据
                        updateInfoList.add(updateinfoBean);
                    }
                }
            }
        }

        dataBean.setUpdateinfo(updateInfoList);
        requestvo.setData(dataBean);
        url = URL_U.assemURLPlusStringAppKey(getActivity(), requestvo, Constants.UPDATE_SHOPPINGCAR_PRODUCT_LIST);
        Log.e("TAG", "-----" + url);

        // The response is delivered back to this fragment as the ResponseListener.
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(getActivity(), this, UpdateShoppingCarGoodsResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }
}
