/*
 * Holds birthday, blood_type, marital_status and sex as strings; birthday is not parsed into a
 * date, so callers convert it themselves.
 */
package com.taldator.net.response;

public class UserProfileResponse {

    private String birthday;
    private String blood_type;
    private String marital_status;
    private String sex;

    public String getBirthday() {
        return birthday;
    }

    public String getBlood_type() {
        return blood_type;
    }

    public String getMarital_status() {
        return marital_status;
    }

    public String getSex() {
        return sex;
    }
}
