/*
 * Carries share details for one node: the account, the node id, the share title, content, image
 * and avatar, and a datetime. All fields are Strings, stored as given and null until set.
 */
package com.taldator.net.request;

public class EditShareInfoData {
    private String account_id;
    private String nodeid;
    private String share_content;
    private String share_title;
    /**
     * share_image and share_avatar are separate strings, so setting one leaves the other
     * untouched.
     */
    private String share_image;
    private String share_avatar;
    /**
     * datetime is plain text with no format parsed or enforced, so the caller chooses its
     * representation and must keep it consistent.
     */
    private String datetime;

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getNodeid() {
        return nodeid;
    }

    public void setNodeid(String nodeid) {
        this.nodeid = nodeid;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_image() {
        return share_image;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }

    public String getShare_avatar() {
        return share_avatar;
    }

    public void setShare_avatar(String share_avatar) {
        this.share_avatar = share_avatar;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }
}
