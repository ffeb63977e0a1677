/*
 * Applies the same redirect as ElytraGlideMixin to class_1657.method_23668, so both redirects must
 * agree on what counts as an elytra.
 */
package com.valrilin.items.mixin;

import com.valrilin.items.PicassoGeckoArmorItem;

import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Lets Picasso armor pieces flagged as elytra START gliding as well: the player's
 * start-gliding check has its own elytra test.
 */
@Mixin(class_1657.class)
public abstract class ElytraStartGlideMixin {

    /**
     * Matches every class_1799.method_31574 call in the target. A stack passes when vanilla
     * matches it or when its item is a PicassoGeckoArmorItem whose isElytra() is true.
     */
    @Redirect(
        method = "method_23668",
        at = @At(value = "INVOKE",
            target = "Lnet/minecraft/class_1799;method_31574(Lnet/minecraft/class_1792;)Z")
    )
    private boolean picasso$actsAsElytra(class_1799 stack, class_1792 elytra) {
        return stack.method_31574(elytra)
            || (stack.method_7909() instanceof PicassoGeckoArmorItem item && item.isElytra());
    }
}
