/*
 * Encrypts UTF-8 text with DES and decrypts hex-encoded ciphertext back to text, both with a key
 * that toKey builds from the key string's UTF-8 bytes. With the bare "DES" transformation the
 * provider's default mode and padding apply, which the class comment gives as ECB with PKCS5
 * padding, so no IV travels with the ciphertext. encrypt returns raw bytes, and decrypt expects
 * them already turned into hex.
 */
package com.taldator.baselib.utils;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES 加解密(DES/ECB/PKCS5Padding). 密钥取前 8 个字节.
 * 加密结果由调用方转成大写十六进制保存, decrypt 接收的就是这样的十六进制串.
 */
public class DESCoder {

    private static final String ALGORITHM = "DES";

    private DESCoder() {
    }

    /**
     * 加密 UTF-8 文本, 返回密文字节
     */
    public static byte[] encrypt(String data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, toKey(key), new SecureRandom());
        return cipher.doFinal(data.getBytes("UTF-8"));
    }

    /**
     * 解密十六进制密文, 返回 UTF-8 文本
     */
    public static String decrypt(String hexData, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, toKey(key), new SecureRandom());
        return new String(cipher.doFinal(hexToBytes(hexData)), "UTF-8");
    }

    private static SecretKey toKey(String key) throws Exception {
        // DESKeySpec takes the first 8 bytes and throws InvalidKeyException when fewer than 8 are
        // given.
        DESKeySpec spec = new DESKeySpec(key.getBytes("UTF-8"));
        return SecretKeyFactory.getInstance(ALGORITHM).generateSecret(spec);
    }

    private static byte[] hexToBytes(String hex) {
        // Two hex digits per byte: "0A1F" gives {0x0A, 0x1F}; the integer division drops an odd
        // final digit, and a non-hex pair throws NumberFormatException.
        int len = hex.length() / 2;
        byte[] out = new byte[len];
        for (int i = 0; i < len; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }
}
