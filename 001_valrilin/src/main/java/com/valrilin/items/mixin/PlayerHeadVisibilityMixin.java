/*
 * Runs at the tail of class_572.method_17087, after vanilla has finished with the model parts. It
 * sets field_3665 to false on field_3398 and field_3394 when OversizedArmorRules.hidesHead says
 * so.
 */
package com.valrilin.items.mixin;

import com.valrilin.items.OversizedArmorRules;

import net.minecraft.class_1309;
import net.minecraft.class_572;
import net.minecraft.class_630;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_572.class)
public abstract class PlayerHeadVisibilityMixin<T extends class_1309> {

    @Shadow
    public class_630 field_3398;

    @Shadow
    public class_630 field_3394;

    @Inject(
        method = "method_17087(Lnet/minecraft/class_1309;FFFFF)V",
        at = @At("TAIL")
    )
    private void picasso$hideHeadForMask(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch, CallbackInfo ci) {
        // Running at the tail means earlier code in method_17087 cannot overwrite these two flags
        // for this call.
        if (OversizedArmorRules.hidesHead(entity)) {
            field_3398.field_3665 = false;
            field_3394.field_3665 = false;
        }
    }
}
