// Stand-in for GeckoLib (GeoItemRenderer): a plain replacement written from the mod's calls; it is not that library.
package software.bernie.geckolib.renderer;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class GeoItemRenderer<T> extends class_756 implements software.bernie.geckolib.renderer.GeoRenderer<T> {
    protected GeoItemRenderer() {}
    public GeoItemRenderer(software.bernie.geckolib.model.GeoModel<T> a0) {}
    public software.bernie.geckolib.renderer.GeoItemRenderer<T> addRenderLayer(software.bernie.geckolib.renderer.layer.GeoRenderLayer<T> a0) { return null; }
    public class_1799 currentItemStack;
    public software.bernie.geckolib.model.GeoModel<T> getGeoModel() { return null; }
    public class_2960 getTextureLocation(T a0) { return null; }
    public void updateAnimatedTextureFrame(T a0) {}
}
