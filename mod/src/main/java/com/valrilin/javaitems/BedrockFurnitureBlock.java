/*
 * A single-cell bedrock furniture block that can be mounted on any face (mount_any_face). Its state
 * holds a facing, the MOUNT variant and a waterlogged flag: a click on a top face gives MOUNT 0
 * facing the player, a click on a side gives MOUNT 1 facing out of that side, and a click on a
 * bottom face gives MOUNT 2. FurnitureBlock re-orients the boxes by MOUNT (see rotateBoxes).
 * The codec rebuilds the block from the same definition.
 */
package com.valrilin.javaitems;

import com.mojang.serialization.MapCodec;
import com.valrilin.items.ItemDefinition;

import net.minecraft.class_1750;
import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class BedrockFurnitureBlock extends FurnitureBlock {
    private final MapCodec<BedrockFurnitureBlock> codec;

    public BedrockFurnitureBlock(ItemDefinition config, class_4970.class_2251 settings) {
        super(config, settings);
        this.codec = method_54094(s -> new BedrockFurnitureBlock(config, s));
    }

    @Override
    protected MapCodec<? extends class_2248> method_53969() {
        return this.codec;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, MOUNT, WATERLOGGED);
    }

    @Override
    @Nullable
    public class_2680 method_9605(class_1750 ctx) {
        class_2350 side = ctx.method_8038();
        if (side == class_2350.field_11036) {
            return this.method_9564().method_11657(FACING, ctx.method_8042().method_10153()).method_11657(MOUNT, 0);
        }
        if (side == class_2350.field_11033) {
            return this.method_9564().method_11657(FACING, ctx.method_8042().method_10153()).method_11657(MOUNT, 2);
        }
        return this.method_9564().method_11657(FACING, side).method_11657(MOUNT, 1);
    }
}
