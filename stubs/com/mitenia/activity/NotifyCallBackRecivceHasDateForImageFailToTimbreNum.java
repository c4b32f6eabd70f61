package com.mitenia.activity;

import android.content.Context;

/**
 * Stands in for the Xiaoneng chat SDK's task that tells the chat service a photo message was added.
 * The service cannot be reached here, so there is no one to tell.
 */
public class NotifyCallBackRecivceHasDateForImageFailToTimbreNum implements Runnable {

    public NotifyCallBackRecivceHasDateForImageFailToTimbreNum(Context context) {
    }

    @Override
    public void run() {
    }
}
