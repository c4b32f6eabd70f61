/*
 * Wraps a MaterialInfoRequestData payload in a RequestVo; getData returns whatever setData last
 * stored, or null if nothing was stored.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetMaterialInfoRequestVo extends RequestVo {

    private MaterialInfoRequestData data ;

    public MaterialInfoRequestData getData() {
        return data;
    }

    public void setData(MaterialInfoRequestData data) {
        this.data = data;
    }
}
