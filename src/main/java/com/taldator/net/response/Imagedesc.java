/*
 * A desc text with its sortnum. Because sortnum is a string, numeric ordering needs parsing first:
 * as text "10" sorts before "9".
 */
package com.taldator.net.response;

public class Imagedesc {

    private String desc;
    private String sortnum;

    public String getDesc() {
        return desc;
    }

    public String getSortnum() {
        return sortnum;
    }
}
