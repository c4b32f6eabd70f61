/*
 * A plain bean for one push message, holding title, text and link strings, an nTalkerKF string,
 * and two lists: one of ApiAndParam entries and one of MainItem entries.
 */
package com.up.freetrip.domain.push;

import com.up.freetrip.domain.FreeTrip;

import java.util.List;

/**
 * 推送消息的内容：标题、正文、链接、主商品及接口参数
 */
public class MessageContent extends FreeTrip {

    private List<ApiAndParam> apis;

    private String link;

    private String text;

    private String title;

    private String nTalkerKF;

    private List<MainItem> mainItems;

    /**
     * Returns the stored list itself, so changes the caller makes to it also change this message.
     * It is null until setApis is called.
     */
    public List<ApiAndParam> getApis() {
        return apis;
    }

    public void setApis(List<ApiAndParam> apis) {
        this.apis = apis;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getnTalkerKF() {
        return nTalkerKF;
    }

    public void setnTalkerKF(String nTalkerKF) {
        this.nTalkerKF = nTalkerKF;
    }

    public List<MainItem> getMainItems() {
        return mainItems;
    }

    public void setMainItems(List<MainItem> mainItems) {
        this.mainItems = mainItems;
    }
}
