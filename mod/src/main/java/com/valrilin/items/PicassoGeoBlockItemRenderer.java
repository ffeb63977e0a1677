/*
 * Draws GeckoLib block items. A model whose resource lookup comes back empty is reported and
 * skipped; otherwise the pose is shifted by a fixed offset before the normal GeckoLib render.
 */
package com.valrilin.items;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

public class PicassoGeoBlockItemRenderer extends GeoItemRenderer<PicassoGeckoBlockItem> {

    /**
     * Translation applied through method_46416 to the incoming pose stack before the model is
     * drawn.
     */
    private final float renderOffsetX;
    private final float renderOffsetY;
    private final float renderOffsetZ;

    public PicassoGeoBlockItemRenderer(GeoModel<PicassoGeckoBlockItem> model, float renderOffsetX, float renderOffsetY, float renderOffsetZ) {
        super(model);
        this.renderOffsetX = renderOffsetX;
        this.renderOffsetY = renderOffsetY;
        this.renderOffsetZ = renderOffsetZ;
    }

    /**
        Missing-model guard mirroring PicassoGeoBlockRenderer.defaultRender: a model
        resource the manager cannot resolve is reported and not drawn.
    */
    @Override
    public void defaultRender(class_4587 poseStack, PicassoGeckoBlockItem animatable,
                              class_4597 bufferSource, @Nullable class_1921 renderType,
                              class_4588 buffer, float yaw, float partialTick, int packedLight) {
        class_2960 modelResource = getGeoModel().getModelResource(animatable);
        if (class_310.method_1551().method_1478().method_14486(modelResource).isEmpty()) {
            ModelMissingWarner.warnMissingModel(modelResource, "block-item");
            return;
        }
        // An all-zero offset skips the translation. Otherwise it shifts the whole model, since it
        // is applied before super draws anything.
        if (renderOffsetX != 0 || renderOffsetY != 0 || renderOffsetZ != 0) {
            poseStack.method_46416(renderOffsetX, renderOffsetY, renderOffsetZ);
        }
        super.defaultRender(poseStack, animatable, bufferSource, renderType,
                buffer, yaw, partialTick, packedLight);
    }
}
