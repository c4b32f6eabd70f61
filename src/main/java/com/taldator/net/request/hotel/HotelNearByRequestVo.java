/*
 * Wraps a HotelRequestData that gives a point, a distance and a result limit; the wrapper only
 * holds the reference passed to setData.
 */
package com.taldator.net.request.hotel;

import com.taldator.net.parent.request.RequestVo;

public class HotelNearByRequestVo extends RequestVo {
    private HotelRequestData data;

    public HotelRequestData getData() {
        return data;
    }

    public void setData(HotelRequestData data) {
        this.data = data;
    }

    /**
     * Hotels near a point (within distances), at most size of them.
     */
    public static class HotelRequestData {
        /**
         * The coordinates are kept as strings, so a caller holding doubles converts them first,
         * for example String.valueOf(31.2); no range check happens here.
         */
        private String latitude;
        private String longitude;
        /**
         * distances and size are text as well and are never parsed or bounded here.
         */
        private String distances;
        private String size;

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getDistances() {
            return distances;
        }

        public void setDistances(String distances) {
            this.distances = distances;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }
    }
}
