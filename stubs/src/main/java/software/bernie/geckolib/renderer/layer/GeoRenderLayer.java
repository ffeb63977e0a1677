// Stand-in for GeckoLib (GeoRenderLayer): a plain replacement written from the mod's calls; it is not that library.
package software.bernie.geckolib.renderer.layer;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public abstract class GeoRenderLayer<T> {
    protected GeoRenderLayer() {}
    public class_2960 getTextureResource(T a0) { return null; }
}
