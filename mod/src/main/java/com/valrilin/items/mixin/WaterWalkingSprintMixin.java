/*
 * At the end of class_746.method_6007, calls method_5728(true) when method_5624 and method_5869
 * are false, method_5799 is true, water walking applies and is not disabled, and both the input's
 * method_20622 and the options key field_1867 report true. If any check fails, nothing changes.
 */
package com.valrilin.items.mixin;

import com.valrilin.items.ArmorCategories;

import net.minecraft.class_310;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_746.class)
public abstract class WaterWalkingSprintMixin {

    @Inject(method = "method_6007", at = @At("TAIL"))
    private void picasso$sprintOnWater(CallbackInfo ci) {
        class_746 self = (class_746)(Object)this;

        if (!self.method_5624() && !self.method_5869() && self.method_5799()) {
            if (ArmorCategories.isWaterWalker(self) && !ArmorCategories.isWaterWalkingDisabled(self.method_5667())) {
                if (self.field_3913.method_20622() && class_310.method_1551().field_1690.field_1867.method_1434()) {
                    self.method_5728(true);
                }
            }
        }
    }
}
