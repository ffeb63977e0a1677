// Stand-in for Minecraft (resource.SynchronousResourceReloader): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public interface class_4013 {
    default void method_14491(class_3300 a0) {}  // reload
}
