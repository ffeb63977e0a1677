/*
 * Block item that places its block through the block's own placement state, then calls the block's
 * method_9567, so a PicassoBedBlock anchor lays out its other tiles. It plays the placement sound
 * and game event itself and uses up one item unless the player's abilities have field_7477 set. It
 * never spawns the decoration entity its superclass would.
 */
package com.valrilin.items;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_174;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

/**
 * Item that places its block following vanilla placement rules.
 */
public class PicassoBlockItem extends PicassoDecorationItem {
    private final class_2248 block;

    public PicassoBlockItem(class_2960 modelId, String englishName, class_2248 block, class_1792.class_1793 settings) {
        // Decoration geometry is zeroed because method_7884 below never reaches the superclass's
        // spawning code.
        super(modelId, englishName, null, false, 0F, 0F, 0F, 0F, 0F, 0F, 0F, 0F, 0F, settings);
        this.block = block;
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        net.minecraft.class_1750 ctx = new net.minecraft.class_1750(context);
        // method_7716 can reject the click before any state is computed.
        if (!ctx.method_7716()) return class_1269.field_5814;

        class_2680 state = this.block.method_9605(ctx);
        class_1937 world = ctx.method_8045();
        class_2338 pos = ctx.method_8037();
        // A null state also covers the block's own refusal, such as a bed footprint that is not
        // clear.
        if (state == null || !state.method_26184(world, pos)) return class_1269.field_5814;

        if (!world.method_8652(pos, state, 0x0B)) {
            return class_1269.field_5814;
        }

        class_1657 player = ctx.method_8036();
        class_1799 itemStack = ctx.method_8041();
        class_2680 placedState = world.method_8320(pos);
        // method_9567 and the criterion for server players run only if the tile still holds this
        // block after setting.
        if (placedState.method_27852(state.method_26204())) {
            placedState.method_26204().method_9567(world, pos, placedState, player, itemStack);
            if (player instanceof class_3222 serverPlayer) {
                class_174.field_1191.method_23889(serverPlayer, pos, itemStack);
            }
        }

        // Vanilla block placement sound
        net.minecraft.class_2498 blockSound = placedState.method_26231();
        world.method_8396(player, pos, blockSound.method_10598(), net.minecraft.class_3419.field_15245,
            (blockSound.method_10597() + 1.0F) / 2.0F, blockSound.method_10599() * 0.8F);
        world.method_43276(net.minecraft.class_5712.field_28164, pos,
            net.minecraft.class_5712.class_7397.method_43286(player, placedState));

        if (player == null || !player.method_31549().field_7477) {
            itemStack.method_7934(1);
        }
        // The result depends only on world.field_9236, so client and server each report for their
        // own side.
        return class_1269.method_29236(world.field_9236);
    }
}
