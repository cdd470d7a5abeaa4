package com.sytelix.novel.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the chapter names the catalog sends: AES/ECB/PKCS5Padding with the key the app and the
 * server share, ciphertext in standard Base64.
 */
public class AesUtil {

    private static final byte[] KEY = "sytelixnovel2026".getBytes(StandardCharsets.US_ASCII);

    /**
     * Returns the plain text, or the input unchanged when it is not a ciphertext under this key.
     */
    public static String decrypt(String cipherText) {
        if (cipherText == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            byte[] raw = Base64.decode(cipherText, Base64.NO_WRAP);
            // Base64 skips characters outside its alphabet, so plain text may decode to nothing.
            if (raw.length == 0) {
                return cipherText;
            }
            byte[] plain = cipher.doFinal(raw);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return cipherText;
        }
    }
}
