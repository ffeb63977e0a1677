/*
 * The effect key's packets. ToggleKeyPacket (client to server) asks the server to flip the
 * sender's armor effects (water walking, detector) in ArmorCategories; the server answers with
 * EffectPacket carrying the new state (true = on), which the client stores for the local player.
 */
package com.valrilin.items;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Registers both payload types with their codecs and then the server receiver, so a
 * ToggleKeyPacket is always matched to its codec before the receiver sees it.
 */
public final class EffectTogglePackets {

    private EffectTogglePackets() {
    }

    public static void register() {
        PayloadTypeRegistry.playC2S().register(ToggleKeyPacket.ID, ToggleKeyPacket.CODEC);
        PayloadTypeRegistry.playS2C().register(EffectPacket.ID, EffectPacket.CODEC);
        // Each key press flips the state once on the server; the client sends no value and only
        // learns the result from the reply.
        ServerPlayNetworking.registerGlobalReceiver(ToggleKeyPacket.ID, (payload, context) -> {
            class_3222 player = context.player();
            // execute queues the toggle as a task on the server; the new state that
            // toggleEffectState returns goes back only to the sending player, never to others.
            context.server().execute(() -> ServerPlayNetworking.send(player,
                    new EffectPacket(ArmorCategories.toggleEffectState(player.method_5667()))));
        });
    }

    public record ToggleKeyPacket() implements class_8710 {
        public static final class_8710.class_9154<ToggleKeyPacket> ID =
                new class_8710.class_9154<>(class_2960.method_60655("picasso", "effect_toggle"));
        /**
         * The packet has no fields, so this codec writes nothing and decodes every packet to this
         * one instance; any ToggleKeyPacket equals it.
         */
        public static final class_9139<class_2540, ToggleKeyPacket> CODEC = class_9139.method_56431(new ToggleKeyPacket());

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }

    public record EffectPacket(boolean state) implements class_8710 {
        public static final class_8710.class_9154<EffectPacket> ID =
                new class_8710.class_9154<>(class_2960.method_60655("picasso", "effect_state"));
        /**
         * The single boolean state is the only data written, and it is read back into a new
         * EffectPacket.
         */
        public static final class_9139<class_2540, EffectPacket> CODEC =
                class_9139.method_56434(class_9135.field_48547, EffectPacket::state, EffectPacket::new);

        /**
         * Returns the same value as state().
         */
        public boolean getEffect() {
            return state;
        }

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }
}
