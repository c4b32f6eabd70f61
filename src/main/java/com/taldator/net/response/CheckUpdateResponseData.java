/*
 * Carries five string fields about an available update, each readable through a getter. None is
 * assigned in this class, so each stays null unless filled from outside.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class CheckUpdateResponseData implements Serializable {

    private String download_url;
    private String fix;
    private String force_update;
    private String md5;
    private String version;

    public String getDownload_url() {
        return download_url;
    }

    public String getFix() {
        return fix;
    }

    public String getForce_update() {
        return force_update;
    }

    public String getMd5() {
        return md5;
    }

    public String getVersion() {
        return version;
    }
}
