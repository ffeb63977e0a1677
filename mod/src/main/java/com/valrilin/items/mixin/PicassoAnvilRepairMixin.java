/*
 * Takes over the anvil result computation when the left input is Picasso armor. Slot 2 then
 * receives either an empty stack, with the shadowed field_7770 set to 0, or a fully repaired
 * stack, with field_7770 set to 1. Cancelling the callback keeps vanilla from overwriting that
 * output; in every other case vanilla runs untouched.
 */
package com.valrilin.items.mixin;

import net.minecraft.class_1706;
import net.minecraft.class_1738;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3915;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1706.class)
public abstract class PicassoAnvilRepairMixin {

    @Shadow private int field_7776;
    @Shadow private class_3915 field_7770;

    @Inject(method = "method_24928", at = @At("HEAD"), cancellable = true)
    private void picasso$blockNonMalhaInteractions(CallbackInfo ci) {
        class_1706 self = (class_1706)(Object)this;
        class_1799 left  = self.method_7611(0).method_7677();
        class_1799 right = self.method_7611(1).method_7677();

        // An empty right slot falls through to vanilla, even when the left item is Picasso armor.
        if (right.method_7960()) return;

        boolean leftIsPicasso = isPicassoArmorPiece(left);

        if (leftIsPicasso) {
            // PROTECT: Picasso item — only Malha do Herói can touch it
            if (!isMalhaDoHeroi(right)) {
                // Any right-hand item other than Malha do Herói, enchanted books included, yields
                // an empty output.
                self.method_7611(2).method_53512(class_1799.field_8037);
                field_7770.method_17404(0);
                ci.cancel();
                return;
            }

            // Malha do Herói over Picasso item:
            // damage == 0 (full) -> nothing; damage > 0 -> repair to 100%
            if (left.method_7919() <= 0) {
                self.method_7611(2).method_53512(class_1799.field_8037);
                field_7770.method_17404(0);
                ci.cancel();
                return;
            }

            // repaired gets damage 0 through method_7974, so a piece at damage 37 is offered back
            // at damage 0.
            class_1799 repaired = left.method_7972();
            repaired.method_7974(0);
            self.method_7611(2).method_53512(repaired);
            // field_7776 and field_7770 are both set to 1 for this repair, whatever amount of
            // damage is restored.
            field_7776 = 1;
            field_7770.method_17404(1);
            ci.cancel();
            return;
        }

        // Everything else (rename, enchants, non-Picasso): vanilla handles it
    }

    // Matches any armor item registered under the "picasso" namespace
    private static boolean isPicassoArmorPiece(class_1799 stack) {
        // The item must be a class_1738 and also be in the picasso namespace; a picasso item that
        // is not armor is left to vanilla.
        if (!(stack.method_7909() instanceof class_1738)) return false;
        return class_7923.field_41178.method_10221(stack.method_7909()).method_12836().equals("picasso");
    }

    private static boolean isMalhaDoHeroi(class_1799 stack) {
        return class_2960.method_60655("picasso", "malha_do_heroi").equals(
            class_7923.field_41178.method_10221(stack.method_7909()));
    }
}
