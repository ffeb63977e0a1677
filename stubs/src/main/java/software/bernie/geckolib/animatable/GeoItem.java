// Stand-in for GeckoLib (GeoItem): a plain replacement written from the mod's calls; it is not that library.
package software.bernie.geckolib.animatable;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public interface GeoItem extends software.bernie.geckolib.animatable.SingletonGeoAnimatable {
    static long getId(class_1799 a0) { return 0; }
    static long getOrAssignId(class_1799 a0, class_3218 a1) { return 0; }
    static void registerSyncedAnimatable(software.bernie.geckolib.animatable.GeoAnimatable a0) {}
}
