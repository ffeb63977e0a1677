/*
 * Turns ItemDefinition records into items under the "picasso" namespace and keeps seat,
 * seat-drop, seat-height and collision data in static maps keyed by the same id.
 * registerDecoration fills those maps for DecorationItem entries; registerSimpleItem makes
 * PicassoShieldItem entries with no extra data. DecorationEntity reads the maps through the getters
 * whenever it needs seats or boxes, so an id with no entries is not sittable and has no custom
 * collision.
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

/**
 * 保存家具的座位与碰撞数据，并注册 mod 的物品。
 */
public final class DecorationRegistry {

    private DecorationRegistry() {}

    /** decoration id → seat height above block floor (float value), or null = not sittable. */
    private static final Map<class_2960, Float> seatHeights = new HashMap<>();

    /** decoration id -> relative seat positions around the center, absent = fall back to seat height. */
    private static final Map<class_2960, float[][]> seats = new HashMap<>();

    /** decoration id -> drop the player's Y position from the seat Y value, defaults to 0.45. */
    private static final Map<class_2960, Float> seatDrops = new HashMap<>();

    /** decoration id → 碰撞体包围盒 [{minX, minY, minZ, maxX, maxY, maxZ}, …]. */
    private static final Map<class_2960, float[][]> collisionBoxes = new HashMap<>();

    /**
     * Unknown ids give null, except in getSeatDrop, which falls back to 0.45.
     */
    public static float[][] getSeats(class_2960 id) { return seats.get(id); }
    public static float getSeatDrop(class_2960 id) { return seatDrops.getOrDefault(id, 0.45f); }
    public static float[][] getCollisionBoxes(class_2960 id) { return collisionBoxes.get(id); }
    public static Float getSeatHeight(class_2960 id) { return seatHeights.get(id); }

    /** Registers a plain, optionally shield-like, item as "picasso:<id>". */
    public static void registerSimpleItem(ItemDefinition def) {
        // A maxStackSize of zero or less means 1 here, while registerDecoration uses 64.
        var settings = new class_1792.class_1793().method_7889(def.maxStackSize <= 0 ? 1 : def.maxStackSize);
        if (def.durability > 0) {
            settings = settings.method_7895(def.durability);
        }
        PicassoShieldItem item = new PicassoShieldItem(def.name, def.shield, settings);
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("picasso", def.id), item);
        PicassoItemGroups.addItem(item);
    }

    /** Registers a DecorationItem as "picasso:<id>" and stores its seat and collision data. */
    public static void registerDecoration(ItemDefinition def) {
        var settings = new class_1792.class_1793().method_7889(def.maxStackSize <= 0 ? 64 : def.maxStackSize);
        // renderOffset 用于地面；renderOffsetWall 用于墙面；renderOffsetRoof 用于顶部。缺省回落到 renderOffset。
        float ox = def.renderOffset != null && def.renderOffset.length > 0 ? def.renderOffset[0] : 0;
        float oy = def.renderOffset != null && def.renderOffset.length > 1 ? def.renderOffset[1] : 0;
        float oz = def.renderOffset != null && def.renderOffset.length > 2 ? def.renderOffset[2] : 0;
        // Wall and roof take the whole floor array only when their own is null, so an empty
        // non-null array gives all zeros.
        float[] wo = def.renderOffsetWall != null ? def.renderOffsetWall : def.renderOffset;
        float wox = wo != null && wo.length > 0 ? wo[0] : 0;
        float woy = wo != null && wo.length > 1 ? wo[1] : 0;
        float woz = wo != null && wo.length > 2 ? wo[2] : 0;
        float[] ro = def.renderOffsetRoof != null ? def.renderOffsetRoof : def.renderOffset;
        float rox = ro != null && ro.length > 0 ? ro[0] : 0;
        float roy = ro != null && ro.length > 1 ? ro[1] : 0;
        float roz = ro != null && ro.length > 2 ? ro[2] : 0;
        DecorationItem item = new DecorationItem(def.name,
                ox, oy, oz, wox, woy, woz, rox, roy, roz, settings);
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("picasso", def.id), item);
        // A box list wins over the single box, which is kept only with exactly six values; list
        // entries are stored as given.
        if (def.collisionBoxes != null && def.collisionBoxes.length > 0) {
            collisionBoxes.put(class_2960.method_60655("picasso", def.id), def.collisionBoxes);
        } else if (def.collisionBox != null && def.collisionBox.length == 6) {
            collisionBoxes.put(class_2960.method_60655("picasso", def.id), new float[][]{ def.collisionBox });
        }
        if (def.seats != null && def.seats.length > 0) {
            seats.put(class_2960.method_60655("picasso", def.id), def.seats);
            // A drop is kept only with a seat list and only above 0, so 0 keeps the default.
            if (def.seatDrop > 0) {
                seatDrops.put(class_2960.method_60655("picasso", def.id), def.seatDrop);
            }
        }
        // Stored apart from seats, but DecorationEntity reads it only when no seat list exists.
        if (def.seatHeight > 0) {
            seatHeights.put(class_2960.method_60655("picasso", def.id), def.seatHeight);
        }
        PicassoItemGroups.addDecorationItem(item);
    }
}
