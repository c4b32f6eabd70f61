/*
 * Response for a photo-order detail query. getData() yields a DataBean that holds the order totals
 * and statuses, the contact person, image descriptions, the photo list and the sub-orders. Each
 * nested bean implements Serializable, so the DataBean graph can go through Java serialization as
 * long as every list element type is serializable too. Almost everything is read-only: photo_list
 * and the ContactBean fields are the only values with setters. Every amount, count and status is a
 * string, so callers parse or compare the text themselves.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;
import java.io.Serializable;
import java.util.List;

public class GetPhotoDetailsResponseVo extends ResponseVo {

    /**
     * Stays null unless populated, and getData() does not guard against that, so callers check it
     * before reading any nested field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Declared Serializable, like every nested bean, so the order data can be serialized apart
     * from the response envelope; Java serialization also requires the photo_list elements to be
     * serializable.
     */
    public static class DataBean implements Serializable {

        private ContactBean contact;
        private String create_time;
        /**
         * Each entry pairs one image_url with its own list of description entries.
         */
        private List<ImagesdescBean> imagesdesc;
        private String isThirdOrder;
        /**
         * paid_money and total_should_pay are strings, so parse them before comparing or summing,
         * for example to check whether an order is fully paid.
         */
        private String paid_money;
        /**
         * The only list with a setter, so it can be replaced after loading, and later
         * getPhoto_list() calls return the replacement.
         */
        private List<PhotoExtra.PhotoBean> photo_list;
        private String photo_number;
        private String refund_status;
        private String spec_id;
        private List<SubOrdersBean> subOrders;
        private String total_should_pay;
        private String trade_id;
        private String trade_order_status;

        public ContactBean getContact() {
            return contact;
        }

        public String getCreate_time() {
            return create_time;
        }

        public List<ImagesdescBean> getImagesdesc() {
            return imagesdesc;
        }

        public String getIsThirdOrder() {
            return isThirdOrder;
        }

        public String getPaid_money() {
            return paid_money;
        }

        public List<PhotoExtra.PhotoBean> getPhoto_list() {
            return photo_list;
        }

        /**
         * Stores the given list reference itself, not a copy, so later changes to that list show
         * through getPhoto_list().
         */
        public void setPhoto_list(List<PhotoExtra.PhotoBean> photo_list) {
            this.photo_list = photo_list;
        }

        public String getPhoto_number() {
            return photo_number;
        }

        public String getRefund_status() {
            return refund_status;
        }

        public String getSpec_id() {
            return spec_id;
        }

        public List<SubOrdersBean> getSubOrders() {
            return subOrders;
        }

        public String getTotal_should_pay() {
            return total_should_pay;
        }

        public String getTrade_id() {
            return trade_id;
        }

        public String getTrade_order_status() {
            return trade_order_status;
        }

        /**
         * Contact details whose fields all have setters, so they can be edited in place on an
         * already loaded DataBean.
         */
        public static class ContactBean implements Serializable {

            private String address;
            private String email;
            private String mobile;
            private String name;

            public void setAddress(String address) {
                this.address = address;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * One image together with its descriptions; imagedescs stays null unless populated, so
         * check it before iterating.
         */
        public static class ImagesdescBean implements Serializable {

            private String image_url;
            private List<ImagedescsBean> imagedescs;

            public String getImage_url() {
                return image_url;
            }

            public List<ImagedescsBean> getImagedescs() {
                return imagedescs;
            }

            /**
             * A single description entry that holds one desc string.
             */
            public static class ImagedescsBean implements Serializable {

                private String desc;

                public String getDesc() {
                    return desc;
                }
            }
        }

        /**
         * One sub-order inside the detail, with its serial, type, country code and the amount due
         * as a string; it has getters only.
         */
        public static class SubOrdersBean implements Serializable {

            private String countryCode;
            private String shouldPay;
            private String subOrderSn;
            private String type;

            public String getCountryCode() {
                return countryCode;
            }

            public String getShouldPay() {
                return shouldPay;
            }

            public String getSubOrderSn() {
                return subOrderSn;
            }

            public String getType() {
                return type;
            }
        }
    }
}
