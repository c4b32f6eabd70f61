/*
 * Describes one material entry for a visa package, grouped under a parent and a class, with its
 * id, file url, two boolean flags, a count and lists of text contents and images. It is
 * Serializable, so the content and image types must also be serializable for a whole instance to
 * serialize. All accessors store and return values unchanged.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;

public class VisaInfoPackageMaterialsResponseData implements Serializable{

    /**
     * Parent and class each have an id and a name stored separately; nothing here checks that an
     * id matches its name.
     */
    private String parentid;
    private String parentname;

    private String classid;
    private String classname;


    /**
     * Capitalized field; setMaterialID assigns it without this because the lower-case parameter
     * name does not hide it.
     */
    private String MaterialID;
    private String fileurl;
    private String custsourse;
    /**
     * Both booleans read false when never set, and their getters use the is prefix, as isBeneed
     * and isBecopy.
     */
    private boolean beneed;
    private boolean becopy;
    private String becopyname;
    /**
     * Count is text, so a caller must parse it before doing arithmetic, and a null or non-numeric
     * value fails at that point.
     */
    private String count ;
    /**
     * Both lists are stored and returned as the same references rather than copies, and they stay
     * null until set.
     */
    private ArrayList<VisaInfoCrowdmaterialsContentResponseData> contents;  /**  文本  */
    private ArrayList<VisaInfoCrowdmaterialsImagesResponseData> images;   /**   图片  */

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public String getParentname() {
        return parentname;
    }

    public void setParentname(String parentname) {
        this.parentname = parentname;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getMaterialID() {
        return MaterialID;
    }

    public void setMaterialID(String materialID) {
        MaterialID = materialID;
    }

    public String getFileurl() {
        return fileurl;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }

    public String getCustsourse() {
        return custsourse;
    }

    public void setCustsourse(String custsourse) {
        this.custsourse = custsourse;
    }

    public boolean isBeneed() {
        return beneed;
    }

    public void setBeneed(boolean beneed) {
        this.beneed = beneed;
    }

    public boolean isBecopy() {
        return becopy;
    }

    public void setBecopy(boolean becopy) {
        this.becopy = becopy;
    }

    public String getBecopyname() {
        return becopyname;
    }

    public void setBecopyname(String becopyname) {
        this.becopyname = becopyname;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public ArrayList<VisaInfoCrowdmaterialsContentResponseData> getContents() {
        return contents;
    }

    public void setContents(ArrayList<VisaInfoCrowdmaterialsContentResponseData> contents) {
        this.contents = contents;
    }

    public ArrayList<VisaInfoCrowdmaterialsImagesResponseData> getImages() {
        return images;
    }

    public void setImages(ArrayList<VisaInfoCrowdmaterialsImagesResponseData> images) {
        this.images = images;
    }
}
