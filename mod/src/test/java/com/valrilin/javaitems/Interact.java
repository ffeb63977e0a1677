/*
 * Replays a player's server-side actions for tests: use() tries the use-block listeners, the
 * clicked block and then the held item, stopping at the first step that acts. breakBlock() runs
 * the break hooks around the removal.
 */
package com.valrilin.javaitems;

import com.google.gson.Gson;
import com.valrilin.items.ItemDefinition;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_9062;

/** Test support: a player's block use and block break, in the order the server's interaction manager runs them. */
public final class Interact {
    private Interact() {}

    /**
     * Gson's default lenient reading accepts the single-quoted, unquoted-key JSON the tests write.
     */
    public static ItemDefinition definition(String json) {
        return new Gson().fromJson(json, ItemDefinition.class);
    }

    /** The hit at the centre of a block face. */
    public static class_3965 hit(class_2338 pos, class_2350 side) {
        // Each coordinate is the block centre plus half the side's offset; for block (2,0,2) and a
        // side with offsets (0,1,0), the hit is (2.5, 1.0, 2.5).
        return new class_3965(new class_243(pos.method_10263() + 0.5 + side.method_10148() * 0.5,
                pos.method_10264() + 0.5 + side.method_10164() * 0.5,
                pos.method_10260() + 0.5 + side.method_10165() * 0.5), side, pos, false);
    }

    /** Uses the main hand on a block face: the use-block event, the block (unless sneaking), then the item. */
    public static class_1269 use(class_1657 player, class_3965 hit) {
        class_1937 world = player.method_37908();
        class_1268 hand = class_1268.field_5808;
        for (UseBlockCallback listener : UseBlockCallback.EVENT.listeners()) {
            class_1269 event = listener.interact(player, world, hand, hit);
            // Any listener result other than field_5811 ends the use, before the block or item
            // sees it.
            if (event != class_1269.field_5811) {
                return event;
            }
        }
        class_1799 stack = player.method_5998(hand);
        class_2680 state = world.method_8320(hit.method_17777());
        if (!player.method_21823()) {
            class_9062 withItem = state.method_55780(stack, world, player, hand, hit);
            if (withItem.method_55651().method_23665()) {
                return withItem.method_55651();
            }
            // Only a field_47731 result from the item-on-block step lets the block's plain use
            // run; any other result that does not pass method_23665 falls through to the item.
            if (withItem == class_9062.field_47731) {
                class_1269 used = state.method_55781(world, player, hit);
                if (used.method_23665()) {
                    return used;
                }
            }
        }
        // With an empty hand there is no item step, so field_5811 is returned.
        if (stack.method_7960()) {
            return class_1269.field_5811;
        }
        return stack.method_7909().method_7884(new class_1838(player, hand, hit));
    }

    /** Breaks a block as a survival player: onBreak, removal, onBroken. */
    public static void breakBlock(class_1657 player, class_2338 pos) {
        class_1937 world = player.method_37908();
        class_2680 state = world.method_8320(pos);
        class_2248 block = state.method_26204();
        // onBreak runs while the block is still in place, and its returned state is what onBroken
        // gets, only if the removal succeeded.
        class_2680 broken = block.method_9576(world, pos, state, player);
        if (world.method_8650(pos, false)) {
            block.method_9585(world, pos, broken);
        }
    }
}
