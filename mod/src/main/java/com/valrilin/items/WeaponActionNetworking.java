/*
 * Receives an empty client payload and, on the server, makes one pass over the sender's equipment.
 * Armor pieces with weapon action animations cycle through their indexed actions. Each held weapon
 * may trigger its defend animation, flip its action toggle through AttackReveals, and spawn an
 * attack effect entity. register must run before any payload can be received, and it also clears a
 * player's attack effect cooldown on disconnect. Cooldowns are kept per player and shared by both
 * hands, while action indices are kept per GeckoLib item id.
 */
package com.valrilin.items;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import software.bernie.geckolib.animatable.GeoItem;

/**
 * Client->server networking for weapon action and defend animations.
 *
 * <p>Client sends a keybind payload to the server. The server then applies
 * action/defend animations to equipped armor and held weapons and spawns
 * an attack effect entity for the player.
 */
public final class WeaponActionNetworking {

    /** Channel ID shared by both sides. */
    public static final class_2960 ACTION_BUTTON_ID = class_2960.method_60655("picasso", "weapon_action_button");

    /** Per player: world time until which no new attack effect is spawned. */
    private static final Map<UUID, Long> attackCooldowns = new HashMap<>();

    /** Tracks current action animation index for each weapon ID. */
    private static final Map<Long, Integer> actionIndices = new HashMap<>();

    private WeaponActionNetworking() {
    }

    /**
     * Register the payload type and the server-side receiver.
     */
    public static void register() {
        // The payload type has to be registered for the C2S direction before a receiver for its ID
        // can be bound.
        PayloadTypeRegistry.playC2S().register(WeaponActionPayload.ID, WeaponActionPayload.CODEC);

        // Server: receive action button payload from player
        ServerPlayNetworking.registerGlobalReceiver(WeaponActionPayload.ID, (payload, context) -> {
            var server = context.server();
            var player = context.player();
            // The work is queued with server.execute, so equipment is read and the effect spawned
            // when the server runs that task.
            server.execute(() -> applyWeaponActions(player));
        });

        // Clean up attack effect cooldowns when a player disconnects
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            UUID uuid = handler.method_32311().method_5667();
            // Only cooldowns are cleared; actionIndices is keyed by item id rather than player, so
            // it is left as is.
            attackCooldowns.remove(uuid);
        });
    }

    /**
     * Apply action animations to armor pieces, and defend, action toggle and
     * attack effect to held weapons.
     */
    private static void applyWeaponActions(class_3222 player) {
        // Skip everything when the player has the "c" jewel
        if (JewelManager.hasJewel(player, "c")) return;

        // Trigger action animations on armor pieces that have them
        for (var slot : class_1304.values()) {
            // class_1304.values() covers every equipment slot, and the instanceof check skips
            // anything that is not a PicassoGeckoArmorItem.
            class_1799 stack = player.method_6118(slot);
            if (!(stack.method_7909() instanceof PicassoGeckoArmorItem armor)) continue;
            if (!armor.hasWeaponActionAnimation()) continue;

            long itemId = GeoItem.getOrAssignId(stack, player.method_51469());
            int actionCount = armor.getWeaponActionAnimationCount();
            if (actionCount > 0) {
                // The stored index is reduced modulo the current count, so a stale index left from
                // a larger count still lands in range. With a count of 3, successive presses play
                // 0, 1, 2, 0 and so on.
                int currentIndex = actionIndices.getOrDefault(itemId, 0) % actionCount;
                armor.triggerWeaponAction(player, itemId, currentIndex);
                actionIndices.put(itemId, (currentIndex + 1) % actionCount);
            } else {
                // No indexed actions; use the regular action animation
                armor.triggerWeaponAction(player, itemId);
            }
        }

        // Handle weapons held in hand
        for (class_1268 hand : class_1268.values()) {
            class_1799 stack = player.method_5998(hand);
            // Each hand is handled on its own, so a weapon in each hand gets its own defend,
            // toggle and effect steps.
            if (!(stack.method_7909() instanceof PicassoGeckoWeaponItem weapon)) continue;

            // Trigger defend if the item has a defend animation
            if (weapon.getDefendAnimationName() != null) {
                long defendItemId = GeoItem.getOrAssignId(stack, player.method_51469());
                weapon.triggerDefend(player, defendItemId);
            }

            // Toggle primary action animation on weapon
            if (weapon.revealsOnAttack() && weapon.hasActionAnimations()) {
                long actionItemId = GeoItem.getOrAssignId(stack, player.method_51469());
                // Flipping the toggle also drops any pending attack reveal deadline for this item
                // id, so the button overrides a running reveal.
                AttackReveals.toggleAction(player, weapon, actionItemId);
            }

            // Spawn attack effect if weapon has one and not on cooldown
            String effectModelId = weapon.getAttackEffectModel();
            String effectAnimationName = weapon.getAttackEffectAnimation();
            if (effectModelId != null && effectAnimationName != null) {
                long now = player.method_51469().method_8510();
                Long cooldownEnd = attackCooldowns.get(player.method_5667());
                // Only the effect is skipped on cooldown; the defend and toggle steps above have
                // already run for this hand. With a stored end of 1020, presses at world times
                // 1000 through 1019 spawn nothing, and a press at 1020 spawns again.
                if (cooldownEnd != null && now < cooldownEnd) continue;

                // The model id always uses the picasso namespace, with the weapon's effect model
                // string as the path.
                class_2960 modelId = class_2960.method_60655("picasso", effectModelId);
                var effect = PicassoEffectEntity.create(
                        player.method_51469(),
                        player,
                        modelId,
                        effectAnimationName,
                        weapon.getAttackEffectDurationTicks(),
                        weapon.hasAttackEffectGlowmask()
                );
                player.method_51469().method_8649(effect);
                // The entity is added to the world before its playback is started.
                effect.triggerPlay();

                // The cooldown lasts the effect's duration in world-time ticks. Because it is
                // stored per player, a second hand processed right after a spawn is on cooldown
                // too whenever that duration is positive.
                attackCooldowns.put(player.method_5667(),
                        now + weapon.getAttackEffectDurationTicks());
            }
        }
    }

    // ── C2S Payload ──────────────────────────────────────────────────────────

    public record WeaponActionPayload() implements class_8710 {
        public static final class_8710.class_9154<WeaponActionPayload> ID =
                new class_8710.class_9154<>(ACTION_BUTTON_ID);

        /**
         * Built from one empty instance; the payload has no fields, so its arrival is the whole
         * message.
         */
        public static final class_9139<class_9129, WeaponActionPayload> CODEC =
                class_9139.method_56431(new WeaponActionPayload());

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }
}
