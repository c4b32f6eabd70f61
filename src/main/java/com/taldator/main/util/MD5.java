/*
 * Computes the MD5 of a file's contents by streaming the file through a MessageDigest in 8192-byte
 * chunks, then renders the 16-byte digest as 32 lowercase hex characters; the file is closed even
 * when a read fails.
 */
package com.taldator.main.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 文件 MD5 校验
 */
public class MD5 {

    /**
     * 文件内容的 MD5, 32 位小写十六进制
     */
    public static String getFileMD5String(File file) throws IOException {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // A missing MD5 provider is reported as IOException, so callers handle a single
            // checked exception type.
            throw new IOException(e);
        }
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
        } finally {
            in.close();
        }
        StringBuilder sb = new StringBuilder(32);
        for (byte b : digest.digest()) {
            // Each byte gives two digits, high nibble first; masking with 0xF drops the sign bits,
            // so byte -1 (0xFF) becomes "ff" rather than a negative digit.
            sb.append(Character.forDigit((b >> 4) & 0xF, 16));
            sb.append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
