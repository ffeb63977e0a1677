/*
 * Rewrites the amount argument of class_1799.method_7970 before the method body reads it. Every
 * caller, the redirect in ElytraGlideDamageMixin included, therefore passes through this clamp.
 */
package com.valrilin.items.mixin;

import com.valrilin.items.PicassoGeckoArmorItem;

import net.minecraft.class_1738;
import net.minecraft.class_1799;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Keeps Picasso armor from breaking: the damage taken is clamped so at least one point of
 * durability is always left. Picasso armor that acts as an elytra takes no damage at all.
 */
@Mixin(class_1799.class)
public abstract class PicassoArmorDurabilityMixin {

    @ModifyVariable(
        method = "method_7970(ILnet/minecraft/class_1309;Lnet/minecraft/class_1304;)V",
        at = @At("HEAD"),
        argsOnly = true // ONLY the amount (first parameter)
    )
    private int picasso$clampArmorDamage(int amount) {
        class_1799 stack = (class_1799) (Object) this;
        // elytra-like pieces never lose durability
        if (stack.method_7909() instanceof PicassoGeckoArmorItem item && item.isElytra()) {
            return 0;
        }
        // Only class_1738 items for which method_7963 holds and whose registry namespace is
        // picasso are clamped; all others keep their amount.
        if (stack.method_7909() instanceof class_1738 && stack.method_7963()) {
            if (!class_7923.field_41178.method_10221(stack.method_7909()).method_12836().equals("picasso")) {
                return amount;
            }
            int maxDamage = stack.method_7936();
            if (maxDamage <= 0) {
                return amount;
            }
            // For example, with max damage 100, damage 97 and amount 5, this gives min(5, 2) = 2
            // and the piece ends at 99; at damage 99 it gives 0. The outer max keeps the result
            // from going negative when damage is already past maxDamage - 1.
            return Math.max(0, Math.min(amount, maxDamage - 1 - stack.method_7919()));
        }
        return amount;
    }
}
