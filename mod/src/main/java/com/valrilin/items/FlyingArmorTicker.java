/*
 * Runs after every server tick and reacts only when a player's abilities flag field_7479 turns
 * from false to true. At that moment it plays the fly-open step on every equipped
 * PicassoGeckoArmorItem whose current action index does not sit at the step after it, where the
 * piece is open already. Unlike the glide
 * ticker, it has no closing step, scans every equipment slot and remembers state by entity id
 * rather than stack id.
 */
package com.valrilin.items;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import software.bernie.geckolib.animatable.GeoItem;

public final class FlyingArmorTicker {

    /**
     * Holds the last seen flag for each player entity id; missing ids count as not flying.
     */
    private static final Map<Integer, Boolean> wasFlying = new HashMap<>();

    private FlyingArmorTicker() {}

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(FlyingArmorTicker::tickFlying);
    }

    private static void tickFlying(MinecraftServer server) {
        for (class_3222 player : server.method_3760().method_14571()) {
            boolean currentlyFlying = player.method_31549().field_7479;
            boolean previouslyFlying = wasFlying.getOrDefault(player.method_5628(), false);
            // The new value is stored before the edge test, so it is recorded even for players
            // skipped below.
            wasFlying.put(player.method_5628(), currentlyFlying);
            // Only the rising edge passes: flying now and not flying on the previous tick.
            if (!currentlyFlying || previouslyFlying) {
                continue;
            }
            class_3218 level = player.method_51469();
            // Every slot in class_1304.values() is checked, so several matching items can respond
            // in the same tick, each with its own stack id.
            for (class_1304 slot : class_1304.values()) {
                class_1799 stack = player.method_6118(slot);
                if (!(stack.method_7909() instanceof PicassoGeckoArmorItem item)) {
                    continue;
                }
                int openIndex = item.getFlyOpenStep();
                int actionCount = item.getActionAnimationCount();
                // Items with a negative open step or no action animations are skipped.
                if (openIndex < 0 || actionCount == 0) {
                    continue;
                }
                long id = GeoItem.getOrAssignId(stack, level);
                int index = ActionButtonNetworking.getActionIndex(id);
                if (index == openIndex || index != (openIndex + 1) % actionCount) {
                    ActionButtonNetworking.triggerArmorAction(player, item, id, openIndex, actionCount);
                }
            }
        }
    }

}
