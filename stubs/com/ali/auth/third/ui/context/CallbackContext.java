package com.ali.auth.third.ui.context;

import android.content.Intent;

/**
 * Stands in for the Alibaba account SDK's CallbackContext (sign-in service). No sign-in screen of
 * that SDK is ever started here, so no activity result is its own: it takes none.
 */
public class CallbackContext {

    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
