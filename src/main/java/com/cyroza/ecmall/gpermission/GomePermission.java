/*
 * Splits runtime permission handling into two static steps: requestPermission filters a list down
 * to what is not yet granted, and gomePermission asks the system for such a list. The user's
 * answer arrives later, through the activity's callback.
 */
package com.cyroza.ecmall.gpermission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks and requests runtime permissions for the permission screen and its manager.
 */
public class GomePermission {

    /**
     * The permissions of the list that are not granted yet, in their order; a null list gives an
     * empty result.
     */
    public static List<String> requestPermission(Context context, String[] permissions) {
        List<String> denied = new ArrayList<String>();
        if (permissions == null) {
            return denied;
        }
        for (String permission : permissions) {
            // Anything other than PERMISSION_GRANTED counts as not granted.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * Asks the system for the permissions; the answer reaches the activity's
     * onRequestPermissionsResult under GomePermissionManager.RXREQUESTCODE.
     */
    public static void gomePermission(Activity activity, String[] permissions) {
        // Returns at once; the request code lets the activity tell this answer apart from its
        // other permission requests.
        ActivityCompat.requestPermissions(activity, permissions, GomePermissionManager.RXREQUESTCODE);
    }
}
