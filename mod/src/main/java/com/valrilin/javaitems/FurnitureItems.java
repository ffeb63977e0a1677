/*
 * Registers furniture and shield items from their specs and keeps per-item seat and collision data
 * in static maps keyed by the item's "picasso" id. registerFurniture flattens the optional offset
 * arrays into the item's constructor arguments and fills the maps only for fields the spec sets.
 * The getters are the only way other code reads those maps, and each gives null, or a default, for
 * ids never registered.
 */
package com.valrilin.javaitems;

import com.valrilin.items.ItemDefinition;
import com.valrilin.items.PicassoItemGroups;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class FurnitureItems {

    private FurnitureItems() {}

    // Per-item seat height overrides
    private static final Map<class_2960, Float> seatHeights = new HashMap<>();
    // Per-item custom seat offsets
    private static final Map<class_2960, float[][]> seatOffsets = new HashMap<>();
    /**
     * Holds entries only for items that have seats and a positive seatDrop.
     */
    private static final Map<class_2960, Float> seatDrops = new HashMap<>();
    // Per-item collision boxes
    private static final Map<class_2960, float[][]> collisionBoxes = new HashMap<>();

    /** Returns custom seat offsets for a furniture item, or null if not set. */
    public static float[][] getSeats(class_2960 itemId) { return seatOffsets.get(itemId); }
    /**
     * Falls back to 0.45 when no drop was stored, including for items with no seats at all.
     */
    public static float getSeatDrop(class_2960 itemId) { return seatDrops.getOrDefault(itemId, 0.45f); }

    /** Returns collision boxes for a furniture item, or null if not set. */
    public static float[][] getCollisionBoxes(class_2960 itemId) { return collisionBoxes.get(itemId); }

    /** Returns seat height override for a furniture item, or null if not set. */
    public static Float getSeatHeight(class_2960 itemId) { return seatHeights.get(itemId); }

    /**
     * Unlike furniture, a shield stacks to 1 by default. Durability is applied only when positive,
     * so a spec with zero durability gets none.
     */
    public static void registerShield(ItemDefinition spec) {
        class_1792.class_1793 itemSettings = new class_1792.class_1793()
                .method_7889(spec.maxStackSize > 0 ? spec.maxStackSize : 1);
        if (spec.durability > 0) {
            itemSettings = itemSettings.method_7895(spec.durability);
        }
        PicassoShieldItem shield = new PicassoShieldItem(spec.name, spec.shield, itemSettings);
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("picasso", spec.id), shield);
        PicassoItemGroups.addItem(shield);
    }

    public static void registerFurniture(ItemDefinition spec) {
        int maxStack = spec.maxStackSize > 0 ? spec.maxStackSize : 64;
        class_1792.class_1793 itemSettings = new class_1792.class_1793().method_7889(maxStack);

        // Resolve render offsets from float[3] fields
        float rX = 0, rY = 0, rZ = 0;
        // A short array fills only the axes it covers. For example, {0.5} gives rX = 0.5, rY = 0
        // and rZ = 0.
        if (spec.renderOffset != null && spec.renderOffset.length > 0) rX = spec.renderOffset[0];
        if (spec.renderOffset != null && spec.renderOffset.length > 1) rY = spec.renderOffset[1];
        if (spec.renderOffset != null && spec.renderOffset.length > 2) rZ = spec.renderOffset[2];

        // Wall offsets: use renderOffsetWall if set, fall back to renderOffset
        float[] wallOff = spec.renderOffsetWall != null ? spec.renderOffsetWall : spec.renderOffset;
        float rXW = 0, rYW = 0, rZW = 0;
        if (wallOff != null && wallOff.length > 0) rXW = wallOff[0];
        if (wallOff != null && wallOff.length > 1) rYW = wallOff[1];
        if (wallOff != null && wallOff.length > 2) rZW = wallOff[2];

        // Roof offsets: use renderOffsetRoof if set, fall back to renderOffset
        float[] roofOff = spec.renderOffsetRoof != null ? spec.renderOffsetRoof : spec.renderOffset;
        float rXRf = 0, rYRf = 0, rZRf = 0;
        if (roofOff != null && roofOff.length > 0) rXRf = roofOff[0];
        if (roofOff != null && roofOff.length > 1) rYRf = roofOff[1];
        if (roofOff != null && roofOff.length > 2) rZRf = roofOff[2];

        PicassoFurnitureItem item = new PicassoFurnitureItem(
                spec.name, rX, rY, rZ, rXW, rYW, rZW, rXRf, rYRf, rZRf, itemSettings);
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("picasso", spec.id), item);

        // Populate collision boxes: prefer multi-box form, fall back to single box
        if (spec.collisionBoxes != null && spec.collisionBoxes.length > 0) {
            collisionBoxes.put(class_2960.method_60655("picasso", spec.id), spec.collisionBoxes);
        } else if (spec.collisionBox != null && spec.collisionBox.length == 6) {
            collisionBoxes.put(class_2960.method_60655("picasso", spec.id), new float[][]{spec.collisionBox});
        }

        if (spec.seats != null && spec.seats.length > 0) {
            seatOffsets.put(class_2960.method_60655("picasso", spec.id), spec.seats);
            // A seatDrop set on a spec without seats is never stored.
            if (spec.seatDrop > 0) seatDrops.put(class_2960.method_60655("picasso", spec.id), spec.seatDrop);
        }

        // Only positive heights are stored, so getSeatHeight returns null for zero or negative
        // values.
        if (spec.seatHeight > 0) {
            seatHeights.put(class_2960.method_60655("picasso", spec.id), spec.seatHeight);
        }
        PicassoItemGroups.addDecorationItem(item);
    }

}
