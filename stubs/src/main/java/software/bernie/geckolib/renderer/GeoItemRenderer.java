// Stand-in for GeckoLib (GeoItemRenderer): a plain replacement written from the mod's calls; it is not that library.
package software.bernie.geckolib.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_756;
import net.minecraft.class_811;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/** Item renderer over a GeckoLib model; keeps its model and layers, draws nothing. */
public class GeoItemRenderer<T> extends class_756 implements GeoRenderer<T> {
    private final GeoModel<T> model;
    private final List<GeoRenderLayer<T>> layers = new ArrayList<>();
    public class_1799 currentItemStack;
    /** The display context of the item being drawn; this stand-in draws nothing and never sets it. */
    protected class_811 renderPerspective;

    protected GeoItemRenderer() { this(null); }

    public GeoItemRenderer(GeoModel<T> model) { this.model = model; }

    public GeoItemRenderer<T> addRenderLayer(GeoRenderLayer<T> layer) {
        layers.add(layer);
        return this;
    }

    public List<GeoRenderLayer<T>> getRenderLayers() { return layers; }

    public GeoModel<T> getGeoModel() { return model; }

    @Override
    public class_2960 getTextureLocation(T animatable) { return model == null ? null : model.getTextureResource(animatable); }

    public void updateAnimatedTextureFrame(T animatable) {}
}
