/*
 * Keeps two maps keyed by GeckoLib item id: the action toggle state, and the world time at which a
 * pending attack reveal ends. toggleAction and scheduleReveal update them when the button is
 * pressed or an attack lands. tickReveals, registered on the server's end-of-tick event, finishes
 * reveals whose deadline has passed by playing action animation 1. A toggle always clears the
 * pending deadline, and tickReveals skips a deadline while the toggle is on.
 */
package com.valrilin.items;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import software.bernie.geckolib.animatable.GeoItem;

/**
 * Manages the coupled action toggle and attack reveal of weapons, per weapon
 * instance (GeckoLib item id).
 *
 * <p>The action button flips a toggle: when it turns on, action animation 0
 * plays; when it turns off, action animation 1 plays. While the toggle is off,
 * an attack starts a reveal (action 0 or the dedicated reveal animation) and a
 * deadline; once the deadline passes, a server tick plays action 1.
 */
public final class AttackReveals {

    /** GeckoLib item id -> whether the action toggle is on. */
    private static final Map<Long, Boolean> toggledStates = new HashMap<>();

    /** GeckoLib item id -> server-world time when the pending reveal ends. */
    private static final Map<Long, Long> revealDeadlines = new HashMap<>();

    private AttackReveals() {}

    /**
     * Register the server tick handler.
     */
    public static void register() {
        // Until this runs, scheduled deadlines are stored but nothing ever plays action 1 for
        // them.
        ServerTickEvents.END_SERVER_TICK.register(AttackReveals::tickReveals);
    }

    /**
     * Toggle the action animation for a specific weapon instance and update
     * the state.
     *
     * @param player The player holding the weapon.
     * @param weapon     The weapon item.
     * @param itemId     The weapon's GeckoLib item id.
     */
    public static void toggleAction(class_3222 player, PicassoGeckoWeaponItem weapon, long itemId) {
        // An id never toggled counts as off, so the first press stores true and plays action 0,
        // and the second stores false and plays action 1.
        boolean toggledOn = !toggledStates.getOrDefault(itemId, false);
        toggledStates.put(itemId, toggledOn);
        // Toggle always wins: drop any pending reveal countdown
        revealDeadlines.remove(itemId);
        int actionIdx = toggledOn ? 0 : 1;
        weapon.triggerAction(player, itemId, actionIdx);
    }

    /**
     * Schedule a reveal triggered by a weapon's attack. Starts the reveal
     * animation and a deadline that ends after {@code delayTicks}.
     *
     * @param player The player attacking (used to reach the server world).
     * @param weapon     The weapon item.
     * @param itemId     The weapon's GeckoLib item id.
     * @param delayTicks Ticks until the reveal completes.
     */
    public static void scheduleReveal(class_3222 player, PicassoGeckoWeaponItem weapon, long itemId, int delayTicks) {
        // Nothing to reveal while the toggle is on
        if (toggledStates.getOrDefault(itemId, false)) return;
        // Start the reveal animation only once; a repeated attack just moves the deadline
        if (!revealDeadlines.containsKey(itemId)) {
            // Play the dedicated reveal animation if the weapon has one,
            // otherwise fall back to action animation 0.
            if (weapon.hasAttackRevealAnimation()) {
                weapon.triggerAttackReveal(player, itemId);
            } else {
                weapon.triggerAction(player, itemId, 0);
            }
        }
        // A delay of 0 or less still yields a one-tick deadline. At world time 200 with delayTicks
        // 0 the deadline is 201, and with 10 it is 210. A repeat attack at 205 with 10 moves it to
        // 215 without replaying the start animation.
        long delay = Math.max(1, delayTicks);
        revealDeadlines.put(itemId, player.method_51469().method_8510() + delay);
    }

    private static void tickReveals(MinecraftServer server) {
        // With no pending deadlines, the per-player scan is skipped entirely.
        if (revealDeadlines.isEmpty()) return;
        // Deadlines are resolved only for weapons currently in an online player's hand, so an
        // entry for an item nobody holds stays in the map until it is held again or toggled.
        for (class_3222 player : server.method_3760().method_14571()) {
            for (class_1268 hand : class_1268.values()) {
                class_1799 stack = player.method_5998(hand);
                if (!(stack.method_7909() instanceof PicassoGeckoWeaponItem weapon)) continue;
                if (!weapon.revealsOnAttack()) continue;

                long itemId = GeoItem.getOrAssignId(stack, player.method_51469());
                Long deadline = revealDeadlines.get(itemId);
                if (deadline == null) continue;
                if (toggledStates.getOrDefault(itemId, false)) continue;
                // Compared against the holder's world time, so the reveal ends on the first
                // end-of-tick pass at or after the deadline.
                if (player.method_51469().method_8510() >= deadline) {
                    // Play action animation 1 when the reveal completes
                    weapon.triggerAction(player, itemId, 1);
                    // Removing the entry makes action 1 play only once per reveal.
                    revealDeadlines.remove(itemId);
                }
            }
        }
    }
}
