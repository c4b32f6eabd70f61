/*
 * Both getters go to LoginServer_U with the application from FreeTripApp, so they need no Context
 * and read the values anew on each call.
 */
package com.taldator.main.util.sp;

import com.taldator.main.app.FreeTripApp;
import com.taldator.net.utils.LoginServer_U;

/**
 * The login state as other parts read it. The values are the ones LoginServer_U stores at login
 * (its "user" preferences), so there is one place that holds them.
 */
public class SPUtilsLoginStatus {

    /**
     * Id of the logged-in user; "" when nobody is logged in.
     */
    public static String getUserId() {
        return LoginServer_U.getInstance(FreeTripApp.getInstance()).getUserId();
    }

    /**
     * Access token (the alc that the login answer carried); null when nobody is logged in.
     */
    public static String getUserAccessToken() {
        return LoginServer_U.getInstance(FreeTripApp.getInstance()).getUserAlc();
    }
}
