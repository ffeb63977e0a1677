/*
 * Draws a furniture item through GeckoLib, but first checks that the item's model resource can be
 * found. If it can't, the missing model is logged and nothing is drawn. This avoids handing an
 * absent model to the parent render path.
 */
package com.valrilin.javaitems;

import com.valrilin.items.MissingModels;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

public class PicassoGeoFurnitureItemRenderer extends GeoItemRenderer<PicassoGeckoFurnitureItem> {
    public PicassoGeoFurnitureItemRenderer(GeoModel<PicassoGeckoFurnitureItem> model) {
        super(model);
    }

    @Override
    public void defaultRender(class_4587 matrices, PicassoGeckoFurnitureItem animatable,
                               class_4597 bufferSource,
                               @Nullable class_1921 overrideRenderType, class_4588 buffer,
                               float yaw, float partialTick, int packedLight) {
        // The model location comes from the GeoModel, so the path checked here is the same one the
        // parent would load.
        class_2960 modelLoc = getGeoModel().getModelResource(animatable);
        // Returning before the parent call skips the whole draw for this frame, and the log call
        // repeats on every frame the model stays absent.
        if (class_310.method_1551().method_1478()
                .method_14486(modelLoc).isEmpty()) {
            MissingModels.log(modelLoc, "furniture-item");
            return;
        }
        super.defaultRender(matrices, animatable, bufferSource,
                overrideRenderType, buffer, yaw, partialTick, packedLight);
    }
}
