package com.mitenia.xnbase;

/** Stands in for the Xiaoneng chat SDK's LoginTChat: the chat session that the service opened (none here). */
public class LoginTChat {

    public static String sessionid;
}
