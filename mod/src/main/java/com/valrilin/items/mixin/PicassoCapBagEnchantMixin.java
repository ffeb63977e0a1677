/*
 * After class_1890.method_8219 computes its float for a world, entity and damage source, adds
 * contributions from the extra enchantment sources that BattleChecks.protectionsFor lists for the
 * entity. Each source is tied to a slot. Every enchantment of each entry is checked against that
 * slot and then allowed to add into one shared total. That total is added to the original return
 * value.
 */
package com.valrilin.items.mixin;

import com.valrilin.items.BattleChecks;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_3218;

import org.apache.commons.lang3.mutable.MutableFloat;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1890.class)
public abstract class PicassoCapBagEnchantMixin {
    @Inject(method = "method_8219(Lnet/minecraft/class_3218;Lnet/minecraft/class_1309;Lnet/minecraft/class_1282;)F", at = @At("RETURN"), cancellable = true)
    private static void picasso$addBagProtection(class_3218 world, class_1309 entity, class_1282 source, CallbackInfoReturnable<Float> cir) {
        // MutableFloat lets each enchantment add into one running total from inside the lambda.
        MutableFloat total = new MutableFloat(0.0f);
        for (BattleChecks.ProtectionEntry entry : BattleChecks.protectionsFor(entity)) {
            class_1890.method_57532(entry.stack()).method_57539().forEach(enchantmentEntry -> {
                class_1887 enchantment = enchantmentEntry.getKey().comp_349();
                // Enchantments that don't apply to the entry's slot are skipped; this return only ends
                // the current lambda iteration.
                if (!enchantment.method_60026(entry.slot())) {
                    return;
                }
                enchantment.method_60018(world, enchantmentEntry.getIntValue(), entry.stack(), entity, source, total);
            });
        }
        // A zero total leaves the original result as it is; otherwise, for example, an original
        // 4.0 with a total of 2.0 returns 6.0.
        if (total.floatValue() != 0.0f) {
            cir.setReturnValue(cir.getReturnValue() + total.floatValue());
        }
    }
}
