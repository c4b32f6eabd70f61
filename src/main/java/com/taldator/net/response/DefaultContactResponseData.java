/*
 * Wraps one ContactInfo from the request package under contact, read-only.
 */
package com.taldator.net.response;

import com.taldator.net.request.ContactInfo;

public class DefaultContactResponseData {

    private ContactInfo contact;

    public ContactInfo getContact() {
        return contact;
    }
}
