package com.amap.api.location;

import android.location.Location;

/**
 * Stands in for the AMap location SDK's AMapLocation: a platform {@link Location} with the address,
 * city and country that {@link LocationManagerProxy} reports with it.
 */
public class AMapLocation extends Location {

    private String address;
    private String city;
    private String country;

    AMapLocation(String provider, double latitude, double longitude, String address, String city,
            String country) {
        super(provider);
        setLatitude(latitude);
        setLongitude(longitude);
        this.address = address;
        this.city = city;
        this.country = country;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }
}
