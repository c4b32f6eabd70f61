package com.taldator.main.fragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.response.shoppingcar.ShoppingCarCouponResponseVo;
import com.taldator.net.response.shoppingcar.ShoppingCarRelationshipResponseVo;
import com.taldator.net.response.shoppingcar.ShoppingCarResponseVo;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ShoppingCarFragment extends Fragment implements ResponseListener,View.OnClickListener{

    ShoppingCarResponseVo.DataBean shoppingCarData;
    private TextView tv_settle;

    ShoppingCarCouponResponseVo.DataBean couponData;
    ShoppingCarRelationshipResponseVo.DataBean couponRelationShip;
    private HashMap<String, List<ShoppingCarCouponResponseVo.DataBean.ListBean>> couponMap;

    private int selectCount = 0;

    private boolean isEdit = false;

    /**
     * Regroups the cart. Each item is moved out of shopingcart_info into a coupon group in
     * couponRelationShip, and items with no coupon go into a trailing group whose coupon id is
     * "-1". This method only adds to selectCount and never resets it. When couponRelationShip is
     * non-null, couponData must be non-null too.
     */
    private void matchCoupon(){
        boolean updateCoupoin = false;
        // Fallback group for items that get no coupon. Its id "-1" sets it apart from real coupon
        // ids.
        ShoppingCarRelationshipResponseVo.DataBean.ListBean dataBean = new ShoppingCarRelationshipResponseVo.DataBean.ListBean();
        dataBean.setCouponid("-1");
        ArrayList<ShoppingCarRelationshipResponseVo.DataBean.ListBean.ProdlistBean> prodlistBeans = new ArrayList<>();
        dataBean.setProdlist(prodlistBeans);
        if(couponRelationShip!=null){
            for(int i=0;i<shoppingCarData.getShopingcart_info().size();i++){
                // 状态为"2"的商品取消选中，其余商品与已有的优惠券关系重新匹配
                if (shoppingCarData.getShopingcart_info().get(i).getStatus() != null &&
                        shoppingCarData.getShopingcart_info().get(i).getStatus().equals("2")) {
                    shoppingCarData.getShopingcart_info().get(i).setSelected(false);
                } else {
                    boolean isbreak = false;
                    for(int j=0;j<couponRelationShip.getList().size();j++) {
                        for(int n=0;n<couponData.getList().size();n++){
                            if(couponRelationShip.getList().get(j).getCouponid()!=null&&couponRelationShip.getList().get(j).getCouponid().equals(couponData.getList().get(n).getCouponID())){
                                couponRelationShip.getList().get(j).setCouponData(couponData.getList().get(n));
                            }
                        }
                        //如果 优惠券种类已经不存在 则将优惠券 和对应插入的商品删除
                        if(couponRelationShip.getList().get(j).getCouponData()==null&&!couponRelationShip.getList().get(j).getCouponid().equals("-1")){
                            couponRelationShip.getList().remove(j);
                            j--;
                            break;
                        }else{
                            if(couponRelationShip.getList().get(j).getProdlist()!=null&&couponRelationShip.getList().get(j).getProdlist().size()>0){
                                for(int m=0;m<couponRelationShip.getList().get(j).getProdlist().size();m++){
                                    if(couponRelationShip.getList().get(j).getProdlist().get(m).getShopingcartid().equals(shoppingCarData.getShopingcart_info().get(i).getShopingcartid())){
                                        // 商品状态有效(非"2")则更新 couponRelationShip 和 couponMap 中的对应数据，否则将该商品从优惠券中移除
                                        if (shoppingCarData.getShopingcart_info().get(i).getStatus() != null &&
                                                !shoppingCarData.getShopingcart_info().get(i).getStatus().equals("2")) {
                                            // Items in an activity do not get a coupon list. Their
                                            // couponMap entry is still written, with a null value.
                                            List<ShoppingCarCouponResponseVo.DataBean.ListBean> myCouponlist = null;
                                            if(shoppingCarData.getShopingcart_info().get(i).getActivityinfo()==null || (shoppingCarData.getShopingcart_info().get(i).getActivityinfo()!=null&&shoppingCarData.getShopingcart_info().get(i).getActivityinfo().getIsInActivity()==null && shoppingCarData.getShopingcart_info().get(i).getStatus() != null &&
                                                    !shoppingCarData.getShopingcart_info().get(i).getStatus().equals("2"))){
                                                myCouponlist = getMyCouponList(couponData.getList(), shoppingCarData.getShopingcart_info().get(i).getProd_type(), shoppingCarData.getShopingcart_info().get(i).getProd_countryid());
                                            }
                                            couponMap.put(shoppingCarData.getShopingcart_info().get(i).getShopingcartid(), myCouponlist);
                                            couponRelationShip.getList().get(j).getProdlist().get(m).setGodsData(shoppingCarData.getShopingcart_info().get(i));
                                            selectCount++;
                                            shoppingCarData.getShopingcart_info().get(i).setSelected(true);
                                            // Once an item is placed in its saved group, it leaves
                                            // the cart list. Decrementing i stops the next item
                                            // from being skipped, and isbreak ends the group scan
                                            // because this item is already placed.
                                            shoppingCarData.getShopingcart_info().remove(i);
                                            i--;
                                            isbreak = true;
                                            break;
                                        } else {
                                            // An item in status "2" is removed from the saved
                                            // group it was in. It stays in the cart list,
                                            // unselected.
                                            couponRelationShip.getList().get(j).getProdlist().remove(m);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        if (isbreak) {
                            break;
                        }
                    }
                }
            }
            // 如果优惠券相关联的商品已经不存在 则删除
            for(int i=0;i<couponRelationShip.getList().size();i++){
                if(couponRelationShip.getList().get(i).getProdlist()!=null){
                    for(int j=0;j<couponRelationShip.getList().get(i).getProdlist().size();j++) {
                        if (couponRelationShip.getList().get(i).getProdlist().get(j).getGodsData() == null) {
                            couponRelationShip.getList().get(i).getProdlist().remove(j);
                            j--;
                            updateCoupoin = true;
                        }
                    }
                }
            }
        }else{
            // With no saved grouping, the method starts from an empty list, so every item goes
            // through the second pass.
            couponRelationShip = new ShoppingCarRelationshipResponseVo.DataBean();
            List<ShoppingCarRelationshipResponseVo.DataBean.ListBean> listBeans = new ArrayList<ShoppingCarRelationshipResponseVo.DataBean.ListBean>();
            couponRelationShip.setList(listBeans);
        }
        // Second pass: any item not already placed in a saved group gets its best coupon chosen,
        // and is then placed into that coupon's group or into the no-coupon group.
        for(int i=0;i<shoppingCarData.getShopingcart_info().size();i++){
            ShoppingCarCouponResponseVo.DataBean.ListBean mValue = null;
            if (shoppingCarData.getShopingcart_info().get(i).getStatus() != null &&
                    shoppingCarData.getShopingcart_info().get(i).getStatus().equals("2")) {
                shoppingCarData.getShopingcart_info().get(i).setSelected(false);
            }
            List<ShoppingCarCouponResponseVo.DataBean.ListBean> myCouponlist = null;
            if(shoppingCarData.getShopingcart_info().get(i).getActivityinfo()==null ||(shoppingCarData.getShopingcart_info().get(i).getActivityinfo()!=null&&shoppingCarData.getShopingcart_info().get(i).getActivityinfo().getIsInActivity()==null && shoppingCarData.getShopingcart_info().get(i).getStatus() != null &&
                    !shoppingCarData.getShopingcart_info().get(i).getStatus().equals("2"))){
                myCouponlist = getMyCouponList(couponData.getList(), shoppingCarData.getShopingcart_info().get(i).getProd_type(), shoppingCarData.getShopingcart_info().get(i).getProd_countryid());
            }
            couponMap.put(shoppingCarData.getShopingcart_info().get(i).getShopingcartid(), myCouponlist);
            // A cart item is matched only by the coupons from getMyCouponList, and the best one is
            // picked by four keys in order: higher money, then higher weight, then lower
            // LowerLimit, then earlier end time. For example, if two coupons are both worth "20"
            // with weights 3 and 5, the one with weight 5 wins. If every key is tied, the earlier
            // coupon in the list is kept.
            if(myCouponlist!=null&&myCouponlist.size()>0) {
                updateCoupoin = true;
                for (int j = 0; j < myCouponlist.size(); j++) {
                    if (mValue == null) {
                        mValue = myCouponlist.get(j);
                    } else {
                        // Money is a string parsed with Float.parseFloat, so a null value or a
                        // non-numeric value throws here. The tie check that follows uses exact
                        // float equality.
                        if (Float.parseFloat(myCouponlist.get(j).getMoney()) > Float.parseFloat(mValue.getMoney())) {
                            mValue = myCouponlist.get(j);
                        } else if (Float.parseFloat(myCouponlist.get(j).getMoney()) == Float.parseFloat(mValue.getMoney())) {
                            //金额相同时比较权重
                            if (myCouponlist.get(j).getWeight() > mValue.getWeight()) {
                                mValue = myCouponlist.get(j);
                            } else if (myCouponlist.get(j).getWeight() == mValue.getWeight()) {
                                //权重相同时比较使用门槛，门槛越低优先级越高
                                if (myCouponlist.get(j).getLowerLimit() < mValue.getLowerLimit()) {
                                    mValue = myCouponlist.get(j);
                                } else if (myCouponlist.get(j).getLowerLimit() == mValue.getLowerLimit()) {
                                    //优惠卷的结束时间.结束时间 越 早 优先级越高
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss");
                                    // If either end time fails to parse, the current best coupon
                                    // is kept and the error is only printed.
                                    try {
                                        Date date1 = sdf.parse(myCouponlist.get(j).getEnd());
                                        Date date2 = sdf.parse(mValue.getEnd());
                                        if (date1.before(date2)) {
                                            mValue = myCouponlist.get(j);
                                        }
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
                // 判断是否被插入到包含该优惠券的数组中
                if(couponRelationShip.getList().size()>0){
                    for (int j = 0; j < couponRelationShip.getList().size(); j++) {
                        boolean isAdded = false;
                        if (couponRelationShip.getList().size() > 0 && mValue.getCouponID().equals(couponRelationShip.getList().get(j).getCouponid())) {
                            //已有该优惠券的分组，将商品插入到分组头部
                            shoppingCarData.getShopingcart_info().get(i).setSelected(true);
                            ShoppingCarRelationshipResponseVo.DataBean.ListBean.ProdlistBean bean = new ShoppingCarRelationshipResponseVo.DataBean.ListBean.ProdlistBean();
                            bean.setGodsData(shoppingCarData.getShopingcart_info().get(i));
                            bean.setProd_id(shoppingCarData.getShopingcart_info().get(i).getProd_id());
                            bean.setShopingcartid(shoppingCarData.getShopingcart_info().get(i).getShopingcartid());
                            List<ShoppingCarRelationshipResponseVo.DataBean.ListBean.ProdlistBean> tempList = new ArrayList<>();
                            tempList.add(bean);
                            tempList.addAll(couponRelationShip.getList().get(j).getProdlist());
                            couponRelationShip.getList().get(j).setProdlist(tempList);
                            selectCount++;
                            shoppingCarData.getShopingcart_info().remove(i);
                            i--;
                            break;
                        }
                        // 所有分组都不含该优惠券时才新建分组
                        if (!isAdded && j == couponRelationShip.getList().size() - 1) {
                            shoppingCarData.getShopingcart_info().get(i).setSelected(true);
                            ShoppingCarRelationshipResponseVo.DataBean.ListBean couponRelationShipBean = new ShoppingCarRelationshipResponseVo.DataBean.ListBean();
                            couponRelationShipBean.setCouponid(mValue.getCouponID());
                            couponRelationShipBean.setCouponData(mValue);
                            ShoppingCarRelationshipResponseVo.DataBean.ListBean.ProdlistBean bean = new ShoppingCarRelationshipResponseVo.DataBean.ListBean.ProdlistBean();
                            bean.setGodsData(shoppingCarData.getShopingcart_info().get(i));
                            bean.setProd_id(shoppingCarData.getShopingcart_info().get(i).getProd_id());
                            bean.setShopingcartid(shoppingCarData.getShopingcart_info().get(i).getShopingcartid());
                            ArrayList<ShoppingCarRelationshipResponseVo.DataBean.ListBean.ProdlistBean> prodlistBeans1 = new ArrayList<>();
                            prodlistBeans1.add(bean);
                            couponRelationShipBean.setProdlist(prodlistBeans1);
                            couponRelationShip.getList().add(couponRelationShipBean);
                            shoppingCarData.getShopingcart_info().remove(i);
                            selectCount++;
                            i--;
                            break;
                        }
                    }
                }else{
                    shoppingCarData.getShopingcart_info().get(i).setSelected(true);
                    ShoppingCarRelationshipResponseVo.DataBean.ListBean couponRelationShipBean = new ShoppingCarRelationshipResponseVo.DataBean.ListBean();
                    couponRelationShipBean.setCouponid(mValue.getCouponID());
                    couponRelationShipBean.setCouponData(mValue);
                    ArrayList<ShoppingCarRelationshipResponseVo.DataBean.ListBean.ProdlistBean> prodlistBeans1 = new ArrayList<>();
                    ShoppingCarRelationshipResponseVo.DataBean.ListBean.ProdlistBean bean = new ShoppingCarRelationshipResponseVo.DataBean.ListBean.ProdlistBean();
                    bean.setGodsData(shoppingCarData.getShopingcart_info().get(i));
                    bean.setProd_id(shoppingCarData.getShopingcart_info().get(i).getProd_id());
                    bean.setShopingcartid(shoppingCarData.getShopingcart_info().get(i).getShopingcartid());
                    prodlistBeans1.add(bean);
                    couponRelationShipBean.setProdlist(prodlistBeans1);
                    couponRelationShip.getList().add(couponRelationShipBean);
                    shoppingCarData.getShopingcart_info().remove(i);
                    selectCount++;
                    i--;
                }
            }else{
                if(couponRelationShip.getList().size()>0&&couponRelationShip.getList().get(couponRelationShip.getList().size()-1).getCouponid().equals(-1)){
                    //状态有效的商品设为选中并计数
                    if (shoppingCarData.getShopingcart_info().get(i).getStatus() != null &&
                            !shoppingCarData.getShopingcart_info().get(i).getStatus().equals("2")) {
                        selectCount++;
                        shoppingCarData.getShopingcart_info().get(i).setSelected(true);
                    }
                    ShoppingCarRelationshipResponseVo.DataBean.ListBean.ProdlistBean bean = new ShoppingCarRelationshipResponseVo.DataBean.ListBean.ProdlistBean();
                    bean.setGodsData(shoppingCarData.getShopingcart_info().get(i));
                    couponRelationShip.getList().get(couponRelationShip.getList().size()-1).getProdlist().add(bean);
                }else{
                    //状态有效的商品设为选中并计数
                    if (shoppingCarData.getShopingcart_info().get(i).getStatus() != null &&
                            !shoppingCarData.getShopingcart_info().get(i).getStatus().equals("2")) {
                        shoppingCarData.getShopingcart_info().get(i).setSelected(true);
                        selectCount++;
                    }
                    // The item goes into the no-coupon group and leaves the cart list. Status "2"
                    // items are added here but not counted.
                    ShoppingCarRelationshipResponseVo.DataBean.ListBean.ProdlistBean bean = new ShoppingCarRelationshipResponseVo.DataBean.ListBean.ProdlistBean();
                    bean.setGodsData(shoppingCarData.getShopingcart_info().get(i));
                    dataBean.getProdlist().add(bean);
                    shoppingCarData.getShopingcart_info().remove(i);
                    i--;
                }
            }
        }

        // Groups left with no products are removed and the change is flagged. This sweep runs
        // before the no-coupon group is added, so that group is kept even when it is empty.
        for( int i=0;i<couponRelationShip.getList().size();i++){
            if(couponRelationShip.getList().get(i).getProdlist()==null||couponRelationShip.getList().get(i).getProdlist().size()==0){
                couponRelationShip.getList().remove(i);
                i--;
                updateCoupoin = true;
            }
        }
        // 如果最后一项不包含不可用优惠券 则插入
        if(couponRelationShip.getList().size() > 0) {
            if (!couponRelationShip.getList().get(couponRelationShip.getList().size() - 1).getCouponid().equals(-1)) {
                couponRelationShip.getList().add(dataBean);
            }
        } else {
            couponRelationShip.getList().add(dataBean);
        }
        // The grouping is sent for an update only when a group or a product was added or removed.
        if(updateCoupoin){
            UpdateShoppingCouponRelationshipList();
        }
        // In edit mode the button deletes items; otherwise it shows how many items are selected
        // for checkout.
        if(isEdit)
            tv_settle.setText("删除");
        else
            tv_settle.setText("去结算("+String.valueOf(selectCount)+")");
    }
    /**
     * Returns a new list, which is never null, built by setUseCoupon for the given product type
     * and country. Null entries are skipped, and myCouponlist itself must be non-null.
     */
    private List<ShoppingCarCouponResponseVo.DataBean.ListBean> getMyCouponList(List<ShoppingCarCouponResponseVo.DataBean.ListBean> myCouponlist, String pType, String countryId) {
        ShoppingCarCouponResponseVo.DataBean.ListBean myCouponData;
        List<ShoppingCarCouponResponseVo.DataBean.ListBean> newCouponList =  new ArrayList<ShoppingCarCouponResponseVo.DataBean.ListBean>();
        int size = myCouponlist.size();
        for(int i=0;i<size;i++){
            myCouponData = myCouponlist.get(i);
            if(myCouponData!=null){
                setUseCoupon(newCouponList, myCouponData, pType, countryId);
            }
        }
        return newCouponList;
    }
}
