/*
 * Item that, when used on a block, spawns a PicassoDecorationEntity on the server from the clicked
 * position, hit side, player yaw and the fixed origin, size and rotation given at construction.
 * The client returns early without spawning. The entity's model id comes from this item's registry
 * id, not from the modelId passed to the constructor.
 */
package com.valrilin.items;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

/** Item that spawns a decoration entity when used on a block. */
public class PicassoDecorationItem extends PicassoGeckoWeaponItem {
    /**
     * Stored unchanged and handed to PicassoDecorationEntity.create on every use.
     */
    private final float originX, originY, originZ;
    private final float sizeX, sizeY, sizeZ;
    private final float rotationX, rotationY, rotationZ;

    public PicassoDecorationItem(class_2960 modelId, String englishName,
            @Nullable String description, boolean appearsInInventory,
            float originX, float originY, float originZ,
            float sizeX, float sizeY, float sizeZ,
            float rotationX, float rotationY, float rotationZ,
            class_1792.class_1793 settings) {
        // Fixed superclass arguments; only modelId, the names, description and appearsInInventory
        // vary per item.
        super(modelId, englishName, description, null, 100, 6, null, null, null, null,
            java.util.List.of(), false,
            null, null, null, 0,
            false, null,
            0.0F, 0.0F, 0.0F,
            false, 0,
            false, appearsInInventory, false,
            false, null,
            false, 0.0f,
            0f, 0f,
            0f, 0f, 0f,
            0f, 0f, 0f,
            settings);
        this.originX = originX;
        this.originY = originY;
        this.originZ = originZ;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.sizeZ = sizeZ;
        this.rotationX = rotationX;
        this.rotationY = rotationY;
        this.rotationZ = rotationZ;
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        // The client reports success with no entity, so the spawn happens once, on the server.
        if (world.method_8608()) {
            return class_1269.field_5812;
        }
        class_1657 player = context.method_8036();
        // Without a player the yaw is 0.
        float yaw = player != null ? player.method_36454() : 0f;
        // Looked up on every use, so the item must be registered before it is used.
        class_2960 modelId = net.minecraft.class_7923.field_41178.method_10221(this);
        world.method_8649(PicassoDecorationEntity.create(
            world, context.method_8037(), context.method_8038(), yaw,
            this.originX, this.originY, this.originZ,
            this.sizeX, this.sizeY, this.sizeZ,
            this.rotationX, this.rotationY, this.rotationZ,
            modelId
        ));
        // A null player always consumes one item; otherwise field_7477 on the abilities prevents
        // it.
        if (player == null || !player.method_31549().field_7477) {
            context.method_8041().method_7934(1);
        }
        return class_1269.field_5812;
    }
}
