/*
 * Before GeoModel.getRenderType runs, a texture for which RenderSideFilter.isOutsideOnly is true
 * gets the class_1921.method_23576 type for that texture, and the original method is cancelled.
 * All other textures keep the model's usual choice. remap = false because GeoModel is a library
 * class whose names are not remapped.
 */
package com.valrilin.items.mixin;

import com.valrilin.items.RenderSideFilter;

import net.minecraft.class_1921;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

@Mixin(value = GeoModel.class, remap = false)
public abstract class PicassoRenderSidesMixin {

    @Inject(method = "getRenderType", at = @At("HEAD"), cancellable = true)
    private void picasso$outsideOnly(GeoAnimatable animatable, class_2960 texture, CallbackInfoReturnable<class_1921> cir) {
        if (RenderSideFilter.isOutsideOnly(texture)) {
            cir.setReturnValue(class_1921.method_23576(texture));
        }
    }
}
