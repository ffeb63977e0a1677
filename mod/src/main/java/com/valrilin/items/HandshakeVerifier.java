/*
 * Runs one challenge per connection. On JOIN, a fresh nonce is generated and sent. The server's
 * signed reply is checked against the embedded Ed25519 public key, and FeatureFlags is set to the
 * result. On DISCONNECT, the nonce is cleared and the flag is reset. sessionNonce is volatile
 * because it is written by connection events and read in the payload receiver.
 */
package com.valrilin.items;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

/**
 * Challenge/response verification against the server.
 * <p>
 * On join the client sends a random nonce; the server's Ed25519 signature over
 * that nonce is checked against the bundled public key, and the result is stored
 * in {@link FeatureFlags}.
 */
public final class HandshakeVerifier {
    private static final int NONCE_LENGTH = 32;
    private static final SecureRandom secureRandom = new SecureRandom();

    // Server signing public key (Base64 X.509 SubjectPublicKeyInfo).
    private static final String PUBLIC_KEY_BASE64 =
        "MCowBQYDK2VwAyEA/WB+2oN5SF3r9yP0oCeV3+Tz2TeOEQuGMVTkSitwGjc=";

    private static volatile byte[] sessionNonce;

    private HandshakeVerifier() {
    }

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(HandshakePayloads.SignedResponse.ID, (payload, context) ->
            verifySignature(payload.signature()));
    }

    /** Called on JOIN: generate nonce and send challenge. */
    public static void startHandshake() {
        byte[] nonce = new byte[NONCE_LENGTH];
        secureRandom.nextBytes(nonce);
        // The nonce is stored before the challenge is sent, so a reply can always be checked
        // against it. A later join replaces it, and a reply that signs an older nonce then fails
        // to verify.
        sessionNonce = nonce;
        // A new session starts unverified
        FeatureFlags.setEnabled(false);
        ClientPlayNetworking.send(new HandshakePayloads.Challenge(nonce));
    }

    public static void reset() {
        sessionNonce = null;
        FeatureFlags.setEnabled(false);
    }

    private static void verifySignature(byte[] signature) {
        byte[] nonce = sessionNonce;
        // A reply with no pending nonce, before any join or after a reset, is ignored and leaves
        // the flag unchanged.
        if (nonce == null) return;
        try {
            // The key is decoded and built again on every verification rather than cached.
            byte[] publicKeyBytes = Base64.getDecoder().decode(PUBLIC_KEY_BASE64);
            PublicKey publicKey = KeyFactory.getInstance("Ed25519")
                .generatePublic(new X509EncodedKeySpec(publicKeyBytes));
            Signature sig = Signature.getInstance("Ed25519");
            sig.initVerify(publicKey);
            sig.update(nonce);
            // The flag becomes true only when the signature verifies over this session's exact
            // nonce bytes. Any mismatch sets it to false.
            FeatureFlags.setEnabled(sig.verify(signature));
        } catch (GeneralSecurityException | IllegalArgumentException ignored) {
            // A malformed key or signature counts as unverified.
            FeatureFlags.setEnabled(false);
        }
    }
}
