/*
 * Hooks two methods of class_922 and defers to OversizedArmorRules.hidesBody. A true result of
 * method_4056 is turned into false, and method_24302 is answered before vanilla runs for one flag
 * combination.
 */
package com.valrilin.items.mixin;

import com.valrilin.items.OversizedArmorRules;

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
    private void picasso$hideOversizedArmorBody(T entity, CallbackInfoReturnable<Boolean> cir) {
        // A false result is never changed, so this hook can only hide the body, not reveal it.
        if (!cir.getReturnValueZ()) return;
        if (OversizedArmorRules.hidesBody(entity)) cir.setReturnValue(false);
    }

    @Inject(
        method = "method_24302",
        at = @At("HEAD"),
        cancellable = true
    )
    private void picasso$hideOversizedArmorBodyFully(T entity, boolean showBody, boolean translucent, boolean glowing, CallbackInfoReturnable<class_1921> cir) {
        // The override applies only when showBody is false, translucent is true and hidesBody
        // holds; any other combination runs vanilla.
        if (showBody || !translucent || !OversizedArmorRules.hidesBody(entity)) return;
        class_2960 tex = ((class_922<T, M>)(Object)this).method_3931(entity);
        // Glowing entities get method_23287 of the texture from method_3931; otherwise null is
        // returned in place of vanilla's value.
        cir.setReturnValue(glowing ? class_1921.method_23287(tex) : null);
    }
}
