// Stand-in for GeckoLib (GeoEntityRenderer): a plain replacement written from the mod's calls; it is not that library.
package software.bernie.geckolib.renderer;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class GeoEntityRenderer<T extends class_1297> extends class_897<T> implements software.bernie.geckolib.renderer.GeoRenderer<T> {
    protected GeoEntityRenderer() {}
    public GeoEntityRenderer(class_5617.class_5618 a0, software.bernie.geckolib.model.GeoModel<T> a1) {}
    public software.bernie.geckolib.renderer.GeoEntityRenderer<T> addRenderLayer(software.bernie.geckolib.renderer.layer.GeoRenderLayer<T> a0) { return null; }
    protected void applyRotations(T a0, class_4587 a1, float a2, float a3, float a4, float a5) {}
}
