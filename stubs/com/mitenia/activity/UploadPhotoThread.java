package com.mitenia.activity;

import android.os.Handler;

import java.io.File;
import java.util.Map;

/**
 * Stands in for the Xiaoneng chat SDK's UploadPhotoThread, which uploads a photo to the chat
 * service's file server. The service cannot be reached here, so the upload fails
 * ({@link HandleMsgGlobal#HANDLERUPLOADPHOTOFAILED}).
 */
public class UploadPhotoThread extends Thread {

    private final Handler handler;

    public UploadPhotoThread(Handler handler, String actionUrl, Map<String, String> params,
            Map<String, File> files) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.sendEmptyMessage(HandleMsgGlobal.HANDLERUPLOADPHOTOFAILED);
    }
}
