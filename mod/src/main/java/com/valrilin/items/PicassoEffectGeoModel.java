/*
 * Maps an effect's asset path to its GeckoLib model, texture and animation files under fixed
 * folders, keeping the asset's namespace.
 */
package com.valrilin.items;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class PicassoEffectGeoModel extends GeoModel<PicassoEffectEntity> {
    @Override
    public class_2960 getModelResource(PicassoEffectEntity entity) {
        class_2960 assetPath = entity.getAssetPath();
        // For picasso:burst this gives picasso:geo/effect/burst.geo.json, and an unset path gives
        // picasso:geo/effect/missing.geo.json.
        return class_2960.method_60655(assetPath.method_12836(),
                "geo/effect/" + assetPath.method_12832() + ".geo.json");
    }

    @Override
    public class_2960 getTextureResource(PicassoEffectEntity entity) {
        class_2960 assetPath = entity.getAssetPath();
        return class_2960.method_60655(assetPath.method_12836(),
                "textures/effect/" + assetPath.method_12832() + ".png");
    }

    @Override
    public class_2960 getAnimationResource(PicassoEffectEntity entity) {
        class_2960 assetPath = entity.getAssetPath();
        return class_2960.method_60655(assetPath.method_12836(),
                "animations/effect/" + assetPath.method_12832() + ".animation.json");
    }
}
