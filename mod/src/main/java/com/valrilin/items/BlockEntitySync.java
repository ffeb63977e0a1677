/*
 * Defines three payloads: a client request for a block's entity data, the server's reply carrying
 * a position and NBT, and an item cooldown notice. registerPayloads must run before
 * registerReceivers. A request is answered only for a nearby, loaded position whose block entity
 * belongs to the picasso namespace. syncToTrackers pushes the same reply to every player tracking
 * an entity. Every send is skipped for a client that cannot receive the payload.
 */
package com.valrilin.items;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1792;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Handles server→client synchronisation of block-entity data.
 * Also provides item-cooldown sync.
 */
public final class BlockEntitySync {

    /**
     * 160 blocks, squared to 25600, so the check can compare squared distances without taking a
     * square root.
     */
    private static final double MAX_SYNC_DISTANCE_SQUARED = 160.0 * 160.0;

    private BlockEntitySync() {}

    /** Payload requesting the server to send block-entity data for a given position. */
    public record BlockEntityDataRequestPayload(class_2338 pos) implements class_8710 {
        public static final class_8710.class_9154<BlockEntityDataRequestPayload> ID =
                new class_8710.class_9154<>(class_2960.method_60655("picasso", "be_data_request"));
        /**
         * The request carries nothing on the wire but the position.
         */
        public static final class_9139<class_9129, BlockEntityDataRequestPayload> CODEC =
                class_9139.method_56434(class_2338.field_48404, BlockEntityDataRequestPayload::pos,
                        BlockEntityDataRequestPayload::new);

        @Override
        public class_8710.class_9154<BlockEntityDataRequestPayload> method_56479() {
            return ID;
        }
    }

    /** Payload sending block-entity NBT from server to client. */
    public record BlockEntityDataPayload(class_2338 pos, class_2487 nbt) implements class_8710 {
        public static final class_8710.class_9154<BlockEntityDataPayload> ID =
                new class_8710.class_9154<>(class_2960.method_60655("picasso", "be_data"));
        /**
         * Fields are encoded in the order given: the position, then the NBT.
         */
        public static final class_9139<class_9129, BlockEntityDataPayload> CODEC =
                class_9139.method_56435(class_2338.field_48404, BlockEntityDataPayload::pos,
                        class_9135.field_48556, BlockEntityDataPayload::nbt,
                        BlockEntityDataPayload::new);

        @Override
        public class_8710.class_9154<BlockEntityDataPayload> method_56479() {
            return ID;
        }
    }

    /** Payload telling the client to apply an item cooldown. */
    public record ItemCooldownPayload(class_2960 item, int ticks) implements class_8710 {
        public static final class_8710.class_9154<ItemCooldownPayload> ID =
                new class_8710.class_9154<>(class_2960.method_60655("picasso", "item_cooldown"));
        public static final class_9139<class_9129, ItemCooldownPayload> CODEC =
                class_9139.method_56435(class_2960.field_48267, ItemCooldownPayload::item,
                        class_9135.field_48550, ItemCooldownPayload::ticks,
                        ItemCooldownPayload::new);

        @Override
        public class_8710.class_9154<ItemCooldownPayload> method_56479() {
            return ID;
        }
    }

    /**
     * Registers the payload types.
     */
    public static void registerPayloads() {
        // The types must be registered before registerReceivers binds a receiver to their IDs; the
        // request goes from client to server, and the other two go from server to client.
        PayloadTypeRegistry.playC2S().register(
                BlockEntityDataRequestPayload.ID, BlockEntityDataRequestPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(
                BlockEntityDataPayload.ID, BlockEntityDataPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(
                ItemCooldownPayload.ID, ItemCooldownPayload.CODEC);
    }

    /**
     * Registers server-side receivers.
     */
    public static void registerReceivers() {
        ServerPlayNetworking.registerGlobalReceiver(BlockEntityDataRequestPayload.ID,
                (payload, context) -> {
                    class_3222 player = context.player();
                    class_2338 pos = payload.pos();
                    class_3218 level = player.method_51469();
                    // Example: a request for a block 200 blocks away has a squared distance of
                    // 40000, above 25600, and is dropped with no reply.
                    if (player.method_19538().method_1025(class_243.method_24953(pos)) > MAX_SYNC_DISTANCE_SQUARED) return;
                    if (!level.method_22340(pos)) return;
                    class_2586 entity = level.method_8321(pos);
                    // Only block entities whose type ID is in the picasso namespace are answered;
                    // other types and empty positions get no reply.
                    if (entity != null && isPicassoBlockEntity(entity)) {
                        sendBlockEntityData(player, entity);
                    }
                });
    }

    // --- Sync helpers ---

    /**
     * Sends block-entity NBT to all players tracking the given entity.
     */
    public static void syncToTrackers(class_2586 entity) {
        // A null world also fails this test, so an entity with no world sends nothing.
        if (!(entity.method_10997() instanceof class_3218)) return;
        // Each tracking player gets its own send, with the NBT built for that player in
        // sendBlockEntityData.
        for (class_3222 tracker : PlayerLookup.tracking(entity)) {
            sendBlockEntityData(tracker, entity);
        }
    }

    /**
     * Tells the player's client to apply a cooldown to the given item,
     * if the client can receive the payload.
     */
    public static void sendItemCooldown(class_3222 player, class_1792 item, int ticks) {
        // Players whose client cannot receive the payload are skipped, and nothing else is sent to
        // them.
        if (ServerPlayNetworking.canSend(player, ItemCooldownPayload.ID)) {
            // The item is sent as its registry identifier together with the tick count.
            ServerPlayNetworking.send(player,
                    new ItemCooldownPayload(class_7923.field_41178.method_10221(item), ticks));
        }
    }

    // --- Private helpers ---

    private static void sendBlockEntityData(class_3222 player, class_2586 entity) {
        if (!ServerPlayNetworking.canSend(player, BlockEntityDataPayload.ID)) return;
        // The NBT comes from method_16887 with the player's registry lookup, so it is built again
        // for every recipient.
        class_2487 nbt = entity.method_16887(player.method_56673());
        ServerPlayNetworking.send(player,
                new BlockEntityDataPayload(entity.method_11016(), nbt));
    }

    private static boolean isPicassoBlockEntity(class_2586 entity) {
        class_2960 typeId = class_7923.field_41181.method_10221(entity.method_11017());
        // The null check covers a type that has no registry ID.
        return typeId != null && "picasso".equals(typeId.method_12836());
    }
}
