/*
 * Encrypts and decrypts protocol text with AES/CBC. Encrypt puts a fresh random 16-byte IV in
 * front of the ciphertext and Base64-encodes the whole. Decrypt splits that IV off again, so the
 * two sides only need to share the key.
 */
package com.altario.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 协议的加解密：AES/CBC，随机 IV 放在密文前，整体 Base64 成文本。
 * 密钥为 16、24 或 32 个字符（见 KeyUtils 与初始化下发的 "k"）。
 */
public final class CryptoUtils {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    private CryptoUtils() {
    }

    public static String encrypt(String content, String key) throws Exception {
        byte[] iv = new byte[IV_LENGTH];
        // A new random IV on every call means the same content and key give different output each
        // time.
        new SecureRandom().nextBytes(iv);
        byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(content.getBytes(StandardCharsets.UTF_8));
        byte[] result = new byte[IV_LENGTH + encrypted.length];
        System.arraycopy(iv, 0, result, 0, IV_LENGTH);
        System.arraycopy(encrypted, 0, result, IV_LENGTH, encrypted.length);
        return Base64.encodeToString(result, Base64.NO_WRAP);
    }

    public static String decrypt(String encrypted, String key) throws Exception {
        byte[] data = Base64.decode(encrypted, Base64.NO_WRAP);
        // The first 16 decoded bytes are the IV and the rest is ciphertext; input shorter than 16
        // bytes makes doFinal throw.
        Cipher cipher = cipher(Cipher.DECRYPT_MODE, key, Arrays.copyOf(data, IV_LENGTH));
        return new String(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key, byte[] iv) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The key's UTF-8 bytes are used as they are, so a 32-character key gives AES-256 and a
        // key of any other length than 16, 24 or 32 bytes makes init throw.
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
