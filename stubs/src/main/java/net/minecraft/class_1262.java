// Stand-in for Minecraft (inventory.Inventories): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_1262 {
    protected class_1262() {}
    public static class_2487 method_5426(class_2487 a0, class_2371 a1, class_7225.class_7874 a2) { return null; }  // writeNbt
    public static class_1799 method_5428(List a0, int a1) { return null; }  // removeStack
    public static void method_5429(class_2487 a0, class_2371 a1, class_7225.class_7874 a2) {}  // readNbt
    public static class_1799 method_5430(List a0, int a1, int a2) { return null; }  // splitStack
}
