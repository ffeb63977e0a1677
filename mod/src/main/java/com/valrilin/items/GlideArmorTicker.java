/*
 * Runs after every server tick and plays an armor item's glide open and close action steps when
 * the method_6128 flag of its wearer changes. For each player it checks the stack in slot
 * field_6174 and compares this tick's flag with the value last stored for that GeckoLib stack id.
 * On the rising edge it fires the open step unless ActionButtonNetworking reports the stack already
 * at the step after it, i.e. open. On the falling edge it fires that step after it, but only when
 * the stack is currently at that step.
 */
package com.valrilin.items;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import software.bernie.geckolib.animatable.GeoItem;

public final class GlideArmorTicker {

    /**
     * Keyed by GeckoLib stack id rather than player, so the remembered state belongs to the item;
     * ids never seen count as false.
     */
    private static final Map<Long, Boolean> wasGliding = new HashMap<>();

    private GlideArmorTicker() {}

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(GlideArmorTicker::tickGlide);
    }

    private static void tickGlide(MinecraftServer server) {
        for (class_3222 player : server.method_3760().method_14571()) {
            class_1799 stack = player.method_6118(class_1304.field_6174);
            if (!(stack.method_7909() instanceof PicassoGeckoArmorItem item)) {
                continue;
            }
            int openIndex = item.getGlideOpenStep();
            int actionCount = item.getActionAnimationCount();
            // Items with a negative open step or no action animations are skipped. The zero check
            // also keeps the modulo below from dividing by zero.
            if (openIndex < 0 || actionCount == 0) {
                continue;
            }
            long id = GeoItem.getOrAssignId(stack, player.method_51469());
            boolean currentlyGliding = player.method_6128();
            boolean previouslyGliding = wasGliding.getOrDefault(id, false);
            // The close step is the one after the open step, wrapping around: with openIndex 3 and
            // actionCount 4, closeIndex is 0.
            int closeIndex = (openIndex + 1) % actionCount;
            // Each branch fires on a single edge. The open step plays from any step but the close
            // step (the piece is open there already), and the close step plays only when
            // getActionIndex for this stack already equals it.
            int index = ActionButtonNetworking.getActionIndex(id);
            if (currentlyGliding && !previouslyGliding && (index == openIndex || index != closeIndex)) {
                ActionButtonNetworking.triggerArmorAction(player, item, id, openIndex, actionCount);
            } else if (!currentlyGliding && previouslyGliding && index == closeIndex) {
                ActionButtonNetworking.triggerArmorAction(player, item, id, closeIndex, actionCount);
            }
            // The flag is stored after the comparison so the next tick sees this tick's value as
            // its previous state.
            wasGliding.put(id, currentlyGliding);
        }
    }

}
