/*
 * Forces class_310.method_27022 to return true for an entity whose method_5628 id
 * TimedEffects.isActive reports. The original answer stands when it is already true or the effect
 * is inactive.
 */
package com.valrilin.items.mixin;

import com.valrilin.items.TimedEffects;

import net.minecraft.class_1297;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_310.class)
public abstract class PicassoDetectorGlowMixin {
    @Inject(method = "method_27022", at = @At("RETURN"), cancellable = true)
    private void picasso$highlightDetectedPokemon(class_1297 entity, CallbackInfoReturnable<Boolean> cir) {
        if (!cir.getReturnValueZ() && TimedEffects.isActive(entity.method_5628())) {
            cir.setReturnValue(true);
        }
    }
}
