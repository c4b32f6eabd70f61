/*
 * Serializable holder of one read-only string flag, is_check, which is null when absent.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class Other_Traveller implements Serializable {

    private String is_check;

    public String getIs_check() {
        return is_check;
    }
}
