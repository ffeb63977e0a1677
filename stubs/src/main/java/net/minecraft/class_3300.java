// Stand-in for Minecraft (resource.ResourceManager): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public interface class_3300 extends class_5912 {
    default Map method_14488(String a0, Predicate a1) { return null; }  // findResources
}
