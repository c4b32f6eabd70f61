/*
 * Holds id, num, price, type, typename and title for one request, all as strings. num and price
 * are not parsed or multiplied, so any total is worked out elsewhere. typename is stored apart
 * from type and is not looked up from it.
 */
package com.taldator.net.request;

public class CreatePhotoRequestData {
    private String id;
    private String num;
    private String price;
    private String type;
    private String typename;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
