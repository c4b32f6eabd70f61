package com.sina.weibo.sdk.openapi.models;

import org.json.JSONException;
import org.json.JSONObject;

/** Stands in for the Weibo SDK's User: a Weibo profile read from the open API's JSON. */
public class User {

    public String idstr;
    public String name;
    public String profile_image_url;
    public String gender;

    /** Returns null when the text is not a JSON object. */
    public static User parse(String json) {
        try {
            JSONObject object = new JSONObject(json);
            User user = new User();
            // Only these four fields are read here; the Weibo SDK's User reads the whole profile.
            user.idstr = object.optString("idstr", "");
            user.name = object.optString("name", "");
            user.profile_image_url = object.optString("profile_image_url", "");
            user.gender = object.optString("gender", "");
            return user;
        } catch (JSONException e) {
            return null;
        }
    }
}
