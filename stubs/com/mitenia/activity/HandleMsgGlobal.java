package com.mitenia.activity;

/** Stands in for the Xiaoneng chat SDK's HandleMsgGlobal: the handler message codes of its screens. */
public class HandleMsgGlobal {

    public static final int HANDLERUPLOADPHOTOSUCCESS = 1;
    public static final int HANDLERUPLOADPHOTOFAILED = 2;
}
