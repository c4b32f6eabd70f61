/*
 * Decodes through android.util.Base64 with its DEFAULT flags; the private constructor leaves only
 * the static decode to call.
 */
package com.taldator.utils;

/**
 * Base64 of the file streams that the backend sends (uploaded pictures, documents, policies):
 * standard alphabet, line breaks allowed.
 */
public class Base64 {

    private Base64() {
    }

    /**
     * The bytes that str stands for. Throws IllegalArgumentException on text that is not Base64.
     */
    public static byte[] decode(String str) {
        return android.util.Base64.decode(str, android.util.Base64.DEFAULT);
    }
}
