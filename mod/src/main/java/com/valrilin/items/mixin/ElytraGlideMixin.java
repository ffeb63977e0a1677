/*
 * A Redirect without an ordinal replaces every call to class_1799.method_31574 inside
 * class_1309.method_6053, so each of those tests also accepts elytra-flagged Picasso armor.
 */
package com.valrilin.items.mixin;

import com.valrilin.items.PicassoGeckoArmorItem;

import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Lets Picasso armor pieces flagged as elytra keep gliding like an elytra.
 */
@Mixin(class_1309.class)
public abstract class ElytraGlideMixin {

    /**
     * Where the game checks for an elytra, also accept Picasso armor that acts as one.
     */
    @Redirect(
        method = "method_6053",
        at = @At(value = "INVOKE",
            target = "Lnet/minecraft/class_1799;method_31574(Lnet/minecraft/class_1792;)Z")
    )
    private boolean picasso$actsAsElytra(class_1799 stack, class_1792 elytra) {
        // The vanilla comparison runs first and short-circuits; any item that is not a
        // PicassoGeckoArmorItem falls back to that vanilla result alone.
        return stack.method_31574(elytra)
            || (stack.method_7909() instanceof PicassoGeckoArmorItem item && item.isElytra());
    }
}
