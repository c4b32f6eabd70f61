/*
 * Upgrade check result held as three ints. Per the class comment, only isUpgrade equal to 1 asks
 * for an upgrade, so 0, the default, and any other value do not.
 */
package com.up.freetrip.domain.miscellaneous;

import com.up.freetrip.domain.FreeTrip;

/**
 * 应用升级信息：isUpgrade为1时需要升级
 */
public class AppUpgradeInfo extends FreeTrip {

    private int isUpgrade;

    private int platform;

    /**
     * A plain int; nothing here compares it with the installed version.
     */
    private int versionCode;

    public int getIsUpgrade() {
        return isUpgrade;
    }

    public void setIsUpgrade(int isUpgrade) {
        this.isUpgrade = isUpgrade;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
