// Stand-in for Minecraft (world.WorldView): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public interface class_4538 extends class_1941 {
    default boolean method_22340(class_2338 a0) { return false; }  // isChunkLoaded
    default class_5455 method_30349() { return null; }  // getRegistryManager
    default boolean method_8608() { return false; }  // isClient
}
