package com.valrilin.items;

import eu.pb4.polymer.resourcepack.api.PolymerResourcePackUtils;
import eu.pb4.polymer.rsm.api.RegistrySyncUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2682;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class HybridRegistrySync {
    private static final class_2960 outdatedModelId = class_2960.method_60655("picasso", "item/desatualizado");
    public static final class_1792 placeholderItem = class_1802.field_8407;

    /**
     * Stays -1 until requestOutdatedModel stores the value that Polymer assigns to the outdated
     * model.
     */
    private static int modelValue = -1;
    /**
     * The cache is concurrent so mapToServerState can be called from several threads. Two threads
     * may both compute a missing entry, but computeServerState is deterministic, so the second put
     * only stores an equal value.
     */
    private static final Map<class_2680, class_2680> blockStateCache = new ConcurrentHashMap<>();

    private HybridRegistrySync() {
    }

    public static void requestOutdatedModel() {
        modelValue = PolymerResourcePackUtils.requestModel(placeholderItem, outdatedModelId).value();
    }

    public static int getModelValue() {
        return modelValue;
    }

    public static class_2680 mapToServerState(class_2680 state) {
        class_2680 serverState = blockStateCache.get(state);
        if (serverState == null) {
            serverState = computeServerState(state);
            blockStateCache.put(state, serverState);
        }
        return serverState;
    }

    // States without a collision shape get one stand-in block, all others another
    private static class_2680 computeServerState(class_2680 state) {
        try {
            // The collision shape is queried against an empty block view at the origin. If the
            // shape is empty, the state maps to class_2246.field_10369. Any other shape, or any
            // exception while querying it, falls through to class_2246.field_10499.
            if (state.method_26220(class_2682.field_12294, class_2338.field_10980).method_1110()) {
                return class_2246.field_10369.method_9564();
            }
        } catch (Throwable ignored) {
        }

        return class_2246.field_10499.method_9564();
    }

    /**
     * The three counters only feed the summary log line at the end.
     */
    public static void registerServerEntries() {
        int itemCount = 0;
        int blockCount = 0;
        int blockEntityTypeCount = 0;

        for (class_1792 item : class_7923.field_41178) {
            class_2960 id = class_7923.field_41178.method_10221(item);
            // Entries from other namespaces are never touched, so vanilla and other mods' items
            // keep their normal sync.
            if (!"picasso".equals(id.method_12836())) {
                continue;
            }

            if (item instanceof PicassoHybridItem) {
                RegistrySyncUtils.setServerEntry(class_7923.field_41178, item);
                itemCount++;
            } else {
                PicassoItems.LOGGER.debug("Picasso item {} is not hybrid - it stays on Fabric registry sync", id);
            }
        }

        for (class_2248 block : class_7923.field_41175) {
            class_2960 id = class_7923.field_41175.method_10221(block);
            if (!"picasso".equals(id.method_12836())) {
                continue;
            }

            if (block instanceof PicassoHybridBlock) {
                RegistrySyncUtils.setServerEntry(class_7923.field_41175, block);
                blockCount++;
            } else {
                PicassoItems.LOGGER.warn("Picasso block {} is not hybrid - outdated clients will be disconnected when it changes", id);
            }
        }

        for (class_2591<?> type : class_7923.field_41181) {
            class_2960 id = class_7923.field_41181.method_10221(type);
            // Only this loop null-checks the id before comparing its namespace. Every picasso
            // block entity type is registered with Polymer, whether or not its block is hybrid.
            if (id != null && "picasso".equals(id.method_12836())) {
                eu.pb4.polymer.core.api.block.PolymerBlockUtils.registerBlockEntity(type);
                blockEntityTypeCount++;
            }
        }

        PicassoItems.LOGGER.info("Hybrid sync: {} items, {} blocks, {} block entity types marked as server entries",
                itemCount, blockCount, blockEntityTypeCount);
    }
}
