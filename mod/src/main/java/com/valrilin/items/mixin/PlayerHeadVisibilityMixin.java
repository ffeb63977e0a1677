/*
 * At the tail of class_572.method_17087, turns off field_3665 on the two shadowed parts field_3398
 * and field_3394 whenever OversizedArmorCheck.hidesHead is true for the entity. Running last means
 * these flags override whatever the original method set during that call.
 */
package com.valrilin.items.mixin;

import com.valrilin.items.OversizedArmorCheck;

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

    @Inject(method = "method_17087(Lnet/minecraft/class_1309;FFFFF)V", at = @At("TAIL"))
    private void picasso$hideHeadForMask(T livingEntity, float limbAngle, float limbDistance, float animProgress, float headYaw, float headPitch, CallbackInfo ci) {
        if (OversizedArmorCheck.hidesHead(livingEntity)) {
            this.field_3398.field_3665 = false;
            this.field_3394.field_3665 = false;
        }
    }
}
