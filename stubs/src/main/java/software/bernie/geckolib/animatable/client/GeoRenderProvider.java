// Stand-in for GeckoLib (GeoRenderProvider): a plain replacement written from the mod's calls; it is not that library.
package software.bernie.geckolib.animatable.client;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public interface GeoRenderProvider {
    default <T extends class_1309> class_572<?> getGeoArmorRenderer(T a0, class_1799 a1, class_1304 a2, class_572<T> a3) { return null; }
    default class_756 getGeoItemRenderer() { return null; }
}
