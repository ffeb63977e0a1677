// Stand-in for Minecraft (util.math.random.Random): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public interface class_5819 {
    default int method_43048(int a0) { return 0; }  // nextInt
    static class_5819 method_43049(long a0) { return null; }  // create
    default float method_43057() { return 0f; }  // nextFloat
}
