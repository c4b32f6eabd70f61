/*
 * Request wrapper for a GetManagerNoteRequestData payload; the single field starts null and is
 * changed only by setData.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetManagerNoteRequestVo extends RequestVo {

    private GetManagerNoteRequestData data;

    public GetManagerNoteRequestData getData() {
        return data;
    }

    public void setData(GetManagerNoteRequestData data) {
        this.data = data;
    }
}
