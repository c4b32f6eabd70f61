/*
 * Wraps an ArrayList of CommentData under commentList, exposed read-only.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class GetHomeCommentListResponseData {

    private ArrayList<CommentData> commentList;

    public ArrayList<CommentData> getCommentList() {
        return commentList;
    }
}
