/*
 * Spawns a DecorationEntity where it is used on a block, on the server only. It keeps three sets
 * of placement offsets given at construction and passes all nine, with the clicked block, face,
 * player yaw and its own registry id, to DecorationEntity.create, which decides which set applies.
 * The stored id later resolves back to this item, so the entity's rendered stack, name and drop
 * all come from it.
 */
package com.valrilin.javaitems;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * 放置家具的物品。
 * 右键瞄准表面即可在对应格子放置 DecorationEntity；能否坐由 DecorationRegistry 的座位数据决定。
 */
public class DecorationItem extends class_1792 {

    /**
     * Returned for every stack by method_7864, which DecorationEntity also uses as its name.
     */
    private final class_2561 displayName;
    /**
     * Floor offsets; DecorationRegistry fills the wall and roof sets from the floor array when
     * their own are absent.
     */
    private final float offsetX;
    private final float offsetY;
    private final float offsetZ;
    private final float wallOffsetX;
    private final float wallOffsetY;
    private final float wallOffsetZ;
    private final float roofOffsetX;
    private final float roofOffsetY;
    private final float roofOffsetZ;

    public DecorationItem(String name,
                               float offsetX,
                               float offsetY, float offsetZ,
                               float wallOffsetX, float wallOffsetY, float wallOffsetZ,
                               float roofOffsetX, float roofOffsetY, float roofOffsetZ,
                               class_1792.class_1793 settings) {
        super(settings);
        this.displayName = class_2561.method_43470(name);
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
        this.wallOffsetX = wallOffsetX;
        this.wallOffsetY = wallOffsetY;
        this.wallOffsetZ = wallOffsetZ;
        this.roofOffsetX = roofOffsetX;
        this.roofOffsetY = roofOffsetY;
        this.roofOffsetZ = roofOffsetZ;
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        return displayName;
    }

    /**
     * 在点击的面上生成 DecorationEntity；非创造模式时消耗一个物品。
     */
    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        // Only the server spawns the entity; clients return early.
        if (world.method_8608()) return class_1269.field_5812;
        class_1657 player = context.method_8036();
        // Placement also works with no player, using yaw 0.
        float yaw = player != null ? player.method_36454() : 0;
        class_2960 id = class_7923.field_41178.method_10221(this);
        DecorationEntity entity = DecorationEntity.create(
                world,
                context.method_8037(),
                context.method_8038(),
                yaw,
                offsetX, offsetY, offsetZ,
                wallOffsetX, wallOffsetY, wallOffsetZ,
                roofOffsetX, roofOffsetY, roofOffsetZ,
                id);
        world.method_8649(entity);
        // With no player the stack is still reduced by one.
        if (player == null || !player.method_31549().field_7477) {
            context.method_8041().method_7934(1);
        }
        return class_1269.field_5812;
    }
}
