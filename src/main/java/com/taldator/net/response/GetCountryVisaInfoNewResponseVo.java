/*
 * Wraps one VisaDataNewInfo payload in a ResponseVo that also implements Serializable.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

import java.io.Serializable;

/**
 * 获取国家Hall列表
 *
 */
public class GetCountryVisaInfoNewResponseVo extends ResponseVo implements Serializable {


    /**
     * A fixed id stops Java serialisation from rejecting older instances after compatible edits to
     * this class.
     */
    private static final long serialVersionUID = 1895782405781655133L;
    private VisaDataNewInfo data;


    public VisaDataNewInfo getData() {
        return data;
    }

    public void setData(VisaDataNewInfo data) {
        this.data = data;
    }
}
