/*
 * Models a response on top of ResponseVo whose DataBean holds a list of groups. Each group, a
 * ListBean, carries a float groupPrice, a couponid, a coupon object typed from
 * ShoppingCarCouponResponseVo and a list of ProdlistBean entries that each link to a
 * ShopingcartInfoBean. Group identity rests on couponid alone, so sets and maps treat groups with
 * the same couponid as one.
 */
package com.taldator.net.response.shoppingcar;

import com.taldator.net.parent.response.ResponseVo;

import java.io.Serializable;
import java.util.List;

public class ShoppingCarRelationshipResponseVo extends ResponseVo implements Serializable{

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable{

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable{


            /**
             * A primitive float, so it reads 0.0 until set and cannot be null, unlike the String
             * fields. Float sums of prices can carry rounding error.
             */
            private float groupPrice;
            private String couponid;
            /**
             * Held by reference next to couponid, and nothing here checks that its contents match
             * couponid.
             */
            private ShoppingCarCouponResponseVo.DataBean.ListBean couponData;
            private List<ProdlistBean> prodlist;

            public float getGroupPrice() {
                return groupPrice;
            }

            public void setGroupPrice(float groupPrice) {
                this.groupPrice = groupPrice;
            }

            public ShoppingCarCouponResponseVo.DataBean.ListBean getCouponData() {
                return couponData;
            }

            public void setCouponData(ShoppingCarCouponResponseVo.DataBean.ListBean couponData) {
                this.couponData = couponData;
            }

            public String getCouponid() {
                return couponid;
            }

            public void setCouponid(String couponid) {
                this.couponid = couponid;
            }

            public List<ProdlistBean> getProdlist() {
                return prodlist;
            }

            public void setProdlist(List<ProdlistBean> prodlist) {
                this.prodlist = prodlist;
            }

            // Groups are considered equal when they share the same coupon id.
            @Override
            public boolean equals(Object obj) {
                // instanceof yields false for null, so equals(null) is false, while an instance of
                // a subclass of ListBean can compare equal.
                if (!(obj instanceof ListBean)) return false;
                String other = ((ListBean) obj).getCouponid();
                // Two null couponids count as equal. groupPrice, couponData and prodlist play no
                // part, so two groups with couponid "A" but different products are equal, and a
                // HashSet keeps only the first one added.
                return couponid == null ? other == null : couponid.equals(other);
            }

            @Override
            public int hashCode() {
                // Null maps to 0, and otherwise the String hash is used, which keeps hashCode
                // consistent with equals. couponid must therefore not change while the object is
                // held in a HashSet or as a HashMap key.
                return couponid == null ? 0 : couponid.hashCode();
            }

            /**
             * One product in a group. godsData is held by reference and is null until setGodsData
             * runs.
             */
            public static class ProdlistBean implements Serializable {
                private String prod_id;
                private String shopingcartid;
                private ShoppingCarResponseVo.DataBean.ShopingcartInfoBean godsData;

                public ShoppingCarResponseVo.DataBean.ShopingcartInfoBean getGodsData() {
                    return godsData;
                }

                public void setGodsData(ShoppingCarResponseVo.DataBean.ShopingcartInfoBean godsData) {
                    this.godsData = godsData;
                }

                public String getShopingcartid() {
                    return shopingcartid;
                }

                public void setShopingcartid(String shopingcartid) {
                    this.shopingcartid = shopingcartid;
                }

                public String getProd_id() {
                    return prod_id;
                }

                public void setProd_id(String prod_id) {
                    this.prod_id = prod_id;
                }

            }
        }
    }
}
