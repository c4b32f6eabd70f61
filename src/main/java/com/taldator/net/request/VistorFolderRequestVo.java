/*
 * Pairs the RequestVo base with one VistorFolderRequestData payload, which is null until setData
 * is called.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class VistorFolderRequestVo extends RequestVo { //查看图片
    private VistorFolderRequestData data;

    public VistorFolderRequestData getData() {
        return data;
    }

    public void setData(VistorFolderRequestData data) {
        this.data = data;
    }
}
