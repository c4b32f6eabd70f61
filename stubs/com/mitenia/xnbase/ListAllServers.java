package com.mitenia.xnbase;

import android.content.Context;

/**
 * Stands in for the Xiaoneng chat SDK's ListAllServers, which asks the chat service for the
 * addresses of its servers. The service cannot be reached here, so none is found and the
 * addresses in {@link com.mitenia.utils.XNUtils} stay as they are.
 */
public class ListAllServers {

    private static final ListAllServers INSTANCE = new ListAllServers();

    private ListAllServers() {
    }

    public static ListAllServers getInstance() {
        return INSTANCE;
    }

    public void getServers(Context context, String customerId, String userInfo) {
    }
}
