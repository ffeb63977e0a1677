/*
 * Plays the animations for one attack. Every equipped PicassoGeckoArmorItem with an attack
 * animation plays it, then the weapon in the attacking hand does. If that weapon reveals on attack
 * and has action animations, its reveal is handed to AttackReveals.scheduleReveal with the given
 * delay.
 */
package com.valrilin.items;

import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import software.bernie.geckolib.animatable.GeoItem;

/**
 * Logic for triggering attack animations on armor and weapons.
 */
public final class AttackAnimations {

    private AttackAnimations() {
    }

    /**
     * Trigger attack animations on equipped armor pieces and the weapon in the
     * given hand, and schedule the weapon's attack reveal if it has one.
     *
     * @param player The player attacking.
     * @param hand   The hand that triggered the attack.
     * @param delayTicks Ticks until the reveal completes.
     */
    public static void triggerAttackAnimations(class_3222 player, class_1268 hand, int delayTicks) {
        // Armor pieces with an attack animation play on any attack
        for (var slot : class_1304.values()) {
            class_1799 stack = player.method_6118(slot);
            // The armor loop runs over every slot regardless of which hand attacked.
            if (!(stack.method_7909() instanceof PicassoGeckoArmorItem geckoArmor)) continue;
            if (!geckoArmor.hasAttackAnimation()) continue;

            long itemId = GeoItem.getOrAssignId(stack, player.method_51469());
            geckoArmor.triggerAttack(player, itemId);
        }

        // Weapon-specific attack animations (item in the attacking hand only)
        class_1799 handStack = player.method_5998(hand);
        // Without a PicassoGeckoWeaponItem in the attacking hand, the method ends after the armor
        // and no reveal is scheduled.
        if (!(handStack.method_7909() instanceof PicassoGeckoWeaponItem weapon)) return;

        // Regular attack animation
        if (weapon.getAttackAnimationName() != null) {
            long itemId = GeoItem.getOrAssignId(handStack, player.method_51469());
            weapon.triggerAttack(player, itemId);
        }

        // Coupled reveal: schedule reveal start
        if (weapon.revealsOnAttack() && weapon.hasActionAnimations()) {
            long itemId = GeoItem.getOrAssignId(handStack, player.method_51469());
            // delayTicks is passed on unchanged; scheduleReveal raises values below 1 to 1 and
            // does nothing while the weapon's toggle is on.
            AttackReveals.scheduleReveal(player, weapon, itemId, delayTicks);
        }
    }
}
