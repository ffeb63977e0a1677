// Stand-in for Minecraft (registry.entry.RegistryEntry): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public interface class_6880<T> {
    default T comp_349() { return null; }  // value
    static class_6880 method_40223(Object a0) { return null; }  // of
}
