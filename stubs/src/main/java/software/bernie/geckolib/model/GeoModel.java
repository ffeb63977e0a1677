// Stand-in for GeckoLib (GeoModel): a plain replacement written from the mod's calls; it is not that library.
package software.bernie.geckolib.model;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public abstract class GeoModel<T> {
    protected GeoModel() {}
    public abstract class_2960 getAnimationResource(T a0);
    public Optional<software.bernie.geckolib.cache.object.GeoBone> getBone(String a0) { return null; }
    public abstract class_2960 getModelResource(T a0);
    public abstract class_2960 getTextureResource(T a0);
    public class_1921 getRenderType(T animatable, class_2960 texture) { return class_1921.method_23576(texture); }
}
