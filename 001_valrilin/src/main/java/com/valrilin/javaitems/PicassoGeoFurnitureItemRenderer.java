/*
 * Renders furniture items through GeckoLib. It first checks that the model resource exists in the
 * client's resource manager and skips drawing when it does not.
 */
package com.valrilin.javaitems;

import com.valrilin.items.MissingAssetLogger;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

/**
 * Item renderer for GeckoLib furniture items. When the model resource is
 * missing, rendering is skipped and the missing asset is reported.
 */
public class PicassoGeoFurnitureItemRenderer extends GeoItemRenderer<PicassoGeckoFurnitureItem> {

    public PicassoGeoFurnitureItemRenderer(GeoModel<PicassoGeckoFurnitureItem> model) {
        super(model);
    }

    @Override
    public void defaultRender(class_4587 poseStack, PicassoGeckoFurnitureItem animatable,
                              class_4597 bufferSource, @Nullable class_1921 renderType,
                              class_4588 buffer, float yaw, float partialTick, int packedLight) {
        // The lookup runs on every render call, so a model that appears after a resource reload is
        // drawn without creating a new renderer.
        class_2960 rl = this.getGeoModel().getModelResource(animatable);
        // An empty lookup result means the resource is absent; returning early keeps
        // super.defaultRender from being reached for a model that cannot be loaded.
        if (class_310.method_1551().method_1478().method_14486(rl).isEmpty()) {
            MissingAssetLogger.logMissing(rl, "furniture-item");
            return;
        }
        super.defaultRender(poseStack, animatable, bufferSource, renderType,
                            buffer, yaw, partialTick, packedLight);
    }
}
