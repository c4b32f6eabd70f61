package com.mitenia.xnbase;

import android.os.Handler;

import org.apache.http.NameValuePair;

import java.util.List;

/**
 * Stands in for the Xiaoneng chat SDK's XNHttpClient, which posts to the chat service. The service
 * cannot be reached here: each task runs on its own thread and reports through its runnable.
 */
public class XNHttpClient {

    private static final XNHttpClient INSTANCE = new XNHttpClient();

    private XNHttpClient() {
    }

    public static XNHttpClient getInstance() {
        return INSTANCE;
    }

    public void addTaskpost(Runnable task, String url, Handler handler, List<NameValuePair> params) {
        new Thread(task).start();
    }
}
