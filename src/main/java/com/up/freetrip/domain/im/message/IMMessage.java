/*
 * Flat bean for one group message. Every kind of message shares the same set of fields, and type,
 * with subType for links as the class comment says, tells a reader which kind it is. Nothing here
 * checks that the fields that are set match the type, so unused fields stay null or 0.
 */
package com.up.freetrip.domain.im.message;

import com.up.freetrip.domain.FreeTrip;

/**
 * 圈子消息。type: 100文本、101图片、102链接（按subType区分）、103卡片
 */
public class IMMessage extends FreeTrip {

    /**
     * Compared against the numeric codes listed in the class comment; 0, the default, is none of
     * them.
     */
    private int type;

    private int subType;

    /**
     * The accessors getuId and setuId keep the field's lowercase u, so code that looks properties
     * up by accessor name must use that spelling.
     */
    private long uId;

    private String linkIconUrl;

    private String title;

    private String subTitle;

    private String additional;

    private String thumbImgUrl;

    private String link;

    private String imgUrl;

    private String words;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public long getuId() {
        return uId;
    }

    public void setuId(long uId) {
        this.uId = uId;
    }

    public String getLinkIconUrl() {
        return linkIconUrl;
    }

    public void setLinkIconUrl(String linkIconUrl) {
        this.linkIconUrl = linkIconUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getAdditional() {
        return additional;
    }

    public void setAdditional(String additional) {
        this.additional = additional;
    }

    public String getThumbImgUrl() {
        return thumbImgUrl;
    }

    public void setThumbImgUrl(String thumbImgUrl) {
        this.thumbImgUrl = thumbImgUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }
}
