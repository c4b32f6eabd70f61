/*
 * Response type extending ResponseVo whose data holds one PassportInfo object, read and written
 * through accessors.
 */
package com.up.freetrip.domain.param.response;

import com.up.freetrip.domain.param.ResponseVo;
import com.up.freetrip.domain.passport.PassportInfo;

public class ScanPassportResponseVo extends ResponseVo{
    private PassportInfo data;

    public PassportInfo getData() {
        return data;
    }

    public void setData(PassportInfo data) {
        this.data = data;
    }
}
