/*
 * The server-wide interval of the cosmetic idle-variant animations, set with
 * /picasso actionCosmeticAnimationTime. The server keeps the interval and sends it to every player (on their
 * first tick and whenever it changes); the client keeps the copy it received. scaleTicks turns a weapon's own
 * idle interval into the configured one, in proportion to the default of 100 ticks.
 */
package com.valrilin.items;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;

public final class CosmeticAnimationTimer {
    /** The definitions' default idle_animation_interval_ticks; the interval the items are made for. */
    public static final int DEFAULT_INTERVAL_TICKS = 100;

    private static volatile int serverIntervalTicks = DEFAULT_INTERVAL_TICKS;
    private static volatile int clientIntervalTicks = DEFAULT_INTERVAL_TICKS;
    private static final Set<UUID> synced = ConcurrentHashMap.newKeySet();

    private CosmeticAnimationTimer() {}

    public static void register() {
        PayloadTypeRegistry.playS2C().register(IntervalPayload.ID, IntervalPayload.CODEC);
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                if (synced.add(player.method_5667())) {
                    ServerPlayNetworking.send(player, new IntervalPayload(serverIntervalTicks));
                }
            }
        });
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) ->
                synced.remove(handler.method_32311().method_5667()));
    }

    public static void registerClient() {
        ClientPlayNetworking.registerGlobalReceiver(IntervalPayload.ID,
                (payload, context) -> clientIntervalTicks = payload.ticks());
    }

    /**
     * Sets the interval (in ticks) and sends it to every player; returns an error text, or null when set.
     */
    public static String setInterval(int ticks, MinecraftServer server) {
        if (ticks <= 0) {
            return "O intervalo precisa ser maior que zero.";
        }
        serverIntervalTicks = ticks;
        synced.clear();
        for (class_3222 player : server.method_3760().method_14571()) {
            synced.add(player.method_5667());
            ServerPlayNetworking.send(player, new IntervalPayload(ticks));
        }
        return null;
    }

    /** A weapon's idle interval at the configured pace: 100 ticks at an interval of 3000 become 3000. */
    public static int scaleTicks(int ticks) {
        long scaled = (long) ticks * clientIntervalTicks / DEFAULT_INTERVAL_TICKS;
        return (int) Math.min(Integer.MAX_VALUE, scaled);
    }

    public static String applyActionTime(int ticks, MinecraftServer server) {
        return setInterval(ticks, server);
    }

    public record IntervalPayload(int ticks) implements class_8710 {
        public static final class_8710.class_9154<IntervalPayload> ID =
                new class_8710.class_9154<>(class_2960.method_60655("picasso", "cosmetic_interval"));
        public static final class_9139<class_9129, IntervalPayload> CODEC =
                class_9139.method_56434(class_9135.field_48550, IntervalPayload::ticks, IntervalPayload::new);

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }
}
