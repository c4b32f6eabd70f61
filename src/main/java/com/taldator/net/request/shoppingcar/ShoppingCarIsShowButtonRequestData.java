/*
 * Names a product, one of its SKUs and a channel, held for asking whether a cart button is shown;
 * all three are unchecked Strings.
 */
package com.taldator.net.request.shoppingcar;

public class ShoppingCarIsShowButtonRequestData {
    private String prodid;
    private String skuid;
    private String channel;

    public String getProdid() {
        return prodid;
    }

    public void setProdid(String prodid) {
        this.prodid = prodid;
    }

    public String getSkuid() {
        return skuid;
    }

    public void setSkuid(String skuid) {
        this.skuid = skuid;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
