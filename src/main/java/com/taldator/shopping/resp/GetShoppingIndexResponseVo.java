/*
 * Response envelope for the shopping index: ResponseVo plus one DataBean that carries four lists,
 * of carousel images, areas, coupons and stores. The store list reuses GetBusinessData, so any
 * change to that class changes what each store entry holds here. The nested bean types are static,
 * so they can be created without an outer instance. Every field and list starts null and is
 * returned as the same object that was set.
 */
package com.taldator.shopping.resp;

import com.taldator.net.parent.response.ResponseVo;
import java.util.List;

public class GetShoppingIndexResponseVo extends ResponseVo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * All four lists stay null rather than empty until set, so a reader must handle a missing
     * section separately from an empty one.
     */
    public static class DataBean {
        private List<CarouselFigureBean> carouselFigure;
        private List<AreaBean> area;
        private List<CouponBean> coupon;
        private List<GetBusinessData> store;

        public List<CarouselFigureBean> getCarouselFigure() {
            return carouselFigure;
        }

        public void setCarouselFigure(List<CarouselFigureBean> carouselFigure) {
            this.carouselFigure = carouselFigure;
        }

        public List<AreaBean> getArea() {
            return area;
        }

        public void setArea(List<AreaBean> area) {
            this.area = area;
        }

        public List<CouponBean> getCoupon() {
            return coupon;
        }

        public void setCoupon(List<CouponBean> coupon) {
            this.coupon = coupon;
        }

        public List<GetBusinessData> getStore() {
            return store;
        }

        public void setStore(List<GetBusinessData> store) {
            this.store = store;
        }

        /**
         * One area entry, a name and a url. The name field is spelled nameCn here, unlike name_cn
         * in BaseLinkAndImageBean, so the two types do not share accessor names.
         */
        public static class AreaBean {
            private String nameCn;
            private String url;

            public String getNameCn() {
                return nameCn;
            }

            public void setNameCn(String nameCn) {
                this.nameCn = nameCn;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * A carousel entry holds only an image string and has no link field.
         */
        public static class CarouselFigureBean {
            private String image;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }

        /**
         * One coupon of the index, six strings including couponId and spotId. Unlike
         * GetBusinessData.Coupon, it carries an image and two ids but no getChannel.
         */
        public static class CouponBean {
            private String title;
            private String is_union_pay;
            private String type;
            private String image;
            private String couponId;
            private String spotId;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getIs_union_pay() {
                return is_union_pay;
            }

            public void setIs_union_pay(String is_union_pay) {
                this.is_union_pay = is_union_pay;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getCouponId() {
                return couponId;
            }

            public void setCouponId(String couponId) {
                this.couponId = couponId;
            }

            public String getSpotId() {
                return spotId;
            }

            public void setSpotId(String spotId) {
                this.spotId = spotId;
            }
        }

    }
}
