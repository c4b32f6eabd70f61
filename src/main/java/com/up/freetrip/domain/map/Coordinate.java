/*
 * Stores a latitude and longitude pair as nullable Doubles; each getter reads an unset value as 0,
 * so an unset coordinate looks the same as the point 0,0.
 */
package com.up.freetrip.domain.map;

public class Coordinate {
    private Double latitude;
    private Double longitude;

    public double getLatitude() {
        return latitude == null ? 0 : latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude == null ? 0 : longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
