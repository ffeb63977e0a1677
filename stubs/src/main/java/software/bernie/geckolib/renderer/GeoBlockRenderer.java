// Stand-in for GeckoLib (GeoBlockRenderer): a plain replacement written from the mod's calls; it is not that library.
package software.bernie.geckolib.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2741;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_827;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/** Block-entity renderer over a GeckoLib model; keeps its model and layers, draws nothing. */
public class GeoBlockRenderer<T> implements GeoRenderer<T>, class_827<T> {
    private final GeoModel<T> model;
    private final List<GeoRenderLayer<T>> layers = new ArrayList<>();

    protected GeoBlockRenderer() { this(null); }

    public GeoBlockRenderer(GeoModel<T> model) { this.model = model; }

    public GeoBlockRenderer<T> addRenderLayer(GeoRenderLayer<T> layer) {
        layers.add(layer);
        return this;
    }

    /** The facing the model is turned to: the block's horizontal facing, north when it has none. */
    protected class_2350 getFacing(T animatable) {
        if (animatable instanceof class_2586 be && be.method_11010().method_28498(class_2741.field_12481)) {
            return be.method_11010().method_11654(class_2741.field_12481);
        }
        return class_2350.field_11043;
    }

    public GeoModel<T> getGeoModel() { return model; }

    public List<GeoRenderLayer<T>> getRenderLayers() { return layers; }

    @Override
    public class_2960 getTextureLocation(T animatable) { return model.getTextureResource(animatable); }

    @Override
    public void method_3569(T animatable, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight, int packedOverlay) {
        defaultRender(poseStack, animatable, bufferSource, null, null, 0, partialTick, packedLight);
    }
}
