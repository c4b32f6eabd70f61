/*
 * Describes one file record: four ids that place it under an account, a class, a sub-order and a
 * visa person, then its extension, type, URL, thumbnail, sort key and item. Every field is a
 * string kept exactly as set.
 */
package com.taldator.net.request;

public class UploadFile2RequestData {
    private String account_id;
    private String classid;
    private String sub_order_id;
    private String visa_person_id;
    private String extension;
    private String filetype;
    /**
     * fileurl and thumbnail are stored as plain strings; nothing here checks that they are well
     * formed or refer to the same file.
     */
    private String fileurl;
    private String thumbnail;
    /**
     * sort is text, so comparing two values as strings orders "10" before "9"; parse it before
     * using it as a number.
     */
    private String sort;
    private String item;

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getSub_order_id() {
        return sub_order_id;
    }

    public void setSub_order_id(String sub_order_id) {
        this.sub_order_id = sub_order_id;
    }

    public String getVisa_person_id() {
        return visa_person_id;
    }

    public void setVisa_person_id(String visa_person_id) {
        this.visa_person_id = visa_person_id;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getFiletype() {
        return filetype;
    }

    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }

    public String getFileurl() {
        return fileurl;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }
}
