package com.taldator.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.activity.ShoppingCarBalanceActivity;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.response.shoppingcar.ShoppingCarREcommendBean;
import com.taldator.net.response.shoppingcar.ShoppingCarRelationshipResponseVo;
import com.taldator.net.response.shoppingcar.ShoppingCarResponseVo;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.visaroom3.DataHolder;
import com.taldator.visaroom3.VisaCountrySelectActivity;
import java.util.List;

/**
 * 购物车
 */
public class ShoppingCarFragment extends Fragment  implements ResponseListener, View.OnClickListener {

    private ShoppingCarWithCouponAdapter adapter;
    /**
     * Holds the cart data that every price calculation and click handler reads. It must be
     * non-null, with non-null group lists, before settlePrice or any click on the cart.
     */
    ShoppingCarRelationshipResponseVo.DataBean couponRelationShip;//购物车数据bean

    private boolean isEdit = false;//是否编辑状态
    /**
     * Starts true, so the first select-all click deselects everything.
     */
    private boolean selectedAll = true;//是否全选
    private int selectCount = 0;//选中的个数
    /**
     * The totals are float sums, so the displayed text shows float formatting such as "1200.0".
     */
    private float totalPrice;//总金额
    private float favorMoney;//优惠得的钱
    private TextView text_order_top_right, tv_settle, tv_shouldPay_price, tv_favor_money, tv_total_price;
    private LinearLayout ll_select_all, ll_price;
    private ImageView iv_select_all;
    private Activity mActivity;
    private Context mcontext;
    private NewMainTabFragmentActivity.OnBottomTabChangeListener mOnBottomTabChangeListener;

