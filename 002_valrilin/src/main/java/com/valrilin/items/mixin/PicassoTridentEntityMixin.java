/*
 * Adds a tracked class_1799 entry to class_1685 projectiles and fills it with a copy of the thrown
 * stack when that stack is a PicassoGeckoWeaponItem whose isTrident() is true. The entry is
 * registered in method_5693 with an empty default and set in the three-argument constructor. At
 * the start of each method_5773 on the server it is filled again if still empty, covering
 * instances created without that constructor. picasso$getStack exposes the entry through
 * TridentStackHolder.
 */
package com.valrilin.items.mixin;

import com.valrilin.items.PicassoGeckoWeaponItem;
import com.valrilin.items.TridentStackHolder;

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

/// Tracks a copy of the thrown Picasso trident's item stack on the trident projectile,
/// so clients can read which weapon was thrown.
@Mixin(class_1685.class)
public abstract class PicassoTridentEntityMixin implements TridentStackHolder {

    /**
     * Registered against class_1685, and it must be added in method_5693 before any get or set on
     * this entity's tracker.
     */
    @Unique
    private static final class_2940<class_1799> PICASSO_STACK = class_2945.method_12791(
        class_1685.class,
        class_2943.field_13322
    );

    @Inject(method = "method_5693", at = @At("TAIL"))
    private void picasso$initStack(class_2945.class_9222 builder, CallbackInfo ci) {
        // The empty-stack default means readers get an empty stack, not null, until a weapon is
        // stored.
        builder.method_56912(PICASSO_STACK, class_1799.field_8037);
    }

    @Inject(
        method = "<init>(Lnet/minecraft/class_1937;Lnet/minecraft/class_1309;Lnet/minecraft/class_1799;)V",
        at = @At("TAIL")
    )
    private void picasso$syncStack(class_1937 world, class_1309 owner, class_1799 stack, CallbackInfo ci) {
        // Other items, and Picasso weapons that are not tridents, leave the entry empty;
        // method_7972 stores a separate stack from the caller's.
        if (stack.method_7909() instanceof PicassoGeckoWeaponItem weapon && weapon.isTrident()) {
            ((class_1297)(Object)this).method_5841().method_12778(PICASSO_STACK, stack.method_7972());
        }
    }

    @Inject(method = "method_5773", at = @At("HEAD"))
    private void picasso$resyncStack(CallbackInfo ci) {
        class_1297 self = (class_1297)(Object)this;

        // Returns early on the client world (method_8608) and once the entry is non-empty, so
        // after one successful fill this hook does nothing.
        if (self.method_37908().method_8608() || !self.method_5841().method_12789(PICASSO_STACK).method_7960()) {
            return;
        }

        // Here the stack comes from class_1665.method_54759, and the same trident test as the
        // constructor decides whether it is stored.
        class_1799 stack = ((class_1665)(Object)this).method_54759();
        if (stack.method_7909() instanceof PicassoGeckoWeaponItem weapon && weapon.isTrident()) {
            self.method_5841().method_12778(PICASSO_STACK, stack.method_7972());
        }
    }

    @Override
    public class_1799 picasso$getStack() {
        return ((class_1297)(Object)this).method_5841().method_12789(PICASSO_STACK);
    }
}
