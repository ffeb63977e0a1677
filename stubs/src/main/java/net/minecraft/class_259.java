// Stand-in for Minecraft (util.shape.VoxelShapes): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_259 {
    protected class_259() {}
    public static class_265 method_1073() { return null; }  // empty
    public static class_265 method_1077() { return null; }  // fullCube
    public static class_265 method_1078(class_238 a0) { return null; }  // cuboid
    public static class_265 method_1081(double a0, double a1, double a2, double a3, double a4, double a5) { return null; }  // cuboid
    public static class_265 method_1084(class_265 a0, class_265 a1) { return null; }  // union
}
