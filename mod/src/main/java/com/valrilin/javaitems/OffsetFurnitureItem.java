/*
 * Item that, on use, spawns one entity built by FurnitureEntityFactory, but only on the side where
 * method_8608 is false. The entity gets the clicked position and side, the player's yaw and the
 * nine offsets stored at construction, and then one item is used up. The display name is fixed
 * from the constructor's name, whatever the stack.
 */
package com.valrilin.javaitems;

import com.valrilin.items.PicassoHybridItem;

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
 * Decoration item that places a furniture entity on use, with separate
 * render offsets for floor, wall, and roof placement.
 */
public class OffsetFurnitureItem extends class_1792 implements PicassoHybridItem {
    private final class_2561 displayName;
    private final float renderOffsetX;
    private final float renderOffsetY;
    private final float renderOffsetZ;
    private final float wallOffsetX;
    private final float wallOffsetY;
    private final float wallOffsetZ;
    private final float roofOffsetX;
    private final float roofOffsetY;
    private final float roofOffsetZ;

    public OffsetFurnitureItem(
            String name,
            float renderOffsetX, float renderOffsetY, float renderOffsetZ,
            float wallOffsetX, float wallOffsetY, float wallOffsetZ,
            float roofOffsetX, float roofOffsetY, float roofOffsetZ,
            class_1792.class_1793 settings
    ) {
        super(settings);
        this.displayName = class_2561.method_43470(name);
        this.renderOffsetX = renderOffsetX;
        this.renderOffsetY = renderOffsetY;
        this.renderOffsetZ = renderOffsetZ;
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

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        // Where method_8608 is true it returns field_5812 at once, so only the other side spawns
        // the entity.
        if (world.method_8608()) return class_1269.field_5812;

        class_1657 player = context.method_8036();
        // With no player the entity is created with yaw 0.
        float yaw = player != null ? player.method_36454() : 0;

        // The item's own registry id is passed to the factory, so the item must be registered
        // before it is used.
        class_2960 id = class_7923.field_41178.method_10221(this);
        // Server-side: create entity via shared factory
        world.method_8649(FurnitureEntityFactory.create(
                world, context.method_8037(), context.method_8038(), yaw,
                renderOffsetX, renderOffsetY, renderOffsetZ,
                wallOffsetX, wallOffsetY, wallOffsetZ,
                roofOffsetX, roofOffsetY, roofOffsetZ,
                id));

        // One item is taken unless the player's method_31549().field_7477 is set; with no player
        // it is always taken.
        if (player == null || !player.method_31549().field_7477) {
            context.method_8041().method_7934(1);
        }
        return class_1269.field_5812;
    }
}
