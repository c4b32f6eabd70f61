/*
 * Serializable, read-only provider contact: name, type, telephone and plate_number, all text and
 * each null when the answer leaves it out.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class ServiceProviderInfo implements Serializable {

    private String name;
    private String plate_number;
    private String tel;
    private String type;

    public String getName() {
        return name;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public String getTel() {
        return tel;
    }

    public String getType() {
        return type;
    }
}
