/*
 * Carries one integer version code; this class does no comparison itself, and callers compare it
 * against the local value.
 */
package com.up.freetrip.domain.delivery;

import com.up.freetrip.domain.FreeTrip;

/**
 * 资源包版本，versionCode比本地大时需要更新
 */
public class ResVersion extends FreeTrip {

    private int versionCode;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
