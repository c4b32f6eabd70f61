/*
 * Combines a uid and avatar_url with a nested UserBaseResponse and UserProfileResponse. Either
 * nested object reads null when absent, so callers check it before reading through it.
 */
package com.taldator.net.response;

public class UserBaseDataResponse {

    private String avatar_url;
    private UserBaseResponse base;
    private UserProfileResponse profile;
    private String uid;

    public String getAvatar_url() {
        return avatar_url;
    }

    public UserBaseResponse getBase() {
        return base;
    }

    public UserProfileResponse getProfile() {
        return profile;
    }

    public String getUid() {
        return uid;
    }
}
