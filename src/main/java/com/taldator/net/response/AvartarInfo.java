/*
 * Read-only holder for an avatar's id, name and url strings, each exposed through a getter with no
 * setter.
 */
package com.taldator.net.response;

public class AvartarInfo {

    private String avatar_id;
    private String avatar_name;
    private String avatar_url;

    public String getAvatar_id() {
        return avatar_id;
    }

    public String getAvatar_name() {
        return avatar_name;
    }

    public String getAvatar_url() {
        return avatar_url;
    }
}
