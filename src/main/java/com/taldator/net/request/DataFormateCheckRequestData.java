/*
 * Holds one set of values to check: name, mobile, telephone, email and address, each a private
 * string with a plain getter and setter. Instances are grouped in DataFormateCheckRequestList.
 */
package com.taldator.net.request;

public class DataFormateCheckRequestData {
    /**
     * Any field left unset stays null; this class does no checking itself and only carries the
     * values.
     */
    private String   check_name;
    private String   check_mobile;
    private String   check_tel;
    private String   check_email;
    private String   check_address;


    public String getCheck_name() {
        return check_name;
    }

    public void setCheck_name(String check_name) {
        this.check_name = check_name;
    }

    public String getCheck_mobile() {
        return check_mobile;
    }

    public void setCheck_mobile(String check_mobile) {
        this.check_mobile = check_mobile;
    }

    public String getCheck_tel() {
        return check_tel;
    }

    public void setCheck_tel(String check_tel) {
        this.check_tel = check_tel;
    }

    public String getCheck_email() {
        return check_email;
    }

    public void setCheck_email(String check_email) {
        this.check_email = check_email;
    }

    public String getCheck_address() {
        return check_address;
    }

    public void setCheck_address(String check_address) {
        this.check_address = check_address;
    }

}
