/*
 * Handles the server side of an empty action-button packet. The receiver defers to
 * triggerPlayerActions, which walks every equipment slot of the sending player and fires the next
 * action animation on each eligible piece. Head-slot hats cycle with no delay, while armor pieces
 * can set a lock that makes later presses skip them until a world tick is reached. The rotation
 * index and the lock end tick sit in static maps keyed by the piece's GeckoLib ID, and both the
 * packet path and the public helpers use them. registerNetworking must run before any packet
 * arrives.
 */
package com.valrilin.items;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import software.bernie.geckolib.animatable.GeoItem;

/**
 * Receives the action-button packet on the server and triggers the next action
 * animation on every worn piece that supports action animations.
 *
 * Server-side state (per-piece rotation index and lock end-tick) lives in
 * the static maps below, keyed by the piece's GeckoLib instance ID.
 */
public final class ActionButtonHandler {

    /**
     * ActionButtonPayload.ID is built from this identifier, so changing it changes the payload's
     * ID.
     */
    public static final class_2960 ACTION_BUTTON_CHANNEL =
            class_2960.method_60655("picasso", "action_button");

    private ActionButtonHandler() {
    }

    // --- Rotation index and lock end-tick per piece ---
    private static final Map<Long, Integer> actionIndices = new HashMap<>();
    /**
     * A missing key reads as index 0 and lock tick 0, so a new piece starts at its first action
     * and is never locked.
     */
    private static final Map<Long, Long> actionLockUntilTick = new HashMap<>();

    /** Empty payload sent from client to server for the action button. */
    public record ActionButtonPayload() implements class_8710 {

        public static final class_8710.class_9154<ActionButtonPayload> ID =
                new class_8710.class_9154<>(ACTION_BUTTON_CHANNEL);

        // Unit codec - the payload carries no data
        public static final class_9139<class_9129, ActionButtonPayload> CODEC =
                class_9139.method_56431(new ActionButtonPayload());

        @Override
        public class_8710.class_9154<ActionButtonPayload> method_56479() {
            return ID;
        }
    }

    /** Registers the C2S payload and the receiver that triggers the actions. */
    public static void registerNetworking() {
        PayloadTypeRegistry.playC2S().register(ActionButtonPayload.ID, ActionButtonPayload.CODEC);

        // The receiver only takes the player; all work is queued with server().execute, so the
        // static maps and the world are read and written from server tasks.
        ServerPlayNetworking.registerGlobalReceiver(ActionButtonPayload.ID, (payload, context) -> {
            class_3222 player = context.player();
            context.server().execute(() -> triggerPlayerActions(player));
        });
    }

    /**
     * Server-side: triggers the selected action animation on every
     * action-animation-capable piece the player is wearing. Armor pieces still
     * within the lock of their previous action are skipped.
     */
    private static void triggerPlayerActions(class_3222 player) {
        // Players with jewel tag "v" trigger nothing, and no index or lock changes for them.
        if (JewelManager.hasJewelTag(player, "v")) return;

        // Skipped while BattleChecks reports the player busy
        class_1799 mainHand = player.method_6047();
        if (BattleChecks.isBusy(player, mainHand)) return;

        class_3218 world = player.method_51469();

        for (class_1304 slot : class_1304.values()) {
            class_1799 stack = player.method_6118(slot);

            // Only head-slot hats with action animations take this branch; any other slot, or a
            // head item that fails these checks, falls through to the armor test.
            if (slot == class_1304.field_6169
                    && stack.method_7909() instanceof PicassoToggleWeaponItem hatItem
                    && hatItem.hasActionAnimations()) {

                // getOrAssignId ties the state to this stack, so the rotation and the lock follow
                // the item rather than the slot.
                long id = GeoItem.getOrAssignId(stack, world);
                int index = getActionIndex(id);

                // Raw animation - no cooldown / lock
                hatItem.triggerAction(player, id, index);
                // Example: with 3 animations, index 2 fires and 0 is stored, so the next press
                // starts over; getActionAnimationCount must be positive for the modulo.
                actionIndices.put(id, (index + 1) % hatItem.getActionAnimationCount());

            } else if (stack.method_7909() instanceof PicassoGeckoArmorItem armorItem
                    && armorItem.hasActionAnimations()) {

                long id = GeoItem.getOrAssignId(stack, world);

                // Skip if still within a lock from a previous trigger
                long now = world.method_8510();
                long lockUntil = actionLockUntilTick.getOrDefault(id, 0L);
                // The lock ends exclusively: with lockUntil 1040, presses at ticks 1000 to 1039
                // are skipped and one at 1040 fires.
                if (now < lockUntil) continue;

                int index = getActionIndex(id);
                int actionCount = armorItem.getActionAnimationCount();

                triggerActionAndAdvance(player, armorItem, id, index, actionCount);
            }
        }
    }

    /** Returns the current rotation index for a piece instance. */
    public static int getActionIndex(long id) {
        // Public so other callers read the same rotation the button uses; a piece with no entry
        // reads 0.
        return actionIndices.getOrDefault(id, 0);
    }

    /**
     * Triggers the action at the given index, applies its lock duration (if any),
     * and advances the rotation index for the next call.
     */
    public static void triggerActionAndAdvance(class_3222 player,
            PicassoGeckoArmorItem armorItem, long id, int index, int actionCount) {
        armorItem.triggerAction(player, id, index);
        // Lock ticks are looked up per action index, so only some actions in a rotation may hold
        // back the next press.
        int lock = armorItem.getActionLockTicks(index);
        // A lock of 0 or less writes nothing; when called from triggerPlayerActions, any older
        // entry for this ID has already expired.
        if (lock > 0) {
            // Example: at world time 1000 with a lock of 40, the stored end tick is 1040.
            actionLockUntilTick.put(id, player.method_51469().method_8510() + lock);
        }
        // The index advanced is the one passed in, not the one in the map, so callers should pass
        // getActionIndex(id) to keep the rotation in step.
        actionIndices.put(id, (index + 1) % actionCount);
    }
}
