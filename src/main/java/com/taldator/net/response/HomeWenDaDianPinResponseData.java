/*
 * Holds askedCount and commentCount as strings, so parse them before any numeric use.
 */
package com.taldator.net.response;

public class HomeWenDaDianPinResponseData {

    private String askedCount;
    private String commentCount;

    public String getAskedCount() {
        return askedCount;
    }

    public String getCommentCount() {
        return commentCount;
    }
}
