// Stand-in for Minecraft (util.math.BlockPos): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_2338 extends class_2382 {
    protected class_2338() {}
    public static class_2338 field_10980;  // ORIGIN
    public static class_9139 field_48404;  // PACKET_CODEC
    public class_2338(int a0, int a1, int a2) {}
    public class_2338 method_10062() { return null; }  // toImmutable
    public long method_10063() { return 0; }  // asLong
    public class_2338 method_10069(int a0, int a1, int a2) { return null; }  // add
    public class_2338 method_10079(class_2350 a0, int a1) { return null; }  // offset
    public class_2338 method_10084() { return null; }  // up
    public class_2338 method_10093(class_2350 a0) { return null; }  // offset
    public static class_2338 method_49637(double a0, double a1, double a2) { return null; }  // ofFloored
}
