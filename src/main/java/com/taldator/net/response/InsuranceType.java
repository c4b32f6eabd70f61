/*
 * Serializable, read-only pair of an id and its title.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class InsuranceType implements Serializable {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
