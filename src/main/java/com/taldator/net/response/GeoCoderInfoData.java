/*
 * Serializable, read-only result of five strings, each returned by its own getter.
 */
package com.taldator.net.response;

import java.io.Serializable;

/**
 * Result of the phone geocoding call. ishome is "1" when the place lies at home (its result and
 * countryCode are kept then); an empty ishome means the answer names a province by code and
 * province instead.
 */
public class GeoCoderInfoData implements Serializable {

    /**
     * ishome is a string, so a caller tests it by text comparison, and a null value is distinct
     * from an empty one.
     */
    private String ishome;
    private String result;
    private String countryCode;
    /**
     * Nothing here derives code or province from result or countryCode; each getter returns its
     * own field unchanged.
     */
    private String code;
    private String province;

    public String getIshome() {
        return ishome;
    }

    public String getResult() {
        return result;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCode() {
        return code;
    }

    public String getProvince() {
        return province;
    }
}
