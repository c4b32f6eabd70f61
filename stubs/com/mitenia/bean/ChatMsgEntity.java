package com.mitenia.bean;

/** Stands in for the Xiaoneng chat SDK's ChatMsgEntity: one message of a chat (a sent photo here). */
public class ChatMsgEntity {

    private String msgid;
    private String msgtype;
    private String isComMeg;
    private Long date;
    private String url;
    private String sourceurl;
    private String localfile;
    private String extension;
    private String size;
    private String loadstatus;
    private String sendstatus;
    private String sellerid;
    private String customerid;
    private String settingid;
    private String pcid;
    private String siteid;
    private String csid;
    private String sessionid;

    public String getUrl() {
        return url;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public void setMsgtype(String msgtype) {
        this.msgtype = msgtype;
    }

    public void setIsComMeg(String isComMeg) {
        this.isComMeg = isComMeg;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSourceurl(String sourceurl) {
        this.sourceurl = sourceurl;
    }

    public void setLocalfile(String localfile) {
        this.localfile = localfile;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setLoadstatus(String loadstatus) {
        this.loadstatus = loadstatus;
    }

    public void setSendstatus(String sendstatus) {
        this.sendstatus = sendstatus;
    }

    public void setSellerid(String sellerid) {
        this.sellerid = sellerid;
    }

    public void setCustomerid(String customerid) {
        this.customerid = customerid;
    }

    public void setSettingid(String settingid) {
        this.settingid = settingid;
    }

    public void setPcid(String pcid) {
        this.pcid = pcid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public void setCsid(String csid) {
        this.csid = csid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
