/*
 * RequestVo that carries one string, EncryptStr, directly on the request rather than inside a
 * nested data object.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetUploadFileDecodeRequestVo extends RequestVo {

    private String EncryptStr;

    public String getEncryptStr() {
        return EncryptStr;
    }

    public void setEncryptStr(String encryptStr) {
        EncryptStr = encryptStr;
    }
}
