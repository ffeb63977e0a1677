/*
 * Hides the body of living entities that OversizedArmorCheck.isOversizedArmor flags in class_922.
 * For them, a true result from method_4056 is turned to false. method_24302, when called with
 * showBody false and translucent true, is cut short at the head. It then returns an outline render
 * type for the entity's texture when showOutline is set, and null otherwise.
 */
package com.valrilin.items.mixin;

import com.valrilin.items.OversizedArmorCheck;

import net.minecraft.class_1309;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_583;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_922.class)
public abstract class PlayerBodyVisibilityMixin<T extends class_1309, M extends class_583<T>> {

    @Inject(method = "method_4056", at = @At("RETURN"), cancellable = true)
    private void picasso$hideOversizedArmorBody(T livingEntity, CallbackInfoReturnable<Boolean> cir) {
        // Only a true result is overridden, so entities the original already hides are untouched.
        if (cir.getReturnValueZ() && OversizedArmorCheck.isOversizedArmor(livingEntity)) {
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "method_24302", at = @At("HEAD"), cancellable = true)
    private void picasso$hideOversizedArmorBodyFully(T livingEntity, boolean showBody, boolean translucent, boolean showOutline, CallbackInfoReturnable<class_1921> cir) {
        if (!showBody && translucent && OversizedArmorCheck.isOversizedArmor(livingEntity)) {
            class_2960 texture = ((class_922)(Object)this).method_3931(livingEntity);
            // The original method never runs on this path; its result is replaced either by the
            // method_23287 type for the texture from method_3931 or by null.
            cir.setReturnValue(showOutline ? class_1921.method_23287(texture) : null);
        }
    }
}
