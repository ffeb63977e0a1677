/*
 * Generates a fresh Ed25519 key pair on each call and prints both halves to standard output as
 * Base64, private key first. Nothing is written to disk; the operator copies each half where its
 * label says.
 */
package com.valrilin.items.build;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

/**
 * Generate a single Ed25519 keypair for a licensed server.
 *
 * <p>Prints both halves Base64-encoded: the private key to be saved as
 * {@code config/picasso/server.key} on the licensed server, and the public key
 * to be pasted into {@code PicassoServerLicenseClient.EMBEDDED_PUBLIC_KEY}.
 */
public final class LicenseKeyGenerator {

    private LicenseKeyGenerator() {}

    public static void printNewKeyPair(String[] _args) throws NoSuchAlgorithmException {
        // Throws NoSuchAlgorithmException if the runtime has no Ed25519 provider.
        KeyPair kp = KeyPairGenerator.getInstance("Ed25519").generateKeyPair();
        // getEncoded yields PKCS#8 for the private key and X.509 SubjectPublicKeyInfo for the
        // public one.
        String privateB64 = Base64.getEncoder().encodeToString(kp.getPrivate().getEncoded());
        String publicB64  = Base64.getEncoder().encodeToString(kp.getPublic().getEncoded());
        System.out.println("Private key (save as config/picasso/server.key on the licensed server, keep secret):");
        System.out.println(privateB64);
        System.out.println();
        System.out.println("Public key (paste into PicassoServerLicenseClient.EMBEDDED_PUBLIC_KEY):");
        System.out.println(publicB64);
    }
}
