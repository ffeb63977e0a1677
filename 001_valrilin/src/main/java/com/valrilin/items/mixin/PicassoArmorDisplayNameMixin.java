/*
 * Runs at the head of PicassoGeckoArmorItem.method_7864 and asks ArmorDisplayNameOverride for a
 * name for the given stack before the item computes its own.
 */
package com.valrilin.items.mixin;

import com.valrilin.items.ArmorDisplayNameOverride;
import com.valrilin.items.PicassoGeckoArmorItem;

import net.minecraft.class_1799;
import net.minecraft.class_2561;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * GECKO-ITEM -> per-piece display name (see {@link ArmorDisplayNameOverride}); when it has
 * no name for the stack, the item's own name is used.
 */
@Mixin(PicassoGeckoArmorItem.class)
public abstract class PicassoArmorDisplayNameMixin {

    @Inject(method = "method_7864(Lnet/minecraft/class_1799;)Lnet/minecraft/class_2561;", at = @At("HEAD"), cancellable = true)
    private void picasso$overrideDisplayName(class_1799 stack, CallbackInfoReturnable<class_2561> cir) {
        class_2561 name = ArmorDisplayNameOverride.displayNameFor(stack);
        // setReturnValue cancels the method, so a non-null override replaces the name entirely,
        // while null lets the original body run unchanged.
        if (name != null) cir.setReturnValue(name);
    }
}
