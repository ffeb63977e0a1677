// Stand-in for GeckoLib (SingletonGeoAnimatable): a plain replacement written from the mod's calls; it is not that library.
package software.bernie.geckolib.animatable;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public interface SingletonGeoAnimatable extends software.bernie.geckolib.animatable.GeoAnimatable {
    default void createGeoRenderer(Consumer<software.bernie.geckolib.animatable.client.GeoRenderProvider> a0) {}
    default <D> void triggerAnim(class_1297 a0, long a1, String a2, String a3) {}
    default void triggerArmorAnim(class_1297 a0, long a1, String a2, String a3) {}
}
