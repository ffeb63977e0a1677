/*
 * GeckoLib block model whose model, texture and animation lookups each check FeatureFlags on
 * every call. When the flag is enabled, they resolve from the given asset subpath as usual. When
 * it is disabled, they return the matching resources of a placeholder model built from
 * PlaceholderIds.PLACEHOLDER. Because the check runs per call, a change to the flag takes effect
 * on the next lookup without rebuilding the model.
 */
package com.valrilin.items;

import net.minecraft.class_2960;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.DefaultedBlockGeoModel;

public class PicassoGatedBlockModel<T extends GeoAnimatable> extends DefaultedBlockGeoModel<T> {
    private final DefaultedBlockGeoModel<T> placeholder = new DefaultedBlockGeoModel<>(PlaceholderIds.PLACEHOLDER);

    public PicassoGatedBlockModel(class_2960 assetSubpath) {
        super(assetSubpath);
    }

    @Override
    public class_2960 getModelResource(T animatable) {
        return FeatureFlags.isEnabled()
            ? super.getModelResource(animatable)
            : placeholder.getModelResource(animatable);
    }

    @Override
    public class_2960 getTextureResource(T animatable) {
        return FeatureFlags.isEnabled()
            ? super.getTextureResource(animatable)
            : placeholder.getTextureResource(animatable);
    }

    @Override
    public class_2960 getAnimationResource(T animatable) {
        return FeatureFlags.isEnabled()
            ? super.getAnimationResource(animatable)
            : placeholder.getAnimationResource(animatable);
    }
}
