/*
 * Injects at the head of PicassoGeckoArmorItem's method_7864 and returns the text from
 * ArmorTooltipHandler.buildTooltip for the stack, cancelling the original. When buildTooltip
 * returns null, nothing is set and the original method runs unchanged.
 */
package com.valrilin.items.mixin;

import com.valrilin.items.ArmorTooltipHandler;
import com.valrilin.items.PicassoGeckoArmorItem;

import net.minecraft.class_1799;
import net.minecraft.class_2561;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(PicassoGeckoArmorItem.class)
public abstract class PicassoArmorDisplayNameMixin {

    @Inject(method = "method_7864(Lnet/minecraft/class_1799;)Lnet/minecraft/class_2561;", at = @At("HEAD"), cancellable = true)
    private void picasso$overrideDisplayName(class_1799 stack, CallbackInfoReturnable<class_2561> cir) {
        class_2561 tooltip = ArmorTooltipHandler.buildTooltip(stack);
        if (tooltip != null) {
            cir.setReturnValue(tooltip);
        }
    }
}
