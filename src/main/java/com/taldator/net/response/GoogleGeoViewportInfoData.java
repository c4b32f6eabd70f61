/*
 * Groups two corner points, a GoogleGeoNortheastInfoData and a GoogleGeoSouthwestInfoData, into
 * one Serializable value; the corners are independent fields and nothing here checks that either
 * is set.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class GoogleGeoViewportInfoData implements Serializable {

    /**
     * Explicit id, so adding or removing fields does not by itself stop earlier serialized forms
     * from loading.
     */
    private static final long serialVersionUID = 1L;

    private GoogleGeoNortheastInfoData northeast;

    private GoogleGeoSouthwestInfoData southwest;

    public GoogleGeoNortheastInfoData getNortheast() {
        return northeast;
    }

    public void setNortheast(GoogleGeoNortheastInfoData northeast) {
        this.northeast = northeast;
    }

    public GoogleGeoSouthwestInfoData getSouthwest() {
        return southwest;
    }

    public void setSouthwest(GoogleGeoSouthwestInfoData southwest) {
        this.southwest = southwest;
    }

}
