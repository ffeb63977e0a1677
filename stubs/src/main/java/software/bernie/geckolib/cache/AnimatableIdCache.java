// Stand-in for GeckoLib (AnimatableIdCache): a plain replacement written from the mod's calls; it is not that library.
package software.bernie.geckolib.cache;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class AnimatableIdCache {
    protected AnimatableIdCache() {}
    public static long getFreeId(class_3218 a0) { return 0; }
}
