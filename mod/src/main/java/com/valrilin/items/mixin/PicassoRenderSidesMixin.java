/*
 * Intercepts GeoModel.getRenderType so that textures flagged by OutsideRenderRegistry get a render
 * type built from the texture alone by class_1921.method_23576. The animatable plays no part in
 * that choice.
 */
package com.valrilin.items.mixin;

import com.valrilin.items.OutsideRenderRegistry;

import net.minecraft.class_1921;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

/**
 * Para texturas marcadas no OutsideRenderRegistry, substitui o tipo de render
 * devolvido pelo GeoModel por um tipo fixo criado a partir da textura.
 */
@Mixin(value = GeoModel.class, remap = false)
public abstract class PicassoRenderSidesMixin {

    /**
     * Runs at HEAD and is cancellable, so setting a return value skips the model's own
     * getRenderType. Unflagged textures fall through to it unchanged.
     */
    @Inject(method = "getRenderType", at = @At("HEAD"), cancellable = true)
    private void picasso$outsideOnly(GeoAnimatable animatable, class_2960 texture,
                                     CallbackInfoReturnable<class_1921> cir) {
        if (OutsideRenderRegistry.isOutsideModelTexture(texture)) {
            cir.setReturnValue(class_1921.method_23576(texture));
        }
    }
}
