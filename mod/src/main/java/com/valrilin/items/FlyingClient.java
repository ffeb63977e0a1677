/*
 * Keeps the client's copy of each entity's flight flag as sent by FlyingSync, overwriting it with
 * each packet and clearing all entries on disconnect.
 */
package com.valrilin.items;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public final class FlyingClient {

    private static final Map<Integer, Boolean> flyingByEntity = new HashMap<>();

    private FlyingClient() {}

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(FlyingSync.FlyingSyncPacket.ID, (payload, context) ->
                flyingByEntity.put(payload.entityId(), payload.flying()));

        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> flyingByEntity.clear());
    }

    public static boolean isFlying(int entityId) {
        // Entities for which no packet has arrived are reported as not flying.
        return flyingByEntity.getOrDefault(entityId, false);
    }
}
