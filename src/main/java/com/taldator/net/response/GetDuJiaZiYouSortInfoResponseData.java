/*
 * Holds a sortInfo list of GetDuJiaZiYouSortInfoResponse entries as the payload of
 * GetDujiaZiYouSortInfoResponseVo; this class does no sorting itself.
 */
package com.taldator.net.response;

import java.util.ArrayList;

/**
 *返回的Data类
 *
 */
public class GetDuJiaZiYouSortInfoResponseData {
    private ArrayList<GetDuJiaZiYouSortInfoResponse> sortInfo;

    public ArrayList<GetDuJiaZiYouSortInfoResponse> getSortInfo() {
        return sortInfo;
    }

    public void setSortInfo(ArrayList<GetDuJiaZiYouSortInfoResponse> sortInfo) {
        this.sortInfo = sortInfo;
    }
}
