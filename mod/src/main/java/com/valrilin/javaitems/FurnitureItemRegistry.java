/*
 * Registers holdable items and offset decoration items under the picasso namespace. From offset
 * items' definitions it fills four static maps, so other code can look up seats, seat drop, seat
 * height and collision boxes by item id. The maps are plain HashMaps filled only by
 * registerOffsetItem, so lookups give null or the default until that item is registered. A later
 * registration with the same id overwrites the entry.
 */
package com.valrilin.javaitems;

import com.valrilin.items.PicassoItemGroups;
import com.valrilin.items.ItemDefinition;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Registration for holdable and offset furniture items.
 * Also holds global lookup maps for seats, collision boxes, and seat heights.
 */
public final class FurnitureItemRegistry {

    private FurnitureItemRegistry() {}

    // Seat height per item ID, populated during registration
    private static final Map<class_2960, Float> seatHeights = new HashMap<>();

    // Global seat data: item ID → seats array
    private static final Map<class_2960, float[][]> seats = new HashMap<>();

    // Global seat drop: item ID → drop amount
    private static final Map<class_2960, Float> seatDrops = new HashMap<>();

    // Global collision boxes: item ID → boxes array
    private static final Map<class_2960, float[][]> collisionBoxes = new HashMap<>();

    /** Get seat configurations for an item ID. Returns null if none. */
    public static float[][] getSeats(class_2960 itemId) {
        // Returns the stored array itself, so a caller's changes are seen by every later lookup;
        // the same holds for getCollisionBoxes.
        return seats.get(itemId);
    }

    /** Get seat drop amount for an item ID. Default 0.45. */
    public static float getSeatDrop(class_2960 itemId) {
        // 0.45 applies to items without seats, without a positive seatDrop, or not registered.
        return seatDrops.getOrDefault(itemId, 0.45f);
    }

    /** Get collision boxes for an item ID. Returns null if none. */
    public static float[][] getCollisionBoxes(class_2960 itemId) {
        return collisionBoxes.get(itemId);
    }

    /** Get custom seat height for an item ID. Returns null if using default. */
    public static Float getSeatHeight(class_2960 itemId) {
        return seatHeights.get(itemId);
    }

    /** Register a holdable item; shields are raised while in use. */
    public static void registerShieldItem(ItemDefinition definition) {
        // Stack size defaults to 1 when maxStackSize is 0 or negative, and durability is applied
        // only when positive.
        class_1792.class_1793 itemSettings = new class_1792.class_1793()
                .method_7889(definition.maxStackSize <= 0 ? 1 : definition.maxStackSize);

        if (definition.durability > 0) {
            itemSettings = itemSettings.method_7895(definition.durability);
        }

        // definition.shield decides whether the item is held up in use. No seat or collision data
        // is recorded for these items.
        HoldableItem item = new HoldableItem(definition.name, definition.shield, itemSettings);
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("picasso", definition.id), item);

        PicassoItemGroups.addItem(item);
    }

    /** Register a decoration item (no block). */
    public static void registerOffsetItem(ItemDefinition definition) {
        class_1792.class_1793 itemSettings = new class_1792.class_1793()
                .method_7889(definition.maxStackSize <= 0 ? 64 : definition.maxStackSize);

        // Each offset component falls back to 0 when the array is null or too short.
        float renderOffsetX = definition.renderOffset != null && definition.renderOffset.length > 0
                ? definition.renderOffset[0] : 0f;
        float renderOffsetY = definition.renderOffset != null && definition.renderOffset.length > 1
                ? definition.renderOffset[1] : 0f;
        float renderOffsetZ = definition.renderOffset != null && definition.renderOffset.length > 2
                ? definition.renderOffset[2] : 0f;

        // Wall and roof offsets fall back to the whole renderOffset array when their own is null.
        // For example, renderOffset {0.5, 1} with no renderOffsetWall gives wall offsets 0.5, 1,
        // 0.
        float[] wallOffsets = definition.renderOffsetWall != null
                ? definition.renderOffsetWall : definition.renderOffset;
        float wallOffsetX = wallOffsets != null && wallOffsets.length > 0 ? wallOffsets[0] : 0f;
        float wallOffsetY = wallOffsets != null && wallOffsets.length > 1 ? wallOffsets[1] : 0f;
        float wallOffsetZ = wallOffsets != null && wallOffsets.length > 2 ? wallOffsets[2] : 0f;

        float[] roofOffsets = definition.renderOffsetRoof != null
                ? definition.renderOffsetRoof : definition.renderOffset;
        float roofOffsetX = roofOffsets != null && roofOffsets.length > 0 ? roofOffsets[0] : 0f;
        float roofOffsetY = roofOffsets != null && roofOffsets.length > 1 ? roofOffsets[1] : 0f;
        float roofOffsetZ = roofOffsets != null && roofOffsets.length > 2 ? roofOffsets[2] : 0f;

        OffsetFurnitureItem item = new OffsetFurnitureItem(
                definition.name,
                renderOffsetX, renderOffsetY, renderOffsetZ,
                wallOffsetX, wallOffsetY, wallOffsetZ,
                roofOffsetX, roofOffsetY, roofOffsetZ,
                itemSettings
        );

        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("picasso", definition.id), item);

        // Register global lookup data
        if (definition.collisionBoxes != null && definition.collisionBoxes.length > 0) {
            // A non-empty collisionBoxes array wins. Otherwise a single collisionBox is used only
            // when it has exactly 6 values, wrapped as a one-box array; any other shape leaves no
            // entry.
            collisionBoxes.put(class_2960.method_60655("picasso", definition.id),
                    definition.collisionBoxes);
        } else if (definition.collisionBox != null && definition.collisionBox.length == 6) {
            collisionBoxes.put(class_2960.method_60655("picasso", definition.id),
                    new float[][] { definition.collisionBox });
        }

        if (definition.seats != null && definition.seats.length > 0) {
            seats.put(class_2960.method_60655("picasso", definition.id), definition.seats);
            // A seatDrop without seats is never stored, so such items get the 0.45 default.
            if (definition.seatDrop > 0f) {
                seatDrops.put(class_2960.method_60655("picasso", definition.id), definition.seatDrop);
            }
        }

        // Seat height is stored whether or not the item has seats.
        if (definition.seatHeight > 0f) {
            seatHeights.put(class_2960.method_60655("picasso", definition.id), definition.seatHeight);
        }

        PicassoItemGroups.addDecorationItem(item);
    }
}
