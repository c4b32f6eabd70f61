/*
 * Records one device registration: an int osType, OS version and version code strings, a
 * gexinAlias string, and the uid it belongs to. The only link to a user is the shared long uid
 * value, and the primitive osType and uid read 0 until set.
 */
package com.up.freetrip.domain.thirdparty.taldator.user;

import com.up.freetrip.domain.FreeTrip;

/**
 * 用户推送设备的注册信息
 */
public class BCUserDevice extends FreeTrip {

    private int osType;

    private String osVersion;

    private String gexinAlias;

    private long uid;

    private String versionCode;

    public int getOsType() {
        return osType;
    }

    public void setOsType(int osType) {
        this.osType = osType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getGexinAlias() {
        return gexinAlias;
    }

    public void setGexinAlias(String gexinAlias) {
        this.gexinAlias = gexinAlias;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
}
