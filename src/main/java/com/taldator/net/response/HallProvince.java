/*
 * Read-only pair of a province code and its name.
 */
package com.taldator.net.response;

public class HallProvince {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
