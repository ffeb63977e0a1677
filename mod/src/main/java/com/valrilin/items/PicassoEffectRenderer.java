/*
 * Draws effect entities with GeckoLib using the asset-driven model, with no shadow and with the
 * glow layer attached, and replaces the default rotation step with a yaw-only turn.
 */
package com.valrilin.items;

import net.minecraft.class_4587;
import net.minecraft.class_5617;
import net.minecraft.class_7833;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class PicassoEffectRenderer extends GeoEntityRenderer<PicassoEffectEntity> {
    public PicassoEffectRenderer(class_5617.class_5618 context) {
        super(context, new PicassoEffectGeoModel());
        this.field_4673 = 0.0F;        // no ground shadow — mirrors the decoration renderer
        this.addRenderLayer(new PicassoEffectGlowLayer(this));
    }

    /**
     * Rotates only by the entity's interpolated yaw, so forward points where the holder faced; pitch is not applied.
     */
    @Override
    protected void applyRotations(PicassoEffectEntity entity, class_4587 poseStack, float ageInTicks, float rotationYaw,
                                  float partialTick, float nativeScale) {
        // Super is not called, so none of the default rotations apply; the 180-degree flip matches
        // the yaw handling in the decoration renderer.
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(180.0F - entity.method_5705(partialTick)));
    }
}
