/*
 * GeckoLib renderer of PicassoProjectileEntity. The model, texture and animation come from the entity's
 * synced asset path, laid out as an item model (geo/item, textures/item, animations/item), the model is
 * scaled by the entity's render scale, and a glow layer draws only for projectiles with a glowmask.
 */
package com.valrilin.items;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class PicassoProjectileRenderer extends GeoEntityRenderer<PicassoProjectileEntity> {
    public PicassoProjectileRenderer(class_5617.class_5618 context) {
        super(context, new Model());
        this.addRenderLayer(new GlowLayer(this));
    }

    @Override
    public void scaleModelForRender(float widthScale, float heightScale, class_4587 poseStack, PicassoProjectileEntity animatable,
                                    BakedGeoModel model, boolean isReRender, float partialTick, int packedLight, int packedOverlay) {
        float scale = animatable.getRenderScale();
        super.scaleModelForRender(widthScale * scale, heightScale * scale, poseStack, animatable, model, isReRender,
                partialTick, packedLight, packedOverlay);
    }

    /** Item-model paths under the asset path's namespace: picasso:arrow gives picasso:geo/item/arrow.geo.json. */
    static final class Model extends GeoModel<PicassoProjectileEntity> {
        @Override
        public class_2960 getModelResource(PicassoProjectileEntity entity) {
            class_2960 asset = entity.getAssetPath();
            return class_2960.method_60655(asset.method_12836(), "geo/item/" + asset.method_12832() + ".geo.json");
        }

        @Override
        public class_2960 getTextureResource(PicassoProjectileEntity entity) {
            class_2960 asset = entity.getAssetPath();
            return class_2960.method_60655(asset.method_12836(), "textures/item/" + asset.method_12832() + ".png");
        }

        @Override
        public class_2960 getAnimationResource(PicassoProjectileEntity entity) {
            class_2960 asset = entity.getAssetPath();
            return class_2960.method_60655(asset.method_12836(), "animations/item/" + asset.method_12832() + ".animation.json");
        }
    }

    /** The glowmask pass, skipped for projectiles without one. */
    static final class GlowLayer extends AutoGlowingGeoLayer<PicassoProjectileEntity> {
        GlowLayer(GeoRenderer<PicassoProjectileEntity> renderer) {
            super(renderer);
        }

        @Override
        protected class_1921 getRenderType(PicassoProjectileEntity projectile, class_4597 bufferSource) {
            return projectile.hasGlowmask() ? super.getRenderType(projectile, bufferSource) : null;
        }
    }
}
