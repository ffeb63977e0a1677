// Stand-in for Polymer (PolymerItemUtils): a plain replacement written from the mod's calls; it is not that library.
package eu.pb4.polymer.core.api.item;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class PolymerItemUtils {
    protected PolymerItemUtils() {}
    public static class_2960 getPolymerIdentifier(class_1799 a0) { return null; }
    public static class_1799 getRealItemStack(class_1799 a0, class_7225.class_7874 a1) { return null; }
}
