package com.pririvan.micah.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The backend protocol's encoding. Encrypt/Decrypt: AES-128/ECB/PKCS5Padding with KEY over the
 * UTF-8 text, carried as standard Base64 (request "body" and ResultVO "result").
 * aesCbcDecrypt: AES-128/CBC/PKCS5Padding with KEY and IV, Base64 (the wordbank lists).
 * The backend stand-in uses the same KEY and IV. A failure throws, so callers report it as a
 * failed request.
 */
public class AESUtil {
    private static final String KEY = "Mc7pQ2vX9tLr4sWz";
    private static final String IV = "Rb3nK8yF1dH6jT0e";

    public static String Encrypt(String content) {
        return Base64.getEncoder().encodeToString(
                run(Cipher.ENCRYPT_MODE, "AES/ECB/PKCS5Padding", null, content.getBytes(StandardCharsets.UTF_8)));
    }

    public static String Decrypt(String content) {
        if (content == null || content.isEmpty()) {
            return "";
        }
        return new String(run(Cipher.DECRYPT_MODE, "AES/ECB/PKCS5Padding", null,
                Base64.getMimeDecoder().decode(content)), StandardCharsets.UTF_8);
    }

    public static String aesCbcDecrypt(String content) {
        return new String(run(Cipher.DECRYPT_MODE, "AES/CBC/PKCS5Padding", IV,
                Base64.getMimeDecoder().decode(content.trim())), StandardCharsets.UTF_8);
    }

    private static byte[] run(int mode, String transformation, String iv, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            SecretKeySpec key = new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES");
            if (iv == null) {
                cipher.init(mode, key);
            } else {
                cipher.init(mode, key, new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            }
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException("AESUtil: " + e, e);
        }
    }
}
