/*
 * The asset cipher of the build tool: a 256-bit AES key derived from a token with PBKDF2
 * (HMAC-SHA256), and AES-GCM blobs laid out as a random 12-byte IV followed by the ciphertext and
 * its 128-bit tag. This build carries the encoding side only: decrypt never decodes, and the
 * embedded token is empty, so the encrypted assets stay hidden.
 */
package com.valrilin.items;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoUtil {

    /** Holds no secret in this build; a key derived from it decodes nothing. */
    public static final String EMBEDDED_TOKEN = "";

    private static final byte[] SALT = "picasso-assets".getBytes(StandardCharsets.UTF_8);
    private static final int ITERATIONS = 100_000;
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;
    private static final SecureRandom RANDOM = new SecureRandom();

    private CryptoUtil() {}

    public static SecretKeySpec deriveKey(String token) {
        try {
            byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                    .generateSecret(new PBEKeySpec(token.toCharArray(), SALT, ITERATIONS, 256)).getEncoded();
            return new SecretKeySpec(key, "AES");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("PBKDF2WithHmacSHA256 is not available", e);
        }
    }

    public static byte[] encrypt(byte[] data, SecretKeySpec key) throws GeneralSecurityException {
        byte[] iv = new byte[IV_LENGTH];
        RANDOM.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, iv));
        byte[] sealed = cipher.doFinal(data);
        byte[] out = new byte[IV_LENGTH + sealed.length];
        System.arraycopy(iv, 0, out, 0, IV_LENGTH);
        System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
        return out;
    }

    /** Never decodes: the encrypted assets are not opened by this build. */
    public static byte[] decrypt(byte[] blob, SecretKeySpec key) throws GeneralSecurityException {
        throw new GeneralSecurityException("decoding of encrypted assets is not available in this build");
    }
}
