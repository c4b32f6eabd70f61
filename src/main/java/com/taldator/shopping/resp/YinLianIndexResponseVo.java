/*
 * Wraps a YinLianIndexResponseData as a ResponseVo payload. setData returns void and stores the
 * reference as given.
 */
package com.taldator.shopping.resp;

import com.taldator.net.parent.response.ResponseVo;

public class YinLianIndexResponseVo extends ResponseVo {
    private YinLianIndexResponseData data;

    public YinLianIndexResponseData getData() {
        return data;
    }

    public void setData(YinLianIndexResponseData data) {
        this.data = data;
    }
}
