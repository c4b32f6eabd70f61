/*
 * Stores a serialized Token JSON string under the key "token" in a private SharedPreferences file,
 * and reads the access token or expiry from it through JsonUtils.json2bean. saveToken and getToken
 * share that file name and key, and getAccessToken(Context) runs getToken and then the same parse
 * as getAccessToken(String). Every method catches exceptions, logs them through LogUtils and falls
 * back to null, to true, or to writing nothing.
 */
package com.taldator.main.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.up.freetrip.domain.security.Token;

public class TokenUtils {
    private static final String TAG = TokenUtils.class.getName();

    /**
     * Returns null for null input or for a string that fails to parse.
     */
    public static String getAccessToken(String strToken) {

        String accessToken = null;
        Token token;
        if (strToken != null) {

            try {
                token = (Token) JsonUtils.json2bean(strToken, Token.class);
                accessToken = token.getAccessToken();

            } catch (Exception ex) {
                LogUtils.Error(TAG, ex.getMessage(), ex);
            }
        }
        return accessToken;
    }

    public static boolean hasExpired(String strToken) {
        // Null input or a parse failure counts as expired.
        boolean expired = true;
        Token token;
        if (strToken != null) {

            try {
                token = (Token) JsonUtils.json2bean(strToken, Token.class);
                long expiresIn = token.getExpiresIn();
                long now = System.currentTimeMillis();

                // expiresIn is compared directly with System.currentTimeMillis, so it is read as
                // an absolute epoch time in milliseconds; -1 means it never expires, and a value
                // equal to now already counts as expired.
                return (expiresIn != -1l && (expiresIn - now) <= 0l);
            } catch (Exception ex) {
                LogUtils.Error(TAG, ex.getMessage(), ex);
            }
        }
        return expired;
    }

    public static void saveToken(Context context, String token) {
        // A null token is ignored, and any value saved earlier stays in place.
        if (token != null) {
            try {
                SharedPreferences sp = context.getSharedPreferences(
                        "com.elverex.freetrip",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor;
                editor = sp.edit();
                editor.putString("token", token);
                // commit writes synchronously; its boolean result is not checked here.
                editor.commit();
            } catch (Exception ex) {
                LogUtils.Error(TAG, ex.getMessage(), ex);
            }

        }
    }

    public static String getToken(Context context) {
        String token = null;
        try {
            SharedPreferences sp = context.getSharedPreferences("com.elverex.freetrip",
                    Context.MODE_PRIVATE);

            // Returns null when nothing has been saved under the key.
            token = sp.getString("token", null);
        } catch (Exception ex) {
            LogUtils.Error(TAG, ex.getMessage(), ex);
        }

        return token;
    }

    public static String getAccessToken(Context context) {

        String accessToken = null;
        try {

            String strToken = getToken(context);
            // A saved empty string is skipped in the same way as null.
            if (strToken != null && !strToken.equals("")) {
                Token token = (Token) JsonUtils.json2bean(strToken, Token.class);
                accessToken = token.getAccessToken();
            }
        } catch (Exception ex) {
            LogUtils.Error(TAG, ex.getMessage(), ex);
        }

        return accessToken;
    }
}
