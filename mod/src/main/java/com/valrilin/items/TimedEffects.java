/*
 * Tracks on the client which entities have a timed effect running, measured in client ticks rather
 * than wall time. The packet receiver stores an absolute expiry tick per entity. Each end-of-tick
 * step advances the counter and prunes expired entries. Disconnect resets both the map and the
 * counter so the next session starts from zero.
 */
package com.valrilin.items;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public final class TimedEffects {

    private static final Map<Integer, Integer> expiryByEntity = new HashMap<>();
    private static int tickCounter = 0;

    private TimedEffects() {}

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(TimedEffectPackets.TimedEffectPacket.ID, (payload, context) -> {
            // Expiry is absolute: with tickCounter at 100 and a duration of 40, every listed
            // entity expires once the counter reaches 140. A later packet overwrites an earlier
            // expiry, even a sooner one.
            int expireAt = tickCounter + payload.durationTicks();
            for (int entityId : payload.entityIds()) {
                expiryByEntity.put(entityId, expireAt);
            }
        });

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            tickCounter++;
            expiryByEntity.entrySet().removeIf(e -> e.getValue() <= tickCounter);
        });

        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            expiryByEntity.clear();
            tickCounter = 0;
        });
    }

    public static boolean isActive(int entityId) {
        Integer expiry = expiryByEntity.get(entityId);
        // The strict comparison means a zero duration is stored but never reported active, and it
        // is removed on the next tick.
        return expiry != null && expiry > tickCounter;
    }

}
