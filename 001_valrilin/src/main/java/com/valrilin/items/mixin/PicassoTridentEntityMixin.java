/*
 * Adds one extra tracked data entry holding a stack to class_1685 and registers its empty default
 * in method_5693. The server fills the entry in the constructor that receives the thrown stack or,
 * while the entry stays empty, at the head of every method_5773 tick. The value travels through
 * the entity's tracked data, and picasso$getStack is the read side exposed through
 * TridentStackAccess.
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

/**
 * Synchronizes the ACTUAL trident stack (name/skin/components) between server and client,
 * so a thrown Picasso trident weapon shows its own stack on the client side too.
 *
 * Uses a tracked data entry, set from the stack passed to the constructor and, if it is
 * still empty, from the projectile's item stack on the server tick. Read through
 * {@link TridentStackAccess}.
 */
@Mixin(class_1685.class)
public abstract class PicassoTridentEntityMixin implements TridentStackAccess {

    /**
     * Created once for the class through method_12791 with the class_2943.field_13322 serializer;
     * each instance holds its own value under this key.
     */
    @Unique
    private static final class_2940<class_1799> PICASSO_STACK =
        class_2945.method_12791(class_1685.class, class_2943.field_13322);

    @Inject(method = "method_5693", at = @At("TAIL"))
    private void picasso$initStack(class_2945.class_9222 builder, CallbackInfo ci) {
        // Registering the default here is what lets the constructor and the tick code set and read
        // the key; until then the entry holds the empty stack.
        builder.method_56912(PICASSO_STACK, class_1799.field_8037);
    }

    @Inject(method = "<init>(Lnet/minecraft/class_1937;Lnet/minecraft/class_1309;Lnet/minecraft/class_1799;)V", at = @At("TAIL"))
    private void picasso$syncStack(class_1937 world, class_1309 owner, class_1799 item, CallbackInfo ci) {
        // Only Picasso weapons that report isTrident() are stored, so vanilla tridents keep the
        // empty default.
        if (item.method_7909() instanceof PicassoGeckoWeaponItem w && w.isTrident()) {
            ((class_1297)(Object)this).method_5841().method_12778(PICASSO_STACK, item.method_7972());
        }
    }

    @Inject(method = "method_5773", at = @At("HEAD"))
    private void picasso$resyncStack(CallbackInfo ci) {
        class_1297 self = (class_1297)(Object)this;
        // Returns where method_8608 is true, so writes to the entry happen only on the other side.
        if (self.method_37908().method_8608()) return;
        // If the synchronized stack is still empty on the server, fill it from the
        // projectile's own item stack when that is a Picasso trident.
        if (self.method_5841().method_12789(PICASSO_STACK).method_7960()) {
            class_1799 fallback = ((class_1665)(Object)this).method_54759();
            if (fallback.method_7909() instanceof PicassoGeckoWeaponItem weapon && weapon.isTrident()) {
                // Once the entry is non-empty the check above fails, so later ticks never
                // overwrite it.
                self.method_5841().method_12778(PICASSO_STACK, fallback.method_7972());
            }
        }
    }

    @Override
    public class_1799 picasso$getStack() {
        // Returns the empty default for tridents that never received a Picasso stack.
        return ((class_1297)(Object)this).method_5841().method_12789(PICASSO_STACK);
    }
}
