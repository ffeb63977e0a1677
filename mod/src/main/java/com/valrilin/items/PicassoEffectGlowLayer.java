/*
 * Adds the automatic glowmask layer to effect entities and gates it on each entity's synced glow
 * flag.
 */
package com.valrilin.items;

import net.minecraft.class_1921;
import net.minecraft.class_4597;

import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

/** Renders the glowmask layer only for effects that have their glowmask enabled. */
public class PicassoEffectGlowLayer extends AutoGlowingGeoLayer<PicassoEffectEntity> {
    public PicassoEffectGlowLayer(GeoRenderer<PicassoEffectEntity> renderer) {
        super(renderer);
    }

    @Override
    protected class_1921 getRenderType(PicassoEffectEntity effect, class_4597 bufferSource) {
        // Returning null instead of the inherited emissive render type is how an effect without
        // the flag skips the glow pass.
        if (!effect.hasGlowmask()) {
            return null;
        }
        return super.getRenderType(effect, bufferSource);
    }
}
