/*
 * Ties the license flag to a signed challenge for each connection. startSession stores a fresh
 * random token, clears the flag and sends the token as a Challenge. The server's SignedResponse
 * goes to verifySignature, which sets the flag only when the signature checks against the embedded
 * Ed25519 public key over that same token. endSession clears the token and the flag, so a response
 * that arrives after a disconnect is ignored; the token is volatile because the connection
 * callbacks and the payload receiver share it.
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
 * Autenticação da sessão do cliente com o servidor: um desafio aleatório (nonce) vai ao servidor,
 * que o assina com a chave privada Ed25519; aqui o cliente verifica a assinatura com a chave
 * pública embutida no jar. Sem a chave privada ninguém forja o SIM. A cada (re)conexão gera-se
 * um nonce novo — sessões capturadas não servem.
 */
public final class SignedSessionHandshake {

    /** SubjectPublicKeyInfo DER da chave pública Ed25519 (RFC 8410), em base64. */
    private static final String PUBLIC_KEY_BASE64 = "MCowBQYDK2VwAyEA/WB+2oN5SF3r9yP0oCeV3+Tz2TeOEQuGMVTkSitwGjc=";
    /**
     * Length of the nonce in bytes.
     */
    private static final int TOKEN_LENGTH = 32;

    private static final SecureRandom random = new SecureRandom();
    private static volatile byte[] sessionToken; // null = não conectado

    private SignedSessionHandshake() {
    }

    /** Registra o receptor do desafio assinado (chamar uma vez na init client). */
    public static void registerReceiver() {
        ClientPlayNetworking.registerGlobalReceiver(HandshakePayloads.SignedResponse.ID, (payload, context) -> {
            verifySignature(payload.signature());
        });
    }

    /** Chamado quando o jogador entra num servidor: gera o nonce novo e dispara o sinal. */
    public static void startSession() {
        byte[] token = new byte[TOKEN_LENGTH];
        // A new token is made on every join, so a signature made over an earlier token fails
        // verification.
        random.nextBytes(token);
        sessionToken = token;
        FeatureFlags.setEnabled(false); // pagante só fica true depois do SIM válido desta sessão
        ClientPlayNetworking.send(new HandshakePayloads.Challenge(token));
    }

    /** Chamado quando a conexão cai: o status volta a "não pagante" até a próxima sessão autenticada. */
    public static void endSession() {
        sessionToken = null;
        FeatureFlags.setEnabled(false);
    }

    /** Verifica a assinatura do servidor sobre o nonce desta sessão e libera/bloqueia o paywall. */
    private static void verifySignature(byte[] signature) {
        // The token is read once into a local, so a concurrent endSession cannot change it partway
        // through the check.
        byte[] token = sessionToken;
        if (token == null) {
            return; // não conectado
        }
        try {
            // The key is decoded and parsed again on every response rather than cached.
            byte[] publicKeyDer = Base64.getDecoder().decode(PUBLIC_KEY_BASE64);
            PublicKey publicKey = KeyFactory.getInstance("Ed25519")
                    .generatePublic(new X509EncodedKeySpec(publicKeyDer));
            Signature verifier = Signature.getInstance("Ed25519");
            verifier.initVerify(publicKey);
            verifier.update(token);
            // The flag follows the verify result directly, so a wrong signature turns licensing
            // off even if it was on.
            FeatureFlags.setEnabled(verifier.verify(signature));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            // Bad base64, key or signature data ends in the unlicensed state instead of throwing
            // out of the receiver.
            FeatureFlags.setEnabled(false);
        }
    }
}
