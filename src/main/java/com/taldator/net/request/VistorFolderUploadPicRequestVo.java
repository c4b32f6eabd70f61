/*
 * Picture upload envelope: the RequestVo base plus one VistorFolderUploadPicRequestData payload,
 * which stays null until setData is called.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class VistorFolderUploadPicRequestVo extends RequestVo {
    private VistorFolderUploadPicRequestData data;

    public VistorFolderUploadPicRequestData getData() {
        return data;
    }

    public void setData(VistorFolderUploadPicRequestData data) {
        this.data = data;
    }
}
