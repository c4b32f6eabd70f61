/*
 * Photo order request: a RequestVo whose public data field holds a nested payload of product,
 * price, count, total, contact and ids.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.response.GetPhotoDetailsResponseVo;

public class CreatePhotoOrederRequestVo extends RequestVo {

    public PhotoOrderRequestData data;

    public static class PhotoOrderRequestData {
        public String product_id;
        public String product_name;
        public String photo_price;
        public String photo_number;
        public String totel_fee;
        /**
         * Every new payload starts with this fixed channel value unless a caller overwrites it.
         */
        public String chaneiterm="Visa_hall_Android";
        public GetPhotoDetailsResponseVo.DataBean.ContactBean contact;
        public String order_id;
        public String uid;
    }
}
