/*
 * Registers an empty client-to-server request and a server receiver for it. The receiver opens the
 * sender's ender chest through OpenStorageItems, but only when the stack in the
 * class_1304.field_6174 slot is registered with the ender chest action. Nothing is sent back, and
 * a request without that stack is ignored.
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
 * Networking for backpack functionality. Handles the client->server request
 * to open the ender chest when the player uses the backpack.
 */
public final class BackpackNetworking {

    /** Channel ID for backpack open requests. */
    private static final class_2960 BACKPACK_OPEN_ID = class_2960.method_60655("picasso", "backpack_open");

    private BackpackNetworking() {
    }

    /**
     * Register the C2S payload type and the server-side receiver.
     */
    public static void register() {
        // The C2S payload type is registered before its receiver, so the ID is known when the
        // handler is bound.
        PayloadTypeRegistry.playC2S().register(BackpackOpenPayload.ID, BackpackOpenPayload.CODEC);

        // Server: receive backpack open request from player
        ServerPlayNetworking.registerGlobalReceiver(BackpackOpenPayload.ID, (payload, context) -> {
            class_3222 player = context.player();
            // The check and the opening run in a task queued on the server through execute.
            context.server().execute(() -> {
                // Only open if the player is actually wearing the backpack
                class_1799 chestplateStack = player.method_6118(class_1304.field_6174);
                // The payload carries no data, so this equipment check is the only thing that
                // decides whether the chest opens; matchesAction also returns false for an empty
                // slot.
                if (OpenStorageItems.matchesAction(chestplateStack, OpenStorageItems.ENDER_CHEST_ACTION)) {
                    OpenStorageItems.openEnderChest(player);
                }
            });
        });
    }

    public record BackpackOpenPayload() implements class_8710 {
        public static final class_8710.class_9154<BackpackOpenPayload> ID = new class_8710.class_9154<>(BACKPACK_OPEN_ID);

        /**
         * Built from one empty instance; the payload has no fields, so its arrival is the whole
         * request.
         */
        public static final class_9139<class_9129, BackpackOpenPayload> CODEC =
                class_9139.method_56431(new BackpackOpenPayload());

        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }
}
