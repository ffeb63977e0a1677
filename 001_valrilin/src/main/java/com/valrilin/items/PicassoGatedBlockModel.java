/*
 * Chooses a block's GeckoLib model, texture and animation resources at each lookup. It uses its
 * own while FeatureFlags is enabled and otherwise uses those of a placeholder model built from
 * PlaceholderIds.PLACEHOLDER.
 */
package com.valrilin.items;

import net.minecraft.class_2960;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.DefaultedBlockGeoModel;

// A block GeoModel that uses its own model, texture and animation only while the asset gate is open,
// and the placeholder's resources otherwise.
public class PicassoGatedBlockModel<T extends GeoAnimatable> extends DefaultedBlockGeoModel<T> {
    private final DefaultedBlockGeoModel<T> placeholder;

    public PicassoGatedBlockModel(class_2960 modelLocation) {
        super(modelLocation);
        // Built once per model, so every closed-gate lookup reuses the same placeholder.
        this.placeholder = new DefaultedBlockGeoModel<>(PlaceholderIds.PLACEHOLDER);
    }

    @Override
    public class_2960 getModelResource(T animatable) {
        // The gate is checked on every call, not cached, so a change shows up on the next lookup
        // without rebuilding the model. Each of the three resources checks the gate separately.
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
        return FeatureFlags.isEnabled() ? super.getAnimationResource(animatable) : placeholder.getAnimationResource(animatable);
    }
}
