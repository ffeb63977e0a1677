// Stand-in for GeckoLib (AutoGlowingGeoLayer): a plain replacement written from the mod's calls; it is not that library.
package software.bernie.geckolib.renderer.layer;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class AutoGlowingGeoLayer<T> extends software.bernie.geckolib.renderer.layer.GeoRenderLayer<T> {
    protected AutoGlowingGeoLayer() {}
    public AutoGlowingGeoLayer(software.bernie.geckolib.renderer.GeoRenderer<T> a0) {}
    public class_1921 getRenderType(T a0, class_4597 a1) { return null; }
    public void render(class_4587 a0, T a1, software.bernie.geckolib.cache.object.BakedGeoModel a2, class_1921 a3, class_4597 a4, class_4588 a5, float a6, int a7, int a8) {}
}
