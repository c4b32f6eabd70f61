/*
 * Nests three levels of read-only beans under ResponseVo: a product holds its SKUs, and each SKU
 * holds one entry per use date with its price and stock count. The outer class declares no data
 * field itself, so DataBean and its nested types are reached only through their type names. Every
 * getter returns the stored value or list itself, not a copy, and a new instance returns null
 * lists and a zero stock count.
 */
package com.taldator.net.response.holiday;

import com.taldator.net.parent.response.ResponseVo;
import java.util.List;

public class AdditionalServicesResponseVo extends ResponseVo {

    public static class DataBean {

        /**
         * Static nested, so an instance needs no enclosing DataBean or response object.
         */
        public static class OptProductsListBean {

            private String productID;
            private String productName;
            private List<SkuListBean> skuList;

            public String getProductID() {
                return productID;
            }

            public String getProductName() {
                return productName;
            }

            public List<SkuListBean> getSkuList() {
                return skuList;
            }

            public static class SkuListBean {

                private String skuID;
                private String skuName;
                private List<UseDateListBean> useDateList;

                public String getSkuID() {
                    return skuID;
                }

                public String getSkuName() {
                    return skuName;
                }

                public List<UseDateListBean> getUseDateList() {
                    return useDateList;
                }

                public static class UseDateListBean {

                    /**
                     * Price is kept as a string, so any arithmetic needs a parse by the caller.
                     */
                    private String price;
                    /**
                     * Primitive int, so a value that was never set reads as 0, the same as no
                     * stock.
                     */
                    private int stockCount;
                    private String useDate;

                    public String getPrice() {
                        return price;
                    }

                    public int getStockCount() {
                        return stockCount;
                    }

                    public String getUseDate() {
                        return useDate;
                    }
                }
            }
        }
    }
}
