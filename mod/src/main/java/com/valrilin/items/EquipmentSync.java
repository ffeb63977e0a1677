/*
 * Keeps a client-side cache of the item stacks the server reports for each entity id. The packet
 * receiver fills the cache and getItems reads it. The map is private and is touched only by the
 * receiver, the disconnect hook and getItems. It is emptied on disconnect so ids from one server
 * are not carried into the next.
 */
package com.valrilin.items;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1799;

public final class EquipmentSync {

    private static final Map<Integer, List<class_1799>> itemsByEntity = new HashMap<>();

    private EquipmentSync() {}

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(ItemSync.EquipmentPacket.ID, (payload, context) -> {
            // A payload is stored only if at least one stack returns false from method_7960;
            // otherwise the entity's entry is dropped. An empty list also takes the drop branch,
            // because anyMatch over no elements is false.
            boolean anyVisible = payload.items().stream().anyMatch(s -> !s.method_7960());
            if (anyVisible) {
                itemsByEntity.put(payload.entityId(), payload.items());
            } else {
                itemsByEntity.remove(payload.entityId());
            }
        });
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> itemsByEntity.clear());
    }

    public static List<class_1799> getItems(int entityId) {
        // Unknown ids get an immutable empty list rather than null, so callers can iterate without
        // a check.
        return itemsByEntity.getOrDefault(entityId, List.of());
    }

}
