/*
 * Before class_1309's method_23667 runs, passes class_3222 entities, the hand and the value of the
 * shadowed method_6028 to SwingHandler.onSwing.
 */
package com.valrilin.items.mixin;

import com.valrilin.items.SwingHandler;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Forwards hand swings of server-side players to {@link SwingHandler},
 * together with the hand and the entity's swing duration.
 */
@Mixin(class_1309.class)
public abstract class WeaponSwingMixin {

    @Shadow
    private int method_6028() {
        // Replaced by Mixin; never called.
        throw new AssertionError();
    }

    @Inject(method = "method_23667(Lnet/minecraft/class_1268;Z)V", at = @At("HEAD"))
    private void picasso$onSwingHand(class_1268 hand, boolean updateOthers, CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;
        // Returns when method_8608 of the entity's world is true, so the handler runs on one side
        // only; other entity types are filtered out next.
        if (self.method_37908().method_8608()) return;
        if (!(self instanceof class_3222 sp)) return;
        // The hook is not cancellable, so the original swing always proceeds after onSwing
        // returns.
        SwingHandler.onSwing(sp, hand, method_6028());
    }
}
