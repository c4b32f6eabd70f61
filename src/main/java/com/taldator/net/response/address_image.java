/*
 * Serializable holder for one image URL string, read through getImageurl and never changed after
 * creation.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class address_image implements Serializable {

    private String imageurl;

    public String getImageurl() {
        return imageurl;
    }
}
