/*
 * Server side of flight syncing. After each server tick it reads every player's field_7479
 * abilities flag. Only when that flag differs from the last one recorded does it send a
 * FlyingSyncPacket to every player tracking that player and to the player itself; a player who
 * starts tracking a player is sent that player's last recorded state. register puts
 * the payload type into the server-to-client registry, which must happen before any packet is
 * sent. A player's remembered state is dropped when they disconnect.
 */
package com.valrilin.items;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public final class FlyingSync {

    private static final class_2960 CHANNEL = class_2960.method_60655("picasso", "flying_sync");

    private static final Map<Integer, Boolean> flyingByEntity = new HashMap<>();

    private FlyingSync() {}

    public static void register() {
        PayloadTypeRegistry.playS2C().register(FlyingSyncPacket.ID, FlyingSyncPacket.CODEC);

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                boolean flying = player.method_31549().field_7479;
                // put returns the old value, so one call both records the new state and reads the
                // previous one. A null result means the id is new, so a player is always sent a
                // packet on their first tick.
                Boolean previous = flyingByEntity.put(player.method_5628(), flying);
                if (previous != null && previous == flying) {
                    continue;
                }
                FlyingSyncPacket packet = new FlyingSyncPacket(player.method_5628(), flying);
                for (class_3222 tracker : PlayerLookup.tracking(player)) {
                    ServerPlayNetworking.send(tracker, packet);
                }
                // PlayerLookup.tracking lists the players watching this entity, not the entity
                // itself, so the player is sent their own state separately.
                ServerPlayNetworking.send(player, packet);
            }
        });

        // A player who starts tracking another, by coming into range or joining, is sent that
        // player's last recorded state.
        EntityTrackingEvents.START_TRACKING.register((tracked, watcher) -> {
            Boolean flying = flyingByEntity.get(tracked.method_5628());
            if (flying != null) ServerPlayNetworking.send(watcher, new FlyingSyncPacket(tracked.method_5628(), flying));
        });

        // Removing the entry means a returning player is treated as new and is sent their state
        // again.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) ->
                flyingByEntity.remove(handler.method_32311().method_5628()));
    }

    /**
     * The payload carries one entity id and one flag. CODEC writes the id with field_48550 and
     * then the flag with field_48547, and ID ties the payload to the picasso:flying_sync channel
     * used on both sides.
     */
    public record FlyingSyncPacket(int entityId, boolean flying) implements class_8710 {

        public static final class_8710.class_9154<FlyingSyncPacket> ID =
                new class_8710.class_9154<>(CHANNEL);

        public static final class_9139<class_9129, FlyingSyncPacket> CODEC =
                class_9139.method_56435(
                        class_9135.field_48550, FlyingSyncPacket::entityId,
                        class_9135.field_48547, FlyingSyncPacket::flying,
                        FlyingSyncPacket::new
                );

        /**
         * Returns the shared ID so the networking layer can match this payload to its registered
         * codec.
         */
        @Override
        public class_8710.class_9154<?> method_56479() {
            return ID;
        }
    }
}
