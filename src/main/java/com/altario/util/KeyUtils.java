/*
 * Derives the protocol key from an app's sign key as the lowercase hex of its MD5 digest, giving
 * 32 characters that CryptoUtils turns into a 256-bit AES key.
 */
package com.altario.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 由应用的 signKey 生成初始化、激活请求的协议密钥
 */
public final class KeyUtils {

    private KeyUtils() {
    }

    /**
     * @return signKey 的 MD5（32 位十六进制，即 AES-256 密钥）
     */
    public static String buildKey(String signKey) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(signKey.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps leading zeros and prints negative bytes unsigned: byte 10 becomes
                // "0a" and byte -1 becomes "ff", so the result is always 32 characters.
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is required on every Java platform, so this is not expected at runtime.
            throw new IllegalStateException(e);
        }
    }
}
