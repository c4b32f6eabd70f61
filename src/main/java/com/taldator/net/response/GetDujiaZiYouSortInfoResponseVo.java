/*
 * Wraps one GetDuJiaZiYouSortInfoResponseData payload; the sort entries are reached through
 * getData().getSortInfo(), and either step may return null.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 * 返回的Vo类
 *
 */
public class GetDujiaZiYouSortInfoResponseVo extends ResponseVo {

    private GetDuJiaZiYouSortInfoResponseData data;

    public GetDuJiaZiYouSortInfoResponseData getData() {
        return data;
    }

    public void setData(GetDuJiaZiYouSortInfoResponseData data) {
        this.data = data;
    }
}
