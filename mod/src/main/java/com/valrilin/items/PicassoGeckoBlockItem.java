/*
 * Provides the item form of an animated block, rendering its GeckoLib model with fixed offsets.
 * The renderer is chosen on request: a shared placeholder renderer when the license flag is off,
 * or a per-item renderer built once from the asset path and offsets. No animation controllers are
 * registered, so the held model is never animated by this item.
 */
package com.valrilin.items;

import java.util.function.Consumer;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_756;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.model.DefaultedBlockGeoModel;
import software.bernie.geckolib.util.GeckoLibUtil;

public class PicassoGeckoBlockItem extends class_1747 implements PicassoHybridItem, GeoItem {
    /**
     * Holds GeckoLib animation state for this item and is returned by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private final class_2960 assetPath;
    private final float renderOffsetX;
    private final float renderOffsetY;
    private final float renderOffsetZ;

    /* Created lazily on first use by the licensed render path. */
    private PicassoGeoBlockItemRenderer renderer;
    /**
     * Static, so one placeholder renderer is shared by every block item of this class.
     */
    private static PicassoGeoBlockItemRenderer unlicensedRenderer;

    public PicassoGeckoBlockItem(class_2248 block, class_2960 assetPath,
                                 float renderOffsetX, float renderOffsetY, float renderOffsetZ,
                                 class_1792.class_1793 properties) {
        super(block, properties);
        this.assetPath = assetPath;
        this.renderOffsetX = renderOffsetX;
        this.renderOffsetY = renderOffsetY;
        this.renderOffsetZ = renderOffsetZ;
    }

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            @Override
            public class_756 getGeoItemRenderer() {
                if (!FeatureFlags.isLicensed()) {
                    if (unlicensedRenderer == null) {
                        // The placeholder uses zero offsets, so the configured renderOffset values
                        // have no effect in this path.
                        unlicensedRenderer = new PicassoGeoBlockItemRenderer(
                                new DefaultedBlockGeoModel(PlaceholderIds.PLACEHOLDER), 0, 0, 0);
                    }
                    return unlicensedRenderer;
                }
                if (renderer == null) {
                    // Built on the first request and then reused. Offsets changed after
                    // construction would not reach it, because they are final fields copied here
                    // once.
                    renderer = new PicassoGeoBlockItemRenderer(
                            new DefaultedBlockGeoModel(assetPath), renderOffsetX, renderOffsetY, renderOffsetZ);
                }
                return renderer;
            }
        });
    }

    /**
     * The body is left empty, so the item model shows no controller-driven animation.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {}

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
