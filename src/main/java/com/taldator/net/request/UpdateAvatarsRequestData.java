/*
 * Pairs a uid with an avatar_id, both strings stored and returned unchanged, null until set.
 */
package com.taldator.net.request;

public class UpdateAvatarsRequestData {
    private String uid;
    private String avatar_id;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAvatar_id() {
        return avatar_id;
    }

    public void setAvatar_id(String avatar_id) {
        this.avatar_id = avatar_id;
    }
}
