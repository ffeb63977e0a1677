// Stand-in for GeckoLib (BakedGeoModel): a plain replacement written from the mod's calls; it is not that library.
package software.bernie.geckolib.cache.object;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class BakedGeoModel {
    protected BakedGeoModel() {}
}
