/*
 * Holds five strings, isok, sub_order_id, visa_person_id, classid and material_id, each with a
 * getter and setter that store and return the value unchanged.
 */
package com.taldator.net.response;

public class UploadFile2ResponseData {
    /**
     * isok is text rather than a boolean, so a caller must compare its string value; like every
     * field here, it reads as null until set.
     */
    private String isok ;
    /**
     * The remaining four fields are independent strings; nothing checks them against each other.
     */
    private String sub_order_id ;
    private String visa_person_id ;
    private String classid ;
    private String material_id;

    public String getIsok() {
        return isok;
    }

    public void setIsok(String isok) {
        this.isok = isok;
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

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getMaterial_id() {
        return material_id;
    }

    public void setMaterial_id(String material_id) {
        this.material_id = material_id;
    }

}
