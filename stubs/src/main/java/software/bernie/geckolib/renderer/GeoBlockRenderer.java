// Stand-in for GeckoLib (GeoBlockRenderer): a plain replacement written from the mod's calls; it is not that library.
package software.bernie.geckolib.renderer;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class GeoBlockRenderer<T> implements software.bernie.geckolib.renderer.GeoRenderer<T>, class_827<T> {
    protected GeoBlockRenderer() {}
    public GeoBlockRenderer(software.bernie.geckolib.model.GeoModel<T> a0) {}
    public software.bernie.geckolib.renderer.GeoBlockRenderer<T> addRenderLayer(software.bernie.geckolib.renderer.layer.GeoRenderLayer<T> a0) { return null; }
    public class_2350 getFacing(T a0) { return null; }
    public software.bernie.geckolib.model.GeoModel<T> getGeoModel() { return null; }
    public List<software.bernie.geckolib.renderer.layer.GeoRenderLayer<T>> getRenderLayers() { return null; }
}
