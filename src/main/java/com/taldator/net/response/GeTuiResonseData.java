/*
 * Five read-only strings, oid, pid, pt, pul and tid. None is assigned inside the class and none is
 * checked, so any may be null.
 */
package com.taldator.net.response;

public class GeTuiResonseData {

    private String oid;
    private String pid;
    private String pt;
    private String pul;
    private String tid;

    public String getOid() {
        return oid;
    }

    public String getPid() {
        return pid;
    }

    public String getPt() {
        return pt;
    }

    public String getPul() {
        return pul;
    }

    public String getTid() {
        return tid;
    }
}
