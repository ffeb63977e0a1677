/*
 * Makes class_1309.method_26319 return true for a fluid state matching class_3486.field_15517 when
 * all of these hold: method_5869 is false for the entity, ArmorCategories.isWaterWalker accepts
 * it, and water walking is not disabled for its method_5667 id. In every other case the original
 * method decides.
 */
package com.valrilin.items.mixin;

import com.valrilin.items.ArmorCategories;

import net.minecraft.class_1309;
import net.minecraft.class_3486;
import net.minecraft.class_3610;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class WaterWalkingMixin {

    @Inject(method = "method_26319", at = @At("HEAD"), cancellable = true)
    private void picasso$walkOnWater(class_3610 fluidState, CallbackInfoReturnable<Boolean> cir) {
        class_1309 self = (class_1309)(Object)this;

        if (fluidState.method_15767(class_3486.field_15517) && !self.method_5869()) {
            // Both checks must pass; isWaterWalkingDisabled is keyed by the method_5667 id, not by
            // the entity object.
            if (ArmorCategories.isWaterWalker(self) && !ArmorCategories.isWaterWalkingDisabled(self.method_5667())) {
                cir.setReturnValue(true);
            }
        }
    }
}
