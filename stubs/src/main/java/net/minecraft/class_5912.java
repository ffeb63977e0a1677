// Stand-in for Minecraft (resource.ResourceFactory): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public interface class_5912 {
    default Optional method_14486(class_2960 a0) { return null; }  // getResource
}
