/*
 * Hooks the start of method_23667 on living entities. On the server only, it forwards swings by
 * class_3222 players to AttackAnimations along with the hand and the value of method_6028.
 */
package com.valrilin.items.mixin;

import com.valrilin.items.AttackAnimations;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Quando um jogador balança a mão no servidor, repassa o jogador, a mão e a
 * duração do swing para AttackAnimations.
 */
@Mixin(class_1309.class)
public abstract class WeaponSwingMixin {

    /**
     * A placeholder body: Mixin binds this to the target class's own method_6028, so the
     * AssertionError is never reached once the mixin is applied.
     */
    @Shadow
    private int method_6028() {
        throw new AssertionError();
    }

    @Inject(method = "method_23667(Lnet/minecraft/class_1268;Z)V", at = @At("HEAD"))
    private void picasso$onSwingHand(class_1268 hand, boolean fromServerPlayer, CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;
        if (self.method_37908().method_8608()) return;
        // Non-player entities still swing normally but trigger nothing here.
        if (self instanceof class_3222 player) {
            AttackAnimations.triggerAttackAnimations(player, hand, method_6028());
        }
    }
}
