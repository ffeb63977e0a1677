/*
 * Keeps client-side block entities of picasso blocks in step with the server. Polymer block
 * updates for picasso states that carry a block entity are queued by position. At the end of each
 * client tick, each position whose chunk now holds a block entity it did not hold before is
 * re-rendered, and its data is requested from the server. The server's reply arrives as
 * BlockEntityDataPayload and is loaded into the block entity. A second payload applies an item
 * cooldown. The queue is shared by the update callback, the tick handler and the disconnect
 * handler, so every access locks on the set itself.
 */
package com.valrilin.items;

import eu.pb4.polymer.core.api.client.PolymerClientUtils;

import java.util.LinkedHashSet;
import java.util.Set;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1792;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2818;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_7923;

public final class ClientBlockSync {
    /**
     * The LinkedHashSet collapses repeated updates to the same position into one entry and keeps
     * them in arrival order for the flush.
     */
    private static final Set<class_2338> pendingBlockUpdates = new LinkedHashSet<>();

    private ClientBlockSync() {
    }

    public static void register() {
        PolymerClientUtils.ON_BLOCK_UPDATE.register((pos, state) -> {
            class_2680 blockState = state.blockState();
            // Only picasso states with a block entity (method_31709) are queued. All other updates
            // are ignored here.
            if (blockState != null && blockState.method_31709() && isPicassoBlock(blockState)) {
                synchronized (pendingBlockUpdates) {
                    pendingBlockUpdates.add(pos.method_10062());
                }
            }
        });

        ClientTickEvents.END_CLIENT_TICK.register(ClientBlockSync::flushPendingUpdates);
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            synchronized (pendingBlockUpdates) {
                // The queue is cleared on disconnect, so positions from one world are never
                // flushed into the next.
                pendingBlockUpdates.clear();
            }
        });
        ClientPlayNetworking.registerGlobalReceiver(BlockEntitySync.BlockEntityDataPayload.ID, (payload, context) -> {
            class_638 level = context.client().field_1687;
            if (level == null) {
                return;
            }

            class_2586 blockEntity = level.method_8321(payload.pos());
            // The payload is applied only when a block entity exists at that position and its
            // state is a picasso block. Data for anything else is dropped.
            if (blockEntity != null && isPicassoBlock(blockEntity.method_11010())) {
                blockEntity.method_58690(payload.nbt(), level.method_30349());
                // The same state is passed as both old and new, so the update notification fires
                // without changing the block.
                level.method_8413(payload.pos(), blockEntity.method_11010(), blockEntity.method_11010(), 3);
            }
        });
        ClientPlayNetworking.registerGlobalReceiver(BlockEntitySync.ItemCooldownPayload.ID, (payload, context) -> {
            // An item id that is not in the registry is ignored instead of looked up, so
            // method_10223 is only reached for known ids.
            if (context.player() == null || !class_7923.field_41178.method_10250(payload.item())) {
                return;
            }

            class_1792 item = class_7923.field_41178.method_10223(payload.item());
            context.player().method_7357().method_7906(item, payload.ticks());
        });
    }

    private static void flushPendingUpdates(class_310 client) {
        class_2338[] positions;
        synchronized (pendingBlockUpdates) {
            if (pendingBlockUpdates.isEmpty()) {
                return;
            }
            // The queue is copied and cleared while the lock is held, and the positions are
            // processed after it is released. Updates that arrive during the flush wait for the
            // next tick.
            positions = pendingBlockUpdates.toArray(new class_2338[0]);
            pendingBlockUpdates.clear();
        }

        class_638 level = client.field_1687;
        if (level == null) {
            return;
        }

        for (class_2338 pos : positions) {
            // Positions in unloaded chunks are dropped, not re-queued.
            if (!level.method_22340(pos)) {
                continue;
            }

            class_2680 state = level.method_8320(pos);
            if (!state.method_31709() || !isPicassoBlock(state)) {
                continue;
            }

            // Only block entities the chunk did not hold before this check are re-rendered and requested
            class_2818 chunk = level.method_8500(pos);
            boolean hadBlockEntity = chunk.method_12201(pos, class_2818.class_2819.field_12859) != null;
            boolean hasBlockEntityNow = chunk.method_12201(pos, class_2818.class_2819.field_12860) != null;

            // If the old lookup finds nothing but the current one does (false then true), the
            // block is refreshed. If a block entity was already there, or none exists now, the
            // position is skipped.
            if (!hasBlockEntityNow || hadBlockEntity) {
                continue;
            }

            // Minimum and maximum corners are the same position, so exactly one block is marked
            // for re-render.
            client.field_1769.method_18146(pos.method_10263(), pos.method_10264(), pos.method_10260(),
                    pos.method_10263(), pos.method_10264(), pos.method_10260());
            // The request is sent only if the server accepts that channel, so a server without it
            // receives nothing.
            if (ClientPlayNetworking.canSend(BlockEntitySync.BlockEntityDataRequestPayload.ID)) {
                ClientPlayNetworking.send(new BlockEntitySync.BlockEntityDataRequestPayload(pos));
            }
        }
    }

    private static boolean isPicassoBlock(class_2680 state) {
        // A block counts as picasso purely by the namespace of its registry id.
        return "picasso".equals(class_7923.field_41175.method_10221(state.method_26204()).method_12836());
    }
}
