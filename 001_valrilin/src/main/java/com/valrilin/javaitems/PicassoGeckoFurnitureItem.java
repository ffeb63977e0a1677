/*
 * A GeckoLib item whose renderer is chosen lazily each time GeckoLib asks for one. Licensed
 * clients get a per-item renderer for assetPath. Others get a single renderer for the placeholder
 * asset, shared by every instance. Both wrap a DefaultedBlockGeoModel, and no animation
 * controllers are registered, so the model is drawn static.
 */
package com.valrilin.javaitems;

import com.valrilin.items.ItemDefinition;
import com.valrilin.items.LicenseCheck;
import com.valrilin.items.UnlicensedAssets;

import java.util.function.Consumer;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_756;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.model.DefaultedBlockGeoModel;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * GeckoLib furniture item. The model is looked up from {@code assetPath};
 * without a license a shared placeholder model is rendered instead.
 */
public class PicassoGeckoFurnitureItem extends PicassoItem implements GeoItem {

    /**
     * GeoItem expects this same cache back from getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private final class_2960 assetPath;

    /**
     * Built on the first licensed request and reused afterwards, for this item only.
     */
    private PicassoGeoFurnitureItemRenderer renderer;
    /**
     * Static, so once built, one placeholder renderer serves every furniture item.
     */
    private static PicassoGeoFurnitureItemRenderer unlicensedRenderer;

    public PicassoGeckoFurnitureItem(ItemDefinition spec, class_2960 assetPath, class_1792.class_1793 settings) {
        super(spec, settings);
        this.assetPath = assetPath;
    }

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            @Override
            public class_756 getGeoItemRenderer() {
                // The license is checked on every call, not when the provider is created. A change
                // in LicenseCheck's answer therefore switches which cached renderer is returned
                // without rebuilding either one.
                if (!LicenseCheck.isLicensed()) {
                    if (unlicensedRenderer == null) {
                        unlicensedRenderer = new PicassoGeoFurnitureItemRenderer(
                                new DefaultedBlockGeoModel<>(UnlicensedAssets.PLACEHOLDER_ASSET));
                    }
                    return unlicensedRenderer;
                }
                if (renderer == null) {
                    renderer = new PicassoGeoFurnitureItemRenderer(
                            new DefaultedBlockGeoModel<>(assetPath));
                }
                return renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // No animations.
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }
}
