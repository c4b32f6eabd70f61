package com.mitenia.xnbase;

import android.os.Handler;

/**
 * Stands in for the Xiaoneng chat SDK's XNRunnable: a request to the chat service that reports its
 * outcome to a handler (10 sent, 20 failed). The service cannot be reached here, so it fails.
 */
public class XNRunnable implements Runnable {

    public static final int FAILED = 20;

    private final Handler handler;

    public XNRunnable(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.sendEmptyMessage(FAILED);
    }
}
