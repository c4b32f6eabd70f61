/*
 * Carries an AddManagerNoteRequestData payload next to the timestamp, nonce and trace id inherited
 * from RequestVo.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class AddManagerNoteRequestVo extends RequestVo {

    private AddManagerNoteRequestData data;

    public AddManagerNoteRequestData getData() {
        return data;
    }

    public void setData(AddManagerNoteRequestData data) {
        this.data = data;
    }
}
