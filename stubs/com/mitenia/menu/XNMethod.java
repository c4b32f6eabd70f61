package com.mitenia.menu;

import android.content.Context;

import com.mitenia.adapter.MessagePlusAdapter;
import com.mitenia.bean.ChatMsgEntity;
import com.mitenia.bean.XNInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the Xiaoneng chat SDK's XNMethod: the state of the running chat, its messages and
 * their adapter. With no chat service here, the run info stays empty and the server time needs no
 * correction.
 */
public class XNMethod {

    public static XNInfoEntity runXNInfoEntity = new XNInfoEntity();
    public static String userInfo;
    public static boolean timeneedcorrect;
    public static long servertimecorrect;
    public static final List<ChatMsgEntity> mDataList = new ArrayList<ChatMsgEntity>();
    public static MessagePlusAdapter mAdapter;

    /** Starts a screen of the chat afresh: the run info is emptied and the messages get an adapter. */
    public static void resetRunParams(Context context) {
        runXNInfoEntity = new XNInfoEntity();
        mAdapter = new MessagePlusAdapter(context.getApplicationContext(), mDataList);
    }
}
