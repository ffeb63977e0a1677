// Stand-in for Polymer (PolymerBlockUtils): a plain replacement written from the mod's calls; it is not that library.
package eu.pb4.polymer.core.api.block;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class PolymerBlockUtils {
    protected PolymerBlockUtils() {}
    public static void registerBlockEntity(class_2591<?>[] a0) {}
}
