/*
 * Holds a keyWord and countryCode pair as plain strings; QuesAnwserRequestData nests one instance
 * as its searchKey field.
 */
package com.taldator.net.request;

public class QuesAnwserRequest {
    private String keyWord;
    private String countryCode;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
