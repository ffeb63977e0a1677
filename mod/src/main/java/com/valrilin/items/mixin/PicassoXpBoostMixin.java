/*
 * At the head of class_1657.method_7255, replaces the int amount with
 * ArmorCategories.boostExperience's result when this instance is a class_3222; any other
 * class_1657 keeps the amount unchanged.
 */
package com.valrilin.items.mixin;

import com.valrilin.items.ArmorCategories;

import net.minecraft.class_1657;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_1657.class)
public abstract class PicassoXpBoostMixin {

    @ModifyVariable(method = "method_7255", at = @At("HEAD"), argsOnly = true)
    private int picasso$boostExperience(int amount) {
        if ((Object)this instanceof class_3222 player) {
            return ArmorCategories.boostExperience(player, amount);
        }
        return amount;
    }
}
