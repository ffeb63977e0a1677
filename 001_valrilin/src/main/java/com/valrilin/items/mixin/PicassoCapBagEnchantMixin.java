/*
 * Runs when class_1890.method_8219 returns and walks the stacks that BagEnchantLookup.entriesFor
 * yields for the entity. For each enchantment on a bag stack whose method_60026 accepts the bag's
 * slot, method_60018 adds its share into one shared MutableFloat. The total is then added on top
 * of vanilla's returned value.
 */
package com.valrilin.items.mixin;

import com.valrilin.items.BagEnchantLookup;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_3218;
import net.minecraft.class_6880;

import org.apache.commons.lang3.mutable.MutableFloat;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Cap-bag protection enchants. Vanilla only reads protection enchants from the armor it
 * looks at, so the enchants of the bag items would never count.
 *
 * <p>After vanilla has computed the damage protection, the contributions of the bag items'
 * enchants are added to it.
 */
@Mixin(class_1890.class)
public abstract class PicassoCapBagEnchantMixin {

    @Inject(
        method = "method_8219(Lnet/minecraft/class_3218;Lnet/minecraft/class_1309;Lnet/minecraft/class_1282;)F",
        at = @At("RETURN"),
        cancellable = true
    )
    private static void picasso$addBagProtection(class_3218 world, class_1309 entity, class_1282 source,
                                              CallbackInfoReturnable<Float> cir) {
        // One accumulator is passed to every enchantment call, so contributions from all bags and
        // levels add up in it.
        MutableFloat protection = new MutableFloat(0.0F);
        for (BagEnchantLookup.BagEntry bag : BagEnchantLookup.entriesFor(entity)) {
            for (Object2IntMap.Entry<class_6880<class_1887>> entry : class_1890.method_57532(bag.stack()).method_57539()) {
                class_1887 enchant = entry.getKey().comp_349();
                // The slot recorded in the bag entry decides whether the enchantment applies, not
                // the slot of an armor piece.
                if (enchant.method_60026(bag.slot())) {
                    enchant.method_60018(world, entry.getIntValue(), bag.stack(), entity, source, protection);
                }
            }
        }
        // A total of 0 leaves the vanilla value untouched; for example, vanilla 8 plus bag 4
        // returns 12.
        if (protection.floatValue() != 0.0F) {
            cir.setReturnValue(cir.getReturnValue() + protection.floatValue());
        }
    }
}
