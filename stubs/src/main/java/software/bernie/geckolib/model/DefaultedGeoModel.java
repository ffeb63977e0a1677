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

/** A model whose files follow from one asset path: geo/, textures/ and animations/ under a subtype folder. */
public abstract class DefaultedGeoModel<T> extends software.bernie.geckolib.model.GeoModel<T> {
    private class_2960 assetSubpath;

    protected DefaultedGeoModel() {}

    protected DefaultedGeoModel(class_2960 assetSubpath) {
        this.assetSubpath = assetSubpath;
    }

    /** The folder under geo/, textures/ and animations/ ("block", "item", ...). */
    protected abstract String subtype();

    private class_2960 path(String folder, String suffix) {
        if (assetSubpath == null) {
            return null;
        }
        return class_2960.method_60655(assetSubpath.method_12836(),
                folder + "/" + subtype() + "/" + assetSubpath.method_12832() + suffix);
    }

    public class_2960 getAnimationResource(T a0) { return path("animations", ".animation.json"); }
    public class_2960 getModelResource(T a0) { return path("geo", ".geo.json"); }
    public class_2960 getTextureResource(T a0) { return path("textures", ".png"); }
}
