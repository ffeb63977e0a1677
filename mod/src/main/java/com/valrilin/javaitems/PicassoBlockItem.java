/*
 * Adds two things to the vanilla block item: placement rules from the furniture block's spec, and
 * a path for placing blocks on still water. Both item-use entry points, on a block and in the air,
 * try the water route first. If it yields a result, that result replaces the default use.
 * Otherwise control falls through to the parent. Successful placements run the block's own
 * placement hook.
 */
package com.valrilin.javaitems;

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

/**
 * BlockItem for furniture blocks.
 * Handles placement on water and the display name.
 */
public class PicassoBlockItem extends class_1747 {

    public PicassoBlockItem(FurnitureBlock block, class_1792.class_1793 settings) {
        super(block, settings);
    }

    /**
     * Frame-only blocks are never placed. After a successful placement the
     * block's placement hook runs on the server.
     */
    @Override
    protected boolean method_7708(class_1750 context, class_2680 state) {
        // Checked before the parent's placement, so a frame-only block never reaches the world and
        // the hook below never fires.
        if (method_7711() instanceof FurnitureBlock furnitureBlock
                && furnitureBlock.getDefinition().frameOnly) return false;
        if (!super.method_7708(context, state)) return false;
        // The hook runs only after the parent has placed the state, so the block already exists at
        // the context position when placeExtraCells sees it.
        if (!context.method_8045().method_8608() && method_7711() instanceof FurnitureBlock placed) {
            placed.placeExtraCells(context.method_8045(), context.method_8037(), state);
        }
        return true;
    }

    // ---- Water placement ----

    /**
     * Places the block on top of still water when the spec has onWater set.
     * Returns null when water placement does not apply.
     */
    @Nullable
    private class_1269 placeOnWater(class_1937 world, class_1657 player,
                                     class_1268 hand, class_1799 stack) {
        if (!(method_7711() instanceof FurnitureBlock furnitureBlock)) return null;
        if (!furnitureBlock.getDefinition().onWater) return null;

        // The ray trace is done here rather than read from the use context, because a use in the
        // air carries no block hit of its own.
        class_3965 hit = method_7872(world, player, class_3959.class_242.field_1345);
        if (hit.method_17783() != class_239.class_240.field_1332) return null;

        class_2338 waterPos = hit.method_17777();
        class_3610 fluidState = world.method_8316(waterPos);

        // Both tests must pass: the fluid must carry the water tag and also be still, so flowing
        // water falls through to normal use.
        if (!fluidState.method_15767(class_3486.field_15517) || !fluidState.method_15771()) return null;

        class_2338 placePos = waterPos.method_10084();
        class_2680 aboveState = world.method_8320(placePos);

        // An occupied block above gives a non-null result, so both callers stop here and never
        // fall back to the parent's use.
        if (!aboveState.method_26215()) return class_1269.field_5814;

        // Redirect placement context to place on top of the water surface
        return method_7712(new class_1750(
                player, hand, stack,
                new class_3965(hit.method_17784(), class_2350.field_11036, waterPos, false)) {
            // The placement position is forced to the block above the water, although the
            // synthetic hit still names the water block with an upward face.
            @Override
            public class_2338 method_8037() { return placePos; }

            // Both overridden boolean checks report true, so the parent placement logic treats the
            // spot above the water as usable.
            @Override
            public boolean method_7716() { return true; }

            @Override
            public boolean method_7717() { return true; }
        });
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1657 player = context.method_8036();
        // Water placement needs a player for the ray trace, so a use with no player goes straight
        // to the parent.
        if (player != null) {
            class_1269 result = placeOnWater(context.method_8045(), player,
                    context.method_20287(), context.method_8041());
            if (result != null) return result;
        }

        return super.method_7884(context);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        class_1269 result = placeOnWater(world, player, hand, player.method_5998(hand));
        if (result != null) {
            // The stack is read again from the hand after placement, so any change the placement
            // made to it is what gets returned.
            return new class_1271<>(result, player.method_5998(hand));
        }

        return super.method_7836(world, player, hand);
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        // The item's name always comes from the block's name, whatever the stack holds.
        return method_7711().method_9518();
    }
}
