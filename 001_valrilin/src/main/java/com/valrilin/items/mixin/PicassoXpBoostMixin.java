/*
 * Rewrites the int argument of class_1657.method_7255 at its head and routes it through
 * XpBoostCalculator.applyBoost when the player is a class_3222.
 */
package com.valrilin.items.mixin;

import com.valrilin.items.XpBoostCalculator;

import net.minecraft.class_1657;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Lets {@link XpBoostCalculator} adjust the experience a server player receives through
 * {@code class_1657#method_7255(int)}. Injection at {@code HEAD} changes the amount before
 * vanilla adds it.
 */
@Mixin(class_1657.class)
public abstract class PicassoXpBoostMixin {

    @ModifyVariable(method = "method_7255", at = @At("HEAD"), argsOnly = true)
    private int picasso$boostExperience(int amount) {
        // Any other class_1657 instance gets the amount unchanged; the boosted value replaces the
        // argument for the rest of the method.
        if ((Object)this instanceof class_3222 player) {
            return XpBoostCalculator.applyBoost(player, amount);
        }
        return amount;
    }
}
