/*
 * Adds a synced stack field, PICASSO_STACK, to class_1685 so the entity carries the
 * trident-flagged PicassoGeckoWeaponItem stack, exposed through
 * TridentStackAccess.picasso$getStack. The field gets its default in method_5693 and is set in the
 * constructor that takes a stack. On the server, method_5773 refills it from method_54759 while it
 * still holds an empty stack. Values written on the server reach clients through tracked-data
 * sync.
 */
package com.valrilin.items.mixin;

import com.valrilin.items.PicassoGeckoWeaponItem;
import com.valrilin.items.TridentStackAccess;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_1685;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1685.class)
public abstract class PicassoTridentEntityMixin implements TridentStackAccess {
    @Unique
    private static final class_2940<class_1799> PICASSO_STACK = class_2945.method_12791(class_1685.class, class_2943.field_13322);

    @Inject(method = "method_5693", at = @At("TAIL"))
    private void picasso$initStack(class_2945.class_9222 builder, CallbackInfo ci) {
        // Every tracked field needs a default in this builder; the resync step later tests that
        // default with method_7960.
        builder.method_56912(PICASSO_STACK, class_1799.field_8037);
    }

    @Inject(method = "<init>(Lnet/minecraft/class_1937;Lnet/minecraft/class_1309;Lnet/minecraft/class_1799;)V", at = @At("TAIL"))
    private void picasso$syncStack(class_1937 world, class_1309 shooter, class_1799 stack, CallbackInfo ci) {
        // Only stacks whose item is a PicassoGeckoWeaponItem with isTrident true are stored; other
        // stacks leave the default in place.
        if (stack.method_7909() instanceof PicassoGeckoWeaponItem weapon && weapon.isTrident()) {
            ((class_1297)(Object)this).method_5841().method_12778(PICASSO_STACK, stack.method_7972());
        }
    }

    @Inject(method = "method_5773", at = @At("HEAD"))
    private void picasso$resyncStack(CallbackInfo ci) {
        class_1297 entity = (class_1297)(Object)this;
        // Ticks where the world's method_8608 is true do nothing, so only the other side writes
        // the field.
        if (entity.method_37908().method_8608()) {
            return;
        }
        // Refills only while the stored stack's method_7960 is true, which covers instances whose
        // stack was not set at construction; once filled, later ticks return here.
        if (!entity.method_5841().method_12789(PICASSO_STACK).method_7960()) {
            return;
        }
        class_1799 held = ((class_1665)(Object)this).method_54759();
        if (held.method_7909() instanceof PicassoGeckoWeaponItem weapon && weapon.isTrident()) {
            entity.method_5841().method_12778(PICASSO_STACK, held.method_7972());
        }
    }

    @Override
    public class_1799 picasso$getStack() {
        return ((class_1297)(Object)this).method_5841().method_12789(PICASSO_STACK);
    }
}
