/*
 * Response type extending ResponseVo whose data field holds a single AppUpgradeInfo, read and
 * written through a getter and setter.
 */
package com.up.freetrip.domain.param.response;

import com.up.freetrip.domain.miscellaneous.AppUpgradeInfo;
import com.up.freetrip.domain.param.ResponseVo;

public class AppUpgradeInfoResponseVo extends  ResponseVo{
    private AppUpgradeInfo data;

    public AppUpgradeInfo getData() {
        return data;
    }

    public void setData(AppUpgradeInfo data) {
        this.data = data;
    }
}
