/*
 * Registers an empty client-to-server packet and answers it by opening the player's backpack. It
 * does so only when the chest piece worn at that moment has the open_ender_chest ability, as
 * judged by OpenStorageItems. registerNetworking binds both the payload type and its receiver, and
 * it must run before the packet is used.
 */
package com.valrilin.items;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Receives the backpack-open packet on the server and opens the backpack for
 * players whose chest piece carries the open_ender_chest ability.
 */
public final class BackpackOpenHandler {

    private static final class_2960 BACKPACK_OPEN_CHANNEL =
            class_2960.method_60655("picasso", "backpack_open");

    private BackpackOpenHandler() {
    }

    /** Empty payload sent from client to server to open the backpack. */
    public record BackpackOpenPayload() implements class_8710 {

        /**
         * ID and CODEC are registered together in registerNetworking, and the receiver is bound to
         * this same ID.
         */
        public static final class_8710.class_9154<BackpackOpenPayload> ID =
                new class_8710.class_9154<>(BACKPACK_OPEN_CHANNEL);

        // Unit codec - the payload carries no data
        public static final class_9139<class_9129, BackpackOpenPayload> CODEC =
                class_9139.method_56431(new BackpackOpenPayload());

        @Override
        public class_8710.class_9154<BackpackOpenPayload> method_56479() {
            return ID;
        }
    }

    /** Registers the C2S payload and the receiver that opens the backpack. */
    public static void registerNetworking() {
        PayloadTypeRegistry.playC2S().register(BackpackOpenPayload.ID, BackpackOpenPayload.CODEC);

        ServerPlayNetworking.registerGlobalReceiver(BackpackOpenPayload.ID, (payload, context) -> {
            class_3222 player = context.player();
            // The chest slot is read inside the server task, at handling time, so the check
            // reflects what the player wears then; without the ability the packet is dropped with
            // no reply.
            context.server().execute(() -> {
                class_1799 chest = player.method_6118(class_1304.field_6174);
                if (OpenStorageItems.matchesAction(chest, "open_ender_chest")) {
                    OpenStorageItems.openEnderChest(player);
                }
            });
        });
    }
}
