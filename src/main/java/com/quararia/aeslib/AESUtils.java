/*
 * Encrypts UTF-8 text with AES, using a 16-byte key taken from the key string, and returns
 * single-line Base64.
 */
package com.quararia.aeslib;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES helper for the request "sign" header: AES/ECB/PKCS5Padding with the key's UTF-8 bytes cut or
 * zero-padded to 16 bytes, the result Base64 without line breaks (so it fits in a header).
 */
public class AESUtils {

    public static String encrypt(String content, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // Arrays.copyOf cuts a longer key to its first 16 bytes and pads a shorter one with
            // zero bytes, so a 20-byte key uses only bytes 0..15.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), "AES"));
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Checked crypto errors are rethrown unchecked, so callers need no try/catch.
            throw new IllegalStateException(e);
        }
    }
}
