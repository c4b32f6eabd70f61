/*
 * Carries the profile fields for one uid, each a string set independently of the others. A field
 * left unset stays null, so code building this object must decide what an unset field means.
 */
package com.taldator.net.request;

public class UserBaseDataRequest {
    private String uid;
    private String alc;
    private String nickname;
    private String realname;
    /**
     * birthday is unparsed text; no date format or range check happens here.
     */
    private String birthday;
    /**
     * sex, blood_type and marital_status take any string; this class defines no allowed values.
     */
    private String sex;
    private String blood_type;
    private String marital_status;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAlc() {
        return alc;
    }

    public void setAlc(String alc) {
        this.alc = alc;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBlood_type() {
        return blood_type;
    }

    public void setBlood_type(String blood_type) {
        this.blood_type = blood_type;
    }

    public String getMarital_status() {
        return marital_status;
    }

    public void setMarital_status(String marital_status) {
        this.marital_status = marital_status;
    }
}
