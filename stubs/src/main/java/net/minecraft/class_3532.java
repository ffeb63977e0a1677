// Stand-in for Minecraft (util.math.MathHelper): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_3532 {
    protected class_3532() {}
    public static float method_15363(float a0, float a1, float a2) { return 0f; }  // clamp
    public static int method_15384(double a0) { return 0; }  // ceil
    public static double method_16436(double a0, double a1, double a2) { return 0d; }  // lerp
    public static float method_16439(float a0, float a1, float a2) { return 0f; }  // lerp
}
