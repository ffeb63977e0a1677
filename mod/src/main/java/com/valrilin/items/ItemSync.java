/*
 * Sends a player's stored cosmetic items (the PicassoCosmeticsCca store) to that player and to
 * every player tracking it, as one EquipmentPacket keyed by the player's entity id. The client
 * caches the list in EquipmentSync, and PicassoExtraSlotFeatureRenderer draws it.
 */
package com.valrilin.items;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1262;
import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public final class ItemSync {

    /** The store holds one row of slots, as the armor bag that fills it. */
    private static final int SLOTS = 9;

    private ItemSync() {}

    /** The items worn in the extra slots of one entity; an empty stack is an empty slot. */
    public record EquipmentPacket(int entityId, List<class_1799> items) implements class_8710 {
        public static final class_8710.class_9154<EquipmentPacket> ID =
                new class_8710.class_9154<>(class_2960.method_60655("picasso", "equipment"));
        public static final class_9139<class_9129, EquipmentPacket> CODEC =
                class_9139.method_56435(class_9135.field_48550, EquipmentPacket::entityId,
                        class_1799.field_49269, EquipmentPacket::items,
                        EquipmentPacket::new);

        @Override
        public class_8710.class_9154<EquipmentPacket> method_56479() {
            return ID;
        }
    }

    /** Registers the payload type (server to client). */
    public static void register() {
        PayloadTypeRegistry.playS2C().register(EquipmentPacket.ID, EquipmentPacket.CODEC);
    }

    /** Sends the player's stored items to the player and to every player tracking it. */
    public static void sync(class_3222 player) {
        class_2371<class_1799> items = class_2371.method_10213(SLOTS, class_1799.field_8037);
        class_2487 stored = PicassoCosmeticsCca.get(player);
        if (stored != null) class_1262.method_5429(stored, items, player.method_56673());
        EquipmentPacket packet = new EquipmentPacket(player.method_5628(), List.copyOf(items));
        if (ServerPlayNetworking.canSend(player, EquipmentPacket.ID)) {
            ServerPlayNetworking.send(player, packet);
        }
        for (class_3222 tracker : PlayerLookup.tracking(player)) {
            if (ServerPlayNetworking.canSend(tracker, EquipmentPacket.ID)) {
                ServerPlayNetworking.send(tracker, packet);
            }
        }
    }
}
