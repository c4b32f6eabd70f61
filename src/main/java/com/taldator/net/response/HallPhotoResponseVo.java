/*
 * Response that lists products together with a visa order count: getData() gives a DataBean whose
 * productlist holds ProductlistBean entries. Unlike most beans here, the list, the count and most
 * product fields have setters, so code can rebuild or adjust entries after loading. Both numeric
 * fields are primitive ints, so an unset value reads as 0 and cannot be told apart from a real
 * zero.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;
import java.io.Serializable;
import java.util.ArrayList;

public class HallPhotoResponseVo extends ResponseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private ArrayList<ProductlistBean> productlist;
        /**
         * Reads 0 when never set, so a zero here does not prove the count was supplied.
         */
        private int visa_order_peole_num;

        public ArrayList<ProductlistBean> getProductlist() {
            return productlist;
        }

        /**
         * Keeps the passed ArrayList itself, so later changes to it are visible through
         * getProductlist().
         */
        public void setProductlist(ArrayList<ProductlistBean> productlist) {
            this.productlist = productlist;
        }

        public int getVisa_order_peole_num() {
            return visa_order_peole_num;
        }

        public void setVisa_order_peole_num(int visa_order_peole_num) {
            this.visa_order_peole_num = visa_order_peole_num;
        }

        /**
         * One product row. simpledesc and typename have getters only, so they cannot be changed
         * through this class, while the other fields can.
         */
        public static class ProductlistBean implements Serializable {

            private String desc;
            private String id;
            private String price;
            private String simpledesc;
            private String title;
            private String title_boss;
            /**
             * The numeric type sits beside the textual typename, and nothing keeps the two
             * consistent: setType leaves typename unchanged.
             */
            private int type;
            private String typename;

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getSimpledesc() {
                return simpledesc;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTitle_boss() {
                return title_boss;
            }

            public void setTitle_boss(String title_boss) {
                this.title_boss = title_boss;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getTypename() {
                return typename;
            }
        }
    }
}
