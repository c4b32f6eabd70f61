package com.mitenia.xnbase;

/** Stands in for the Xiaoneng chat SDK's LoginT2D: the agent that the chat service assigned (none here). */
public class LoginT2D {

    public static String userid;
}
