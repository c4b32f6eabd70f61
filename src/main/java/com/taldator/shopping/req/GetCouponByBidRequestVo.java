/*
 * Request body for looking up coupons. It carries one long spotId, set through setData on the
 * RequestVo.
 */
package com.taldator.shopping.req;

import com.taldator.net.parent.request.RequestVo;

public class GetCouponByBidRequestVo extends RequestVo {
    private GetCouponByBidRequestData data;

    public GetCouponByBidRequestData getData() {
        return data;
    }

    public void setData(GetCouponByBidRequestData data) {
        this.data = data;
    }

    public static class GetCouponByBidRequestData {
        /**
         * Defaults to 0 when setSpotId is never called.
         */
        private long spotId;

        public long getSpotId() {
            return spotId;
        }

        public void setSpotId(long spotId) {
            this.spotId = spotId;
        }
    }
}
