/*
 * Serializable holder for one picture string, read through getPicture.
 */
package com.taldator.net.response.hotel;

import java.io.Serializable;

public class CarouselFigureListData implements Serializable {

    private String picture;

    public String getPicture() {
        return picture;
    }
}
