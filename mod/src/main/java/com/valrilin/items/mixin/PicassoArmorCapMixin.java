/*
 * Injects at the end of the class_1329 constructor and overwrites the shadowed field_6351 with
 * 120.0; Mutable is what lets the mixin assign that field.
 */
package com.valrilin.items.mixin;

import net.minecraft.class_1329;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Raises the maximum value of the armor attribute to 120 when the attribute is constructed.
 */
@Mixin(class_1329.class)
public abstract class PicassoArmorCapMixin {

    @Shadow @Mutable private double field_6351;

    @Inject(method = "<init>", at = @At("TAIL"))
    private void picasso$raiseArmorCap(String descriptionId, double base, double min, double max, CallbackInfo ci) {
        // Only the instance whose description id is exactly this key changes; every other
        // attribute keeps the max it was built with.
        if ("attribute.name.generic.armor".equals(descriptionId)) {
            this.field_6351 = 120.0;
        }
    }
}
