/*
 * Item for a FurnitureBlock that finishes multi-cell placement and adds placement on water. After
 * the normal placement sets the origin, the server fills the other cells through
 * placeExtraCells. For pieces marked onWater, both use paths first try placeOnWater, which
 * targets a still water source and places into the empty cell above it; a null result hands over
 * to the normal item handling. The item's name is taken from the block.
 */
package com.valrilin.javaitems;

import com.valrilin.items.PicassoHybridItem;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3486;
import net.minecraft.class_3610;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

import org.jetbrains.annotations.Nullable;

public class FurnitureBlockItem extends class_1747 implements PicassoHybridItem {
    public FurnitureBlockItem(FurnitureBlock block, class_1792.class_1793 settings) {
        super(block, settings);
    }

    // after the origin is placed, fill the other cells of the piece
    @Override
    protected boolean method_7708(class_1750 context, class_2680 state) {
        // A failed origin placement returns here, so offset cells are never spawned without an
        // origin.
        if (!super.method_7708(context, state)) {
            return false;
        }
        // Only the server writes offset cells; their flags 3 writes reach clients as block
        // updates.
        if (!context.method_8045().method_8608()
                && this.method_7711() instanceof FurnitureBlock furnitureBlock) {
            furnitureBlock.placeExtraCells(context.method_8045(), context.method_8037(), state);
        }
        return true;
    }

    // pieces marked onWater are placed in the air cell above a targeted water
    // source; null falls back to the normal item handling
    @Nullable
    private class_1269 placeOnWater(class_1937 level, class_1657 player, class_1268 hand, class_1799 stack) {
        if (!(this.method_7711() instanceof FurnitureBlock furnitureBlock)
                || !furnitureBlock.getDefinition().onWater) {
            return null;
        }
        // The raycast stops at fluid sources, so aiming at water hits the water instead of the
        // floor beneath it.
        class_3965 hit = this.method_7872(level, player, class_3959.class_242.field_1345);
        if (hit.method_17783() != class_239.class_240.field_1332) {
            return null;
        }
        class_2338 support = hit.method_17777();
        class_3610 fluid = level.method_8316(support);
        // Only a still water source qualifies; flowing water and other fluids fall back to normal
        // handling.
        if (!fluid.method_15767(class_3486.field_15517) || !fluid.method_15771()) {
            return null;
        }
        class_2338 placePos = support.method_10084();
        if (!level.method_8320(placePos).method_26215()) {
            return class_1269.field_5814; // the cell above the water is not empty
        }
        // The anonymous context reports placePos as the placement position and answers true to
        // both of its placement checks, so the block goes into the air cell above while the hit is
        // recorded on the water's top face.
        return this.method_7712(new class_1750(player, hand, stack,
                new class_3965(hit.method_17784(), class_2350.field_11036, support, false)) {
            @Override
            public class_2338 method_8037() {
                return placePos;
            }

            @Override
            public boolean method_7716() {
                return true;
            }

            @Override
            public boolean method_7717() {
                return true;
            }
        });
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        // Without a player the water placement is skipped, since its raycast needs one.
        if (context.method_8036() != null) {
            class_1269 onWater = this.placeOnWater(context.method_8045(), context.method_8036(),
                    context.method_20287(), context.method_8041());
            if (onWater != null) {
                return onWater;
            }
        }
        return super.method_7884(context);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        class_1269 onWater = this.placeOnWater(world, player, hand, player.method_5998(hand));
        if (onWater != null) {
            // The result is paired with the player's current stack, which method_7712 has already
            // reduced when placement succeeded.
            return new class_1271<>(onWater, player.method_5998(hand));
        }
        return super.method_7836(world, player, hand);
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        // Shows the block's literal definition name instead of a translated item name.
        return this.method_7711().method_9518();
    }
}
