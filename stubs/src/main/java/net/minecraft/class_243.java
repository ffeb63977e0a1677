// Stand-in for Minecraft (util.math.Vec3d): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_243 {
    protected class_243() {}
    public double field_1350;  // z
    public double field_1351;  // y
    public double field_1352;  // x
    public static class_243 field_1353;  // ZERO
    public class_243(double a0, double a1, double a2) {}
    public class_243 method_1019(class_243 a0) { return null; }  // add
    public class_243 method_1021(double a0) { return null; }  // multiply
    public double method_1022(class_243 a0) { return 0d; }  // distanceTo
    public double method_1025(class_243 a0) { return 0d; }  // squaredDistanceTo
    public double method_1027() { return 0d; }  // lengthSquared
    public class_243 method_1029() { return null; }  // normalize
    public class_243 method_1031(double a0, double a1, double a2) { return null; }  // add
    public double method_1033() { return 0d; }  // length
    public class_243 method_18805(double a0, double a1, double a2) { return null; }  // multiply
    public static class_243 method_24953(class_2382 a0) { return null; }  // ofCenter
}
