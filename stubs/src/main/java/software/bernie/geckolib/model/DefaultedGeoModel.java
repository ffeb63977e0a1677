// Stand-in for GeckoLib (DefaultedGeoModel): a plain replacement written from the mod's calls; it is not that library.
package software.bernie.geckolib.model;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public abstract class DefaultedGeoModel<T> extends software.bernie.geckolib.model.GeoModel<T> {
    protected DefaultedGeoModel() {}
    public class_2960 getAnimationResource(T a0) { return null; }
    public class_2960 getModelResource(T a0) { return null; }
    public class_2960 getTextureResource(T a0) { return null; }
}
