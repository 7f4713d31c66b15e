/*
 * Each call builds and initializes a fresh Cipher, so no cipher state is kept between calls or
 * threads; decrypt reverses encrypt step by step.
 */
package cn.norletor.netty.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * 消息加解密：AES/ECB/PKCS5Padding，密钥为授权密钥的 UTF-8 字节（16、24 或 32 位），
 * 密文为不换行的 Base64，使每条消息保持一行
 */
public class AlgorithmUtil {

    private static final String AES = "AES/ECB/PKCS5Padding";

    /**
     * Example: a 5-byte string pads to one 16-byte block, which Base64 turns into 24 characters.
     */
    public static String aesEncrypt(String content, String key) throws Exception {
        byte[] bytes = cipher(Cipher.ENCRYPT_MODE, key).doFinal(content.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(bytes);
    }

    /**
     * Bad Base64 throws IllegalArgumentException, and a wrong key usually fails the padding check.
     */
    public static String aesDecrypt(String content, String key) throws Exception {
        byte[] bytes = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getDecoder().decode(content));
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(AES);
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher;
    }
}
