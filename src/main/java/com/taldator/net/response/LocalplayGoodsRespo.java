/*
 * Holds a reply whose payload is a list of goods entries, each with a display name, a price
 * string, an int hot value, a product id and a nested product that carries class and partition
 * ids. Both nested types implement Serializable, so an entry or its product can be handed on
 * through Java serialization. The outer class adds only this list to what ResponseVo provides.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;
import java.io.Serializable;
import java.util.List;

public class LocalplayGoodsRespo extends ResponseVo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int hot;
        private String name_cn;
        private String price;
        private ProductBean product;
        private String product_id;

        public int getHot() {
            return hot;
        }

        public String getName_cn() {
            return name_cn;
        }

        public String getPrice() {
            return price;
        }

        public ProductBean getProduct() {
            return product;
        }

        public String getProduct_id() {
            return product_id;
        }

        public static class ProductBean implements Serializable {

            private String class_id;
            private String partition_id;

            public String getClass_id() {
                return class_id;
            }

            public String getPartition_id() {
                return partition_id;
            }
        }
    }
}
