// Stand-in for GeckoLib (GeoRenderLayer): a plain replacement written from the mod's calls; it is not that library.
package software.bernie.geckolib.renderer.layer;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

/** An extra layer of a GeckoLib renderer; draws nothing here. */
public abstract class GeoRenderLayer<T> {
    protected final GeoRenderer<T> renderer;

    protected GeoRenderLayer() { this(null); }

    public GeoRenderLayer(GeoRenderer<T> renderer) { this.renderer = renderer; }

    public class_2960 getTextureResource(T animatable) {
        return renderer == null ? null : renderer.getTextureLocation(animatable);
    }

    public void render(class_4587 poseStack, T animatable, BakedGeoModel bakedModel, class_1921 renderType,
            class_4597 bufferSource, class_4588 buffer, float partialTick, int packedLight, int packedOverlay) {}
}
