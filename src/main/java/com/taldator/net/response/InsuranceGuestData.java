/*
 * One insured guest with birthday, name_cn, name_en, passport_number and sex, all read-only
 * strings. Nothing here validates the birthday format or the passport number, so callers must
 * check them.
 */
package com.taldator.net.response;

public class InsuranceGuestData {

    private String birthday;
    private String name_cn;
    private String name_en;
    private String passport_number;
    private String sex;

    public String getBirthday() {
        return birthday;
    }

    public String getName_cn() {
        return name_cn;
    }

    public String getName_en() {
        return name_en;
    }

    public String getPassport_number() {
        return passport_number;
    }

    public String getSex() {
        return sex;
    }
}
