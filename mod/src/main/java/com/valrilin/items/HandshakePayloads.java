/*
 * The two payloads of the licence handshake. Challenge (client to server) carries the client's
 * 32-byte nonce; SignedResponse (server to client) carries the server's Ed25519 signature over
 * it, which HandshakeVerifier checks against the embedded public key.
 */
package com.valrilin.items;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public final class HandshakePayloads {

    private HandshakePayloads() {
    }

    public static void register() {
        PayloadTypeRegistry.playC2S().register(Challenge.ID, Challenge.CODEC);
        PayloadTypeRegistry.playS2C().register(SignedResponse.ID, SignedResponse.CODEC);
    }

    public record Challenge(byte[] nonce) implements class_8710 {
        public static final class_8710.class_9154<Challenge> ID =
                new class_8710.class_9154<>(class_2960.method_60655("picasso", "handshake_challenge"));
        public static final class_9139<class_2540, Challenge> CODEC =
                class_9139.method_56434(class_9135.field_48987, Challenge::nonce, Challenge::new);

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }

    public record SignedResponse(byte[] signature) implements class_8710 {
        public static final class_8710.class_9154<SignedResponse> ID =
                new class_8710.class_9154<>(class_2960.method_60655("picasso", "handshake_response"));
        public static final class_9139<class_2540, SignedResponse> CODEC =
                class_9139.method_56434(class_9135.field_48987, SignedResponse::signature, SignedResponse::new);

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }
}
