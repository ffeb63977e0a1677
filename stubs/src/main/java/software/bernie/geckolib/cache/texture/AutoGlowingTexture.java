// Stand-in for GeckoLib (AutoGlowingTexture): a plain replacement written from the mod's calls; it is not that library.
package software.bernie.geckolib.cache.texture;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class AutoGlowingTexture {
    protected AutoGlowingTexture() {}
    public static class_2960 getEmissiveResource(class_2960 a0) { return null; }
}
