/*
 * Supplies a block item that draws its furniture model through GeckoLib, with a separate fallback
 * renderer used whenever the licensing check fails. The renderer provider is registered once, but
 * it picks a renderer on every call, so the licensed and fallback paths can switch at run time.
 * Renderers are built lazily on first request, and no animation controllers are registered.
 */
package com.valrilin.javaitems;

import com.valrilin.items.FeatureFlags;
import com.valrilin.items.PlaceholderIds;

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

public class PicassoGeckoFurnitureItem extends FurnitureBlockItem implements GeoItem {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private final class_2960 assetPath;
    private PicassoGeoFurnitureItemRenderer renderer;
    /**
     * Shared by every instance of this item, so all unlicensed items draw the same fallback model
     * from one renderer.
     */
    private static PicassoGeoFurnitureItemRenderer unlicensedRenderer;

    public PicassoGeckoFurnitureItem(FurnitureBlock block, class_2960 assetPath, class_1792.class_1793 settings) {
        super(block, settings);
        this.assetPath = assetPath;
    }

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            @Override
            public class_756 getGeoItemRenderer() {
                // Checked on each request, so if licensing is lost after a licensed renderer was
                // built, that renderer is kept but no longer returned.
                if (!FeatureFlags.isLicensed()) {
                    if (unlicensedRenderer == null)
                        unlicensedRenderer = new PicassoGeoFurnitureItemRenderer(new DefaultedBlockGeoModel(PlaceholderIds.PLACEHOLDER));
                    return unlicensedRenderer;
                }
                // Built once per item instance from the model path given at construction, then
                // reused on later calls.
                if (renderer == null) {
                    renderer = new PicassoGeoFurnitureItemRenderer(new DefaultedBlockGeoModel(assetPath));
                }
                return renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Static furniture — no animations
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
