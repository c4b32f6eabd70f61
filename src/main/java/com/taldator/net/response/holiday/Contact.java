/*
 * Serializable contact record with public mutable string fields and no accessors, so any holder of
 * a reference can change it directly.
 */
package com.taldator.net.response.holiday;

import java.io.Serializable;

public class Contact implements Serializable {

    /**
     * 联系人ID
     */
    public String contactID;

    /**
     * 联系人名称
     */
    public String contactName;

    /**
     * 联系人Email
     */
    public String email;

    /**
     * 联系人电话
     */
    public String mobile;

    /**
     * 联系人地址
     */
    public String address;

    /**
     * 联系人地址备注
     */
    public String specDesc;
}
