/*
 * An image URL with a list of Imagedesc entries; getImagedescs returns that list itself, null when
 * absent.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class SimpleImage {

    private ArrayList<Imagedesc> imagedescs;
    private String imageurl;

    public ArrayList<Imagedesc> getImagedescs() {
        return imagedescs;
    }

    public String getImageurl() {
        return imageurl;
    }
}
