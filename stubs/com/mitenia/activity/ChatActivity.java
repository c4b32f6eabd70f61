package com.mitenia.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.mitenia.menu.XNMethod;

/**
 * Stands in for the Xiaoneng chat SDK's chat screen: the list of the chat's messages, kept in
 * {@link #mListView} while the screen is open so that its other screens can scroll it. The chat
 * service cannot be reached here, so only what this app adds shows in it.
 */
public class ChatActivity extends Activity {

    public static ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XNMethod.resetRunParams(this);
        mListView = new ListView(this);
        mListView.setAdapter(XNMethod.mAdapter);
        setContentView(mListView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mListView = null;
    }
}
