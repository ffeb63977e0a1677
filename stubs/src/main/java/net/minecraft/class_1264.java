// Stand-in for Minecraft (util.ItemScatterer): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_1264 {
    protected class_1264() {}
    public static void method_5451(class_1937 a0, class_2338 a1, class_1263 a2) {}  // spawn
}
