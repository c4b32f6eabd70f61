/*
 * Describes an installable app release: display name and numeric code, package, download URL,
 * checksum, release notes, owning app id and an os code. It is a plain bean with no validation, so
 * every field keeps Java's default (null or 0) until its setter runs.
 */
package com.up.freetrip.domain.delivery;

import com.up.freetrip.domain.FreeTrip;

/**
 * 应用版本：安装包地址、校验和与更新说明
 */
public class Version extends FreeTrip {

    private String versionName;

    private String packageName;

    /**
     * A numeric code kept separately from the display text in versionName.
     */
    private int versionCode;

    private String appUrl;

    private String description;

    /**
     * Checksum text for the package at appUrl; this class only stores it and never checks it.
     */
    private String checkSum;

    private long appId;

    private int os;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCheckSum() {
        return checkSum;
    }

    public void setCheckSum(String checkSum) {
        this.checkSum = checkSum;
    }

    public long getAppId() {
        return appId;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public int getOs() {
        return os;
    }

    public void setOs(int os) {
        this.os = os;
    }
}
