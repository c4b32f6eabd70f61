/*
 * Copies text to the system clipboard through the application-wide context, which replaces the
 * current primary clip.
 */
package com.taldator.main.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.taldator.main.app.FreeTripApp;

public class ClipboardUtils {
    public static final String   WE_CHAT_NAME = "示例出游sampletour";
    public static void paste(String text){
        ClipboardManager cmb = (ClipboardManager) FreeTripApp.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        // The same text serves as both the clip's label and its content.
        ClipData clipData = ClipData.newPlainText(text,text);
        cmb.setPrimaryClip(clipData);
    }
}
