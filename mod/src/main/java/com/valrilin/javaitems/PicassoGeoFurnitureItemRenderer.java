/*
 * Before each GeckoLib item render, asks the client resource manager for the animatable's model
 * resource. If nothing is found, ModelMissingWarner is called with the "furniture-item" tag and
 * the render returns early. Otherwise rendering passes through to the superclass unchanged.
 */
package com.valrilin.javaitems;

import com.valrilin.items.ModelMissingWarner;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

/// The in-hand GeckoLib renderer for storage furniture items. When the item's model resource
/// is missing, it reports that and renders nothing.
public class PicassoGeoFurnitureItemRenderer extends GeoItemRenderer<PicassoGeckoFurnitureItem> {

    public PicassoGeoFurnitureItemRenderer(GeoModel<PicassoGeckoFurnitureItem> model) {
        super(model);
    }

    @Override
    public void defaultRender(class_4587 poseStack, PicassoGeckoFurnitureItem animatable,
                              class_4597 bufferSource, @Nullable class_1921 renderType,
                              class_4588 buffer, float yaw, float partialTick, int packedLight) {
        // The id is fetched from the GeoModel for each call, so the check always uses the current
        // model id.
        final class_2960 model = this.getGeoModel().getModelResource(animatable);
        // An empty lookup returns before super.defaultRender, and the warner is called again on
        // every call that hits a missing model.
        if (class_310.method_1551().method_1478().method_14486(model).isEmpty()) {
            ModelMissingWarner.warnMissingModel(model, "furniture-item");
            return;
        }
        super.defaultRender(poseStack, animatable, bufferSource, renderType, buffer, yaw, partialTick, packedLight);
    }
}
