// Stand-in for Minecraft (registry.RegistryEntryLookup): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public interface class_7871<T> {
    default Optional method_46746(class_5321 a0) { return null; }  // getOptional
}
