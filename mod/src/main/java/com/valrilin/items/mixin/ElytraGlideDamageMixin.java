/*
 * Replaces every call to class_1799.method_7970 inside class_1309.method_6053 with a check on the
 * stack's item, and forwards the original amount, entity and slot unchanged for any other item.
 */
package com.valrilin.items.mixin;

import com.valrilin.items.PicassoGeckoArmorItem;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Keeps Picasso armor with free gliding from losing durability while gliding.
 */
@Mixin(class_1309.class)
public abstract class ElytraGlideDamageMixin {

    /**
     * Vanilla damages the gliding item from time to time during flight; skipped for
     * items with free gliding.
     */
    @Redirect(
        method = "method_6053",
        at = @At(value = "INVOKE",
            target = "Lnet/minecraft/class_1799;method_7970(ILnet/minecraft/class_1309;Lnet/minecraft/class_1304;)V")
    )
    private void picasso$skipFreeGlidingDamage(class_1799 stack, int amount,
                                               class_1309 entity, class_1304 slot) {
        // Only a PicassoGeckoArmorItem with hasFreeGliding() is skipped. Pieces that only report
        // isElytra() still reach method_7970, where PicassoArmorDurabilityMixin sets their amount
        // to 0.
        if (stack.method_7909() instanceof PicassoGeckoArmorItem item && item.hasFreeGliding()) {
            return; // free gliding: no durability cost
        }
        stack.method_7970(amount, entity, slot);
    }
}
