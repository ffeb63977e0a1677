/*
 * Post-processes each stack decoded by the class_1799$1 codec's method_56099. When the decoded
 * stack is a Polymer-wrapped stack of a registered "picasso" item, it is replaced with Polymer's
 * real stack. The checks run in order, and every failed check returns the decoded stack unchanged.
 */
package com.valrilin.items.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import eu.pb4.polymer.common.api.PolymerCommonUtils;
import eu.pb4.polymer.core.api.item.PolymerItemUtils;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9129;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(targets = "net/minecraft/class_1799$1")
public abstract class PicassoHybridItemDecodeMixin {

    // Outside the server networking thread, Polymer-wrapped stacks of this mod's
    // registered items are swapped back to the real item stack.
    @ModifyReturnValue(
        method = "method_56099(Lnet/minecraft/class_9129;)Lnet/minecraft/class_1799;",
        at = @At("RETURN")
    )
    private class_1799 picasso$unwrapKnownItem(class_1799 stack, class_9129 buf) {
        if (stack.method_7960() || PolymerCommonUtils.isServerNetworkingThread()) {
            return stack;
        }

        class_2960 polymerId = PolymerItemUtils.getPolymerIdentifier(stack);
        // A null Polymer identifier counts as not wrapped, and only identifiers in the "picasso"
        // namespace go on.
        if (polymerId == null || !"picasso".equals(polymerId.method_12836())) {
            return stack;
        }

        // The identifier must also be present in class_7923.field_41178, so ids without a registry
        // entry keep the wrapped stack.
        if (!class_7923.field_41178.method_10250(polymerId)) {
            return stack;
        }

        class_1799 real = PolymerItemUtils.getRealItemStack(stack, buf.method_56349());
        // The buffer's method_56349 value is handed to Polymer, and an empty result falls back to
        // the decoded stack, so a failed unwrap never turns a non-empty stack into an empty one.
        return real.method_7960() ? stack : real;
    }
}
