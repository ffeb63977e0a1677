// Stand-in for GeckoLib (AutoGlowingGeoLayer): a plain replacement written from the mod's calls; it is not that library.
package software.bernie.geckolib.renderer.layer;

import net.minecraft.class_1921;
import net.minecraft.class_4597;

import software.bernie.geckolib.renderer.GeoRenderer;

/** The glowmask layer; draws nothing here. */
public class AutoGlowingGeoLayer<T> extends GeoRenderLayer<T> {
    protected AutoGlowingGeoLayer() {}

    public AutoGlowingGeoLayer(GeoRenderer<T> renderer) { super(renderer); }

    protected class_1921 getRenderType(T animatable) { return null; }

    protected class_1921 getRenderType(T animatable, class_4597 bufferSource) { return getRenderType(animatable); }
}
