/*
 * One recommended product with id, type and extType codes, an image, a title and a price, all
 * read-only strings. The class is Serializable, so entries can go through Java serialization, but
 * price stays text and needs parsing before any arithmetic.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class GetRecommProByCountryData implements Serializable {

    private String extType;
    private String id;
    private String img;
    private String price;
    private String title;
    private String type;

    public String getExtType() {
        return extType;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
