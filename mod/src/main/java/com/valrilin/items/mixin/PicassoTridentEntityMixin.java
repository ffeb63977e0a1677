/*
 * Adds a tracked item-stack entry to class_1685 entities and gives it an empty default. It fills
 * the entry with a copy of the thrown stack at construction, refills it on each server tick while
 * it is still empty, and exposes it through picasso$getStack. Only stacks whose item is a
 * PicassoGeckoWeaponItem reporting isTrident are stored, so every other trident keeps the empty
 * default.
 */
package com.valrilin.items.mixin;

import com.valrilin.items.PicassoGeckoWeaponItem;
import com.valrilin.items.StackAccessor;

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

/**
 * Faz o tridente arremessado carregar uma cópia do próprio stack (com
 * componentes) nos dados sincronizados da entidade, exposta via StackAccessor.
 */
@Mixin(class_1685.class)
public abstract class PicassoTridentEntityMixin implements StackAccessor {

    /**
     * A single class-wide key owned by class_1685. It can only be read or written after
     * method_5693 has defined it with a default, which the next injection does at TAIL.
     */
    @Unique
    private static final class_2940<class_1799> PICASSO_STACK =
            class_2945.method_12791(class_1685.class, class_2943.field_13322);

    @Inject(method = "method_5693", at = @At("TAIL"))
    private void picasso$initStack(class_2945.class_9222 builder, CallbackInfo ci) {
        // The empty stack is the default because the resync below treats method_7960 on the stored
        // value as "not yet filled".
        builder.method_56912(PICASSO_STACK, class_1799.field_8037);
    }

    @Inject(method = "<init>(Lnet/minecraft/class_1937;Lnet/minecraft/class_1309;Lnet/minecraft/class_1799;)V",
            at = @At("TAIL"))
    private void picasso$syncStack(class_1937 level, class_1309 owner, class_1799 stack, CallbackInfo ci) {
        if (stack.method_7909() instanceof PicassoGeckoWeaponItem tridentItem && tridentItem.isTrident()) {
            ((class_1297) (Object) this).method_5841().method_12778(PICASSO_STACK, stack.method_7972());
        }
    }

    /** No servidor, preenche o stack sincronizado a partir do item do tridente enquanto ele estiver vazio. */
    @Inject(method = "method_5773", at = @At("HEAD"))
    private void picasso$resyncStack(CallbackInfo ci) {
        class_1297 self = (class_1297) (Object) this;
        // Client-side ticks return here, so only the server writes the value. A non-empty value is
        // never overwritten, which preserves the constructor's copy.
        if (self.method_37908().method_8608()) return;
        if (!self.method_5841().method_12789(PICASSO_STACK).method_7960()) return;
        // method_54759 supplies the stack for entities whose constructor did not run the injection
        // above, such as ones built through another constructor.
        class_1799 tridentStack = ((class_1665) (Object) this).method_54759();
        if (tridentStack.method_7909() instanceof PicassoGeckoWeaponItem picassoItem && picassoItem.isTrident()) {
            self.method_5841().method_12778(PICASSO_STACK, tridentStack.method_7972());
        }
    }

    /**
     * Returns the tracked value itself, which stays the empty default until one of the writes
     * above has run.
     */
    @Override
    public class_1799 picasso$getStack() {
        return ((class_1297) (Object) this).method_5841().method_12789(PICASSO_STACK);
    }
}
