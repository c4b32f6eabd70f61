/*
 * Data field is a CreateBarginOrderRequestData, next to the timestamp, nonce and trace id
 * inherited from RequestVo.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class CreateBarginOrderRequestVo extends RequestVo{
	private CreateBarginOrderRequestData data;

    public CreateBarginOrderRequestData getData() {
        return data;
    }

    public void setData(CreateBarginOrderRequestData data) {
        this.data = data;
    }
}
