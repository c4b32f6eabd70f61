/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using the raw bytes of
 * the seed string as the key and carrying ciphertext as Base64 text. Each call builds its own
 * Cipher, so the methods share no state and can be called in any order. Output of encrypt feeds
 * decrypt or decrypt2 when the same seed is given.
 */
package com.taldator.baselib.utils;

import android.annotation.TargetApi;
import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@TargetApi(8)
public class Aes_U {

    private Aes_U() {
    }

    /**
     * 加密
     *
     * @param decrypted 需要加密的内容
     * @param seed      加密密码
     * @return 加密后的内容
     */
    public static String encrypt(String decrypted, String seed) {
        String encrypted = null;
        if (!TextUtils.isEmpty(decrypted)) {
            try {
                // The seed bytes are used directly as the AES key, so their length must be 16, 24
                // or 32 bytes. Any other length makes init throw, and the call lands in the catch.
                byte[] rawKey = seed.getBytes();
                SecretKey skeySpec = new SecretKeySpec(rawKey, "AES");
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                // The IV is built from a new byte array one block long. The decrypt methods build
                // it the same way, and the two must stay matched for decryption to reverse this
                // output.
                cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
                byte[] encryptedBtyes = cipher.doFinal(decrypted.getBytes("UTF-8"));
                // Base64.DEFAULT inserts line breaks into long output. Decoding with DEFAULT in
                // the decrypt methods accepts them.
                encrypted = Base64.encodeToString(encryptedBtyes, Base64.DEFAULT);
            } catch (Exception e) {
            }
        }
        // Null for null or empty input, and whenever any step above throws.
        return encrypted;
    }

    /**
     * 解密
     *
     * @param encrypted 需要解密的内容
     * @param seed      解密密码
     * @return 解密后的内容
     */
    public static String decrypt(String encrypted, String seed) {
        // Empty input yields null. On any failure below, the Base64 input itself is returned,
        // because encrypted is only reassigned after doFinal succeeds.
        if (TextUtils.isEmpty(encrypted)) {
            encrypted = null;
        } else {
            try {
                byte[] rawKey = seed.getBytes();
                SecretKey skeySpec = new SecretKeySpec(rawKey, "AES");
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
                byte[] encryptedBtyes = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT));
                encrypted = new String(encryptedBtyes, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return encrypted;
    }
    /**
     * 解密
     *
     * @param encrypted 需要解密的内容
     * @param seed      解密密码
     * @return 解密后的内容
     */
    public static String decrypt2(String encrypted, String seed) {
        // Follows the same steps and gives the same results as decrypt.
        if (TextUtils.isEmpty(encrypted)) {
            encrypted = null;
        } else {
            try {
                byte[] rawKey = seed.getBytes();
                SecretKey skeySpec = new SecretKeySpec(rawKey, "AES");
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
                byte[] encryptedBtyes = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT));
                encrypted = new String(encryptedBtyes, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return encrypted;
    }

}
