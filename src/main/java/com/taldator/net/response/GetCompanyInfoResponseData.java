/*
 * Company contact details: address, email, name, tel and zip code. All are strings with getters
 * only and no format checks, so each may be null.
 */
package com.taldator.net.response;

public class GetCompanyInfoResponseData {

    private String address;
    private String email;
    private String name;
    private String tel;
    private String zip_code;

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getZip_code() {
        return zip_code;
    }
}
