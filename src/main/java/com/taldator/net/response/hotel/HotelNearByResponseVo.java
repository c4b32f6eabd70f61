/*
 * ResponseVo whose data is a list of nearby hotels. Each hotel is a serializable, read-only
 * NearByBean holding an id, names, a level, a picture, a price and a distance, all as strings.
 */
package com.taldator.net.response.hotel;

import com.taldator.net.parent.response.ResponseVo;
import java.io.Serializable;
import java.util.List;

public class HotelNearByResponseVo extends ResponseVo {

    private List<NearByBean> data;

    public List<NearByBean> getData() {
        return data;
    }

    public static class NearByBean implements Serializable {

        /**
         * Distance is a string, so sorting hotels by it needs a numeric parse, because plain
         * string order puts "10" before "9".
         */
        private String distances;
        private String hotelId;
        private String hotelNameCn;
        private String hotelNameEn;
        private String level;
        private String picture;
        private String price;

        public String getDistances() {
            return distances;
        }

        public String getHotelId() {
            return hotelId;
        }

        public String getHotelNameCn() {
            return hotelNameCn;
        }

        public String getHotelNameEn() {
            return hotelNameEn;
        }

        public String getLevel() {
            return level;
        }

        public String getPicture() {
            return picture;
        }

        public String getPrice() {
            return price;
        }
    }
}
