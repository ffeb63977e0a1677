// Stand-in for GeckoLib (GeckoLibUtil): a plain replacement written from the mod's calls; it is not that library.
package software.bernie.geckolib.util;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class GeckoLibUtil {
    protected GeckoLibUtil() {}
    public static software.bernie.geckolib.animatable.instance.AnimatableInstanceCache createInstanceCache(software.bernie.geckolib.animatable.GeoAnimatable a0) { return null; }
}
