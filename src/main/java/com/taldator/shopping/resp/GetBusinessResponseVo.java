/*
 * Carries a list of GetBusinessData entries as a ResponseVo payload. The list is stored and
 * returned by reference, not copied.
 */
package com.taldator.shopping.resp;

import com.taldator.net.parent.response.ResponseVo;

import java.util.List;

public class GetBusinessResponseVo extends ResponseVo {
    private List<GetBusinessData> data;

    public List<GetBusinessData> getData() {
        return data;
    }

    public void setData(List<GetBusinessData> data) {
        this.data = data;
    }

}
