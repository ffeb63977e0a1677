/*
 * Runs when class_310.method_27022 returns and checks DetectedEntityRegistry with the entity's
 * method_5628 value. It only ever turns a false result into true.
 */
package com.valrilin.items.mixin;

import com.valrilin.items.DetectedEntityRegistry;

import net.minecraft.class_1297;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Highlights (client-side) the entities registered in {@link DetectedEntityRegistry}.
 *
 * <p>{@link class_310#method_27022(class_1297)} decides whether an entity gets an outline;
 * it is forced to {@code true} for entities whose id is in the registry.
 */
@Mixin(class_310.class)
public abstract class PicassoDetectorGlowMixin {

    @Inject(method = "method_27022", at = @At("RETURN"), cancellable = true)
    private void picasso$highlightDetectedPokemon(class_1297 entity, CallbackInfoReturnable<Boolean> cir) {
        if (cir.getReturnValueZ()) return; // already glowing by vanilla
        // An entity whose id is not in the registry keeps vanilla's false, and no outline is ever
        // removed here.
        if (DetectedEntityRegistry.isDetected(entity.method_5628())) {
            cir.setReturnValue(true);
        }
    }
}
