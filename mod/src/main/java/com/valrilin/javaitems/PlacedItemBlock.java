/*
 * A furniture block whose state holds only a facing, a waterlogged flag and the floor cover it
 * replaced (RUG), with a codec that
 * rebuilds the block from the same definition.
 */
package com.valrilin.javaitems;

import com.mojang.serialization.MapCodec;
import com.valrilin.items.ItemDefinition;

import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_4970;

public class PlacedItemBlock extends FurnitureBlock {
    private final MapCodec<PlacedItemBlock> codec;

    public PlacedItemBlock(ItemDefinition config, class_4970.class_2251 settings) {
        super(config, settings);
        // The codec's factory captures config, so a decoded block gets the same
        // ItemDefinition with the decoded settings.
        this.codec = method_54094(s -> new PlacedItemBlock(config, s));
    }

    @Override
    protected MapCodec<? extends class_2248> method_53969() {
        return this.codec;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, WATERLOGGED, RUG);
    }
}
