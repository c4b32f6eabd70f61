/*
 * Hashes a string's UTF-8 bytes with MD5 and writes the 16-byte digest as 32 lowercase hex digits;
 * BitmapCache_U uses it to name cache files.
 */
package com.taldator.baselib.utils;

import java.security.MessageDigest;

/**
 * MD5 摘要
 */
public class MD5_U {

    private MD5_U() {
    }

    /**
     * 字符串(UTF-8)的 MD5, 32 位小写十六进制; 输入为 null 时返回 null
     */
    public static String getMd5(String str) {
        if (str == null) return null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // The mask after the shift drops sign-extended bits: byte 0xA5 is -91, shifts to
                // -6 and masks to 10, giving 'a', then the low half gives '5'.
                sb.append(Character.forDigit((b >> 4) & 0xF, 16));
                sb.append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