    /**
     * Recomputes all prices from zero and writes each item's price, main price and visaCount back
     * into couponRelationShip. Later code reads those values, including the zero-count check on
     * checkout. It updates TextViews, so it must run on the UI thread after the views are bound
     * and couponRelationShip is set.
     */
    private void settlePrice(){
        totalPrice = 0;
        favorMoney = 0;
        for (int k=0; k<couponRelationShip.getList().size(); k++){
            float groupPrice = 0;
            List<ShoppingCarRelationshipResponseVo.DataBean.ListBean.ProdlistBean> shoppingcarData = couponRelationShip.getList().get(k).getProdlist();
            for (int n=0; n < shoppingcarData.size(); n++){
                // Items with status "2" are skipped before setPrice, setMainPrice and
                // setVisaCount. They keep whatever values they held before, and they add nothing
                // to the totals or the group price.
                if (shoppingcarData.get(n).getGodsData().getStatus()!=null && shoppingcarData.get(n).getGodsData().getStatus().equals("2"))//状态为2的商品不计算价格
                    continue;
                float price = 0;
                float mainproductPrice = 0;
                int visaCount = 0;
                if (shoppingcarData.get(n).getGodsData().getProd_type().equals("1")){//签证
                    List<ShoppingCarResponseVo.DataBean.ShopingcartInfoBean.VisatypeinfoBean> skuinfoBeanX = shoppingcarData.get(n).getGodsData().getVisatypeinfo();
                    if (skuinfoBeanX != null && skuinfoBeanX.size() > 0){
                        for (int j=0; j<skuinfoBeanX.size(); j++){
                            if(!TextUtils.isEmpty(skuinfoBeanX.get(j).getLimitprice())){//团签
                                // Integer.parseInt throws NumberFormatException if the count is
                                // null, empty or not numeric.
                                visaCount += Integer.parseInt(skuinfoBeanX.get(j).getCount());
                                // For group visas with islimitcount "1", the price uses a quantity
                                // of "1" while visaCount still adds the full count. A count of "4"
                                // adds 4 travellers but is charged as one.
                                if (skuinfoBeanX.get(j).getIslimitcount() != null && skuinfoBeanX.get(j).getIslimitcount().equals("1")) {//统计为团，按照一个人算
                                    price += multiplay(skuinfoBeanX.get(j).getLimitprice(), "1");
                                    mainproductPrice += multiplay(skuinfoBeanX.get(j).getLimitprice(), "1");
                                } else {
                                    price += multiplay(skuinfoBeanX.get(j).getLimitprice(), skuinfoBeanX.get(j).getCount());
                                    mainproductPrice += multiplay(skuinfoBeanX.get(j).getLimitprice(), skuinfoBeanX.get(j).getCount());
                                }
                            }else {
                                visaCount += Integer.parseInt(skuinfoBeanX.get(j).getCount());
                                if (skuinfoBeanX.get(j).getIslimitcount() != null && skuinfoBeanX.get(j).getIslimitcount().equals("1")) {//统计为团，按照一个人算
                                    price += multiplay(skuinfoBeanX.get(j).getPackagetypeprice_app(), "1");
                                    mainproductPrice += multiplay(skuinfoBeanX.get(j).getPackagetypeprice_app(), "1");
                                } else {
                                    price += multiplay(skuinfoBeanX.get(j).getPackagetypeprice_app(), skuinfoBeanX.get(j).getCount());
                                    mainproductPrice += multiplay(skuinfoBeanX.get(j).getPackagetypeprice_app(), skuinfoBeanX.get(j).getCount());
                                }
                            }
                        }
                    }
                    couponRelationShip.getList().get(k).getProdlist().get(n).getGodsData().setVisaCount(visaCount);
                    if (shoppingcarData.get(n).getGodsData().getRecommendations() != null){
                        ShoppingCarREcommendBean recommendationsBean = shoppingcarData.get(n).getGodsData().getRecommendations();
                        //保险
                        if (recommendationsBean.getIns_info() != null && recommendationsBean.getIns_info().getInsurances() != null){
                            // An empty insurance count defaults to this item's visaCount and is
                            // written back into the data. Once set, later recalculations keep it
                            // even if the visa count changes. The non-visa branch never applies
                            // this default.
                            if (TextUtils.isEmpty(recommendationsBean.getIns_info().getSelected_ins_count())){//保险数量为null
                                couponRelationShip.getList().get(k).getProdlist().get(n).getGodsData().getRecommendations().getIns_info().setSelected_ins_count(String.valueOf(visaCount));
                            }
                            if (recommendationsBean.getIns_info().getSelected_ins_id() != null){
                                for (int i=0; i<recommendationsBean.getIns_info().getInsurances().size(); i++){
                                    // Every insurance whose id matches is added, so a repeated id
                                    // adds its price more than once.
                                    if(recommendationsBean.getIns_info().getSelected_ins_id().equals(recommendationsBean.getIns_info().getInsurances().get(i).getIns_id()))
                                        price += multiplay(recommendationsBean.getIns_info().getInsurances().get(i).getIns_price(), recommendationsBean.getIns_info().getSelected_ins_count());
                                }
                            }
                        }
                        //照片处理
                        if (recommendationsBean.getPhotoinfo() != null && recommendationsBean.getPhotoinfo().getPhotolist().size() > 0){
                            // Same default as insurance. An empty photo count becomes visaCount
                            // and then stays fixed.
                            if (TextUtils.isEmpty(recommendationsBean.getPhotoinfo().getSelected_photo_count())){//照片数量为空
                                couponRelationShip.getList().get(k).getProdlist().get(n).getGodsData().getRecommendations().getPhotoinfo().setSelected_photo_count(String.valueOf(visaCount));
                            }
                            if (recommendationsBean.getPhotoinfo().getSelected_photo_id() != null){
                                for (int i=0; i<recommendationsBean.getPhotoinfo().getPhotolist().size(); i++){
                                    ShoppingCarREcommendBean.PhotoinfoBean.PhotolistBean otherskuInfoBean = recommendationsBean.getPhotoinfo().getPhotolist().get(i);
                                    if(otherskuInfoBean.getId().equals(recommendationsBean.getPhotoinfo().getSelected_photo_id()))
                                        price += multiplay(otherskuInfoBean.getPrice(), recommendationsBean.getPhotoinfo().getSelected_photo_count());
                                }
                            }
                        }
                    }
                }else {//签证以外
                    for (int i=0; i<shoppingcarData.get(n).getGodsData().getSkuinfo().size(); i++){
                        // Type "51" with class "27" and partition "9" prices by days of use,
                        // passing useday as a third factor.
                        if (shoppingcarData.get(n).getGodsData().getProd_type().equalsIgnoreCase("51") && shoppingcarData.get(n).getGodsData().getProd_classid().equalsIgnoreCase("27") && shoppingcarData.get(n).getGodsData().getProd_partitionid().equalsIgnoreCase("9")){//按使用天数计算
                            price += multiplay(shoppingcarData.get(n).getGodsData().getSkuinfo().get(i).getCustcount(),shoppingcarData.get(n).getGodsData().getSkuinfo().get(i).getPrice(),shoppingcarData.get(n).getGodsData().getSkuinfo().get(i).getUseday());
                            mainproductPrice += multiplay(shoppingcarData.get(n).getGodsData().getSkuinfo().get(i).getCustcount(),shoppingcarData.get(n).getGodsData().getSkuinfo().get(i).getPrice(),shoppingcarData.get(n).getGodsData().getSkuinfo().get(i).getUseday());

                        }else {
                            price += multiplay(shoppingcarData.get(n).getGodsData().getSkuinfo().get(i).getCustcount(),shoppingcarData.get(n).getGodsData().getSkuinfo().get(i).getPrice());
                            mainproductPrice += multiplay(shoppingcarData.get(n).getGodsData().getSkuinfo().get(i).getCustcount(),shoppingcarData.get(n).getGodsData().getSkuinfo().get(i).getPrice());
                        }
                        // For non-visa items, visaCount is the sum of custcount over all skus.
                        visaCount += Integer.parseInt(shoppingcarData.get(n).getGodsData().getSkuinfo().get(i).getCustcount());
                    }
                    couponRelationShip.getList().get(k).getProdlist().get(n).getGodsData().setVisaCount(visaCount);//累加count
                    if (shoppingcarData.get(n).getGodsData().getRecommendations() != null){
                        ShoppingCarREcommendBean recommendationsBean = shoppingcarData.get(n).getGodsData().getRecommendations();
                        //保险
                        if (recommendationsBean.getIns_info() != null && recommendationsBean.getIns_info().getInsurances() != null && recommendationsBean.getIns_info().getSelected_ins_id() != null){
                            for (int i=0; i<recommendationsBean.getIns_info().getInsurances().size(); i++){
                                if(recommendationsBean.getIns_info().getSelected_ins_id().equals(recommendationsBean.getIns_info().getInsurances().get(i).getIns_id()))
                                    price += multiplay(recommendationsBean.getIns_info().getInsurances().get(i).getIns_price(), recommendationsBean.getIns_info().getSelected_ins_count());
                            }
                        }
                        //照片处理
                        if (recommendationsBean.getPhotoinfo() != null && recommendationsBean.getPhotoinfo().getSelected_photo_id() != null && recommendationsBean.getPhotoinfo().getPhotolist().size() > 0){
                            for (int i=0; i<recommendationsBean.getPhotoinfo().getPhotolist().size(); i++){
                                ShoppingCarREcommendBean.PhotoinfoBean.PhotolistBean otherskuInfoBean = recommendationsBean.getPhotoinfo().getPhotolist().get(i);
                                if(otherskuInfoBean.getId().equals(recommendationsBean.getPhotoinfo().getSelected_photo_id()))
                                    price += multiplay(otherskuInfoBean.getPrice(), recommendationsBean.getPhotoinfo().getSelected_photo_count());
                            }
                        }


                    }

                }
                // Only selected items add to the totals, with or without edit mode. totalPrice
                // takes the full price including add-ons, while groupPrice takes only the main
                // product price, so insurance and photos never count toward a coupon's lower
                // limit.
                if(shoppingcarData.get(n).getGodsData().isSelected()){
                    totalPrice += price;//选中的total计算,不管编辑不编辑
                    groupPrice += mainproductPrice;
                }

                // Price and main price are stored for every non-skipped item, selected or not.
                couponRelationShip.getList().get(k).getProdlist().get(n).getGodsData().setPrice(price);//计算出单个商品的价格
                couponRelationShip.getList().get(k).getProdlist().get(n).getGodsData().setMainPrice(mainproductPrice);//计算出单个商品的主产品价格
            }

            couponRelationShip.getList().get(k).setGroupPrice(groupPrice);
            //满足优惠券下限时累加优惠金额
            if (couponRelationShip.getList().get(k).getCouponData() != null && !TextUtils.isEmpty(couponRelationShip.getList().get(k).getCouponid()) && groupPrice >= couponRelationShip.getList().get(k).getCouponData().getLowerLimit()){
                favorMoney += Float.parseFloat(couponRelationShip.getList().get(k).getCouponData().getMoney());
            }
        }

        tv_total_price.setText(String.valueOf(totalPrice));
        // The amount to pay is the total minus the coupon amount. Both are passed to reduce as
        // strings.
        tv_shouldPay_price.setText(String.valueOf(reduce(String.valueOf(totalPrice), String.valueOf(favorMoney))));
        tv_favor_money.setText(String.valueOf(favorMoney));
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.text_order_top_right:
                adapter.notifyDataSetChanged();
                if (selectedAll)
                    iv_select_all.setImageResource(R.drawable.cb_normal_selected);
                else
                    iv_select_all.setImageResource(R.drawable.cb_normal_unselected);

                // Leaving edit mode restores the checkout label with the current selectCount.
                // ll_select_all is shown on entering edit mode and is left visible on leaving.
                if (isEdit){//do finish
                    isEdit = false;
                    text_order_top_right.setText("编辑");
                    tv_settle.setText("去结算" + "(" + String.valueOf(selectCount) + ")");
                    tv_settle.setBackgroundColor(Color.parseColor("#7744cc"));
                    ll_price.setVisibility(View.VISIBLE);
                }else {
                    isEdit = true;
                    text_order_top_right.setText("完成");
                    tv_settle.setText("删除");
                    tv_settle.setBackgroundColor(Color.parseColor("#f65c5c"));
                    ll_select_all.setVisibility(View.VISIBLE);
                    ll_price.setVisibility(View.GONE);
                }

                break;
            case R.id.ll_select_all:
                // The count is rebuilt from scratch below, never adjusted incrementally.
                selectCount = 0;
                if (selectedAll) {
                    selectedAll = false;
                    iv_select_all.setImageResource(R.drawable.cb_normal_unselected);

                }else {
                    selectedAll = true;
                    iv_select_all.setImageResource(R.drawable.cb_normal_selected);
                }

                for (int i=0; i<couponRelationShip.getList().size(); i++){
                    for (int j=0; j < couponRelationShip.getList().get(i).getProdlist().size(); j++) {
                        // In edit mode every item with goods data is toggled, including status
                        // "2". Outside edit mode, status "2" items keep their current selection.
                        if (couponRelationShip.getList().get(i).getProdlist().get(j).getGodsData() != null && (isEdit || couponRelationShip.getList().get(i).getProdlist().get(j).getGodsData().getStatus()==null || !couponRelationShip.getList().get(i).getProdlist().get(j).getGodsData().getStatus().equals("2"))){//编辑状态或状态不为2的商品
                            // selectCount grows only when selecting, so deselecting all leaves it
                            // at 0.
                            if (selectedAll)
                                selectCount += 1;
                            couponRelationShip.getList().get(i).getProdlist().get(j).getGodsData().setSelected(selectedAll);
                        }
                    }
                }
                if (isEdit)
                    tv_settle.setText("删除");
                else
                    tv_settle.setText("去结算" + "(" + String.valueOf(selectCount) + ")");
                settlePrice();
                adapter.notifyDataSetChanged();

                break;
            case R.id.tv_settle://去结算
                if (isEdit){//delete 删除购物车
                    // Selected cart ids are joined with commas in group order, for example
                    // "a,b,c". With nothing selected, an empty string is passed on.
                    StringBuilder shoppingcarId = new StringBuilder();
                    for (int i=0; i<couponRelationShip.getList().size(); i++){
                        for (int j=0; j < couponRelationShip.getList().get(i).getProdlist().size(); j++) {
                            if (couponRelationShip.getList().get(i).getProdlist().get(j).getGodsData().isSelected()) {
                                if (shoppingcarId.length() == 0) {
                                    shoppingcarId.append(couponRelationShip.getList().get(i).getProdlist().get(j).getGodsData().getShopingcartid());
                                } else {
                                    shoppingcarId.append(",").append(couponRelationShip.getList().get(i).getProdlist().get(j).getGodsData().getShopingcartid());
                                }
                            }
                        }
                    }
                    deleteShoppingCar(shoppingcarId.toString());

                }else {
                    // Before checkout, every selected item must have a non-zero visaCount as set
                    // by settlePrice. An empty or null group ends the check for all later groups.
                    for (int i = 0; i < couponRelationShip.getList().size(); i++) {
                        if (couponRelationShip.getList() == null || couponRelationShip.getList().get(i) == null || couponRelationShip.getList().get(i).getProdlist().size() == 0)
                            break;


                        List<ShoppingCarRelationshipResponseVo.DataBean.ListBean.ProdlistBean> prodlistBeans = couponRelationShip.getList().get(i).getProdlist();
                        if (prodlistBeans == null) {
                            break;
                        }
                        for (int j = 0; j < prodlistBeans.size(); j++) {
                            ShoppingCarRelationshipResponseVo.DataBean.ListBean.ProdlistBean prodlistBean = prodlistBeans.get(j);
                            ShoppingCarResponseVo.DataBean.ShopingcartInfoBean shopingcartInfoBean = prodlistBean.getGodsData();
                            if (shopingcartInfoBean != null && shopingcartInfoBean.getVisaCount() == 0 && shopingcartInfoBean.isSelected()) {
                                Toast_U.showToast(getActivity(), "商品数量不能为0");
                                return;
                            }
                        }
                    }


                    // Checkout needs a positive total or coupon amount. The cart data goes through
                    // the DataHolder singleton, and the bundle carries only the two floats.
                    if (totalPrice > 0 || favorMoney > 0){
                        //do pay
                        Intent intent = new Intent(mcontext, ShoppingCarBalanceActivity.class);
                        Bundle bundle = new Bundle();
                        DataHolder.getInstance().setDataBean(couponRelationShip);
                        bundle.putFloat("totalPrice", totalPrice);
                        bundle.putFloat("favorMoney", favorMoney);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }else {//商品不能为空
                        Toast_U.showToast(mActivity, "商品不能为空！");
                    }
                }
                break;
            case R.id.tv_login:
                // The host activity must be a BaseFragmentActivity, or this cast throws
                // ClassCastException.
                NewLoginPopupWindow newLoginPopupWindow=new NewLoginPopupWindow((BaseFragmentActivity)getActivity(),true);
                newLoginPopupWindow.showLoginPopwindow();
                break;
            case R.id.tv_buy_visa:
                GoogleGTM_U.sendV3event("shopping_cart","shopping_cart_link_visa","visa",0);
                startActivity(new Intent(getActivity(), VisaCountrySelectActivity.class));
                break;
            case R.id.tv_buy_destination:
                GoogleGTM_U.sendV3event("shopping_cart","shopping_cart_link_destination","destination",0);
                // The listener must be set before this click, or this throws NullPointerException.
                // Tab index 1 is the destination tab.
                mOnBottomTabChangeListener.setOnTabChange(1);
                break;
            default:
                break;
        }
    }


}
