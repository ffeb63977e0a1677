/*
 * On the server only and for class_3222 only, hooks the start of class_1309.method_23667 and
 * passes the hand and the shadowed method_6028 value to WeaponSwingHandler.handleSwing. The
 * callback never cancels, so the original method always runs afterwards.
 */
package com.valrilin.items.mixin;

import com.valrilin.items.WeaponSwingHandler;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Forwards server-side player hand swings, with their swing duration, to the weapon swing handler.
 */
@Mixin(class_1309.class)
public abstract class WeaponSwingMixin {

    @Inject(method = "method_23667(Lnet/minecraft/class_1268;Z)V", at = @At("HEAD"))
    private void picasso$onSwingHand(class_1268 hand, boolean fromServerPlayer, CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;
        // A world whose method_8608 is true is skipped, and so is every entity that is not a
        // class_3222.
        if (self.method_37908().method_8608() || !(self instanceof class_3222 sp)) {
            return;
        }
        // Called at HEAD, so anything the original method changes has not been applied yet when
        // handleSwing reads the duration.
        WeaponSwingHandler.handleSwing(sp, hand, this.method_6028());
    }

    /**
     * The body is replaced by the target's method_6028 when the mixin applies; the AssertionError
     * is only reachable if it does not.
     */
    @Shadow
    private int method_6028() {
        throw new AssertionError();
    }
}
