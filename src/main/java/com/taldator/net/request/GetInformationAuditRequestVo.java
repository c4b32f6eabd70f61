/*
 * Extends RequestVo with a GetInformationAuditRequestData payload whose field is public, so the
 * accessors are not the only way in.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetInformationAuditRequestVo extends RequestVo {
    public GetInformationAuditRequestData data;

    public GetInformationAuditRequestData getData() {
        return data;
    }

    public void setData(GetInformationAuditRequestData data) {
        this.data = data;
    }
}
