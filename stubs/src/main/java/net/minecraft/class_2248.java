// Stand-in for Minecraft (block.Block): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_2248 extends class_4970 implements class_1935 {
    protected class_2248() {}
    public class_2248(class_4970.class_2251 a0) {}
    public void method_9515(class_2689.class_2690 a0) {}  // appendProperties
    public class_5250 method_9518() { return null; }  // getName
    public static class_265 method_9541(double a0, double a1, double a2, double a3, double a4, double a5) { return null; }  // createCuboidShape
    public class_2680 method_9564() { return null; }  // getDefaultState
    public void method_9567(class_1937 a0, class_2338 a1, class_2680 a2, class_1309 a3, class_1799 a4) {}  // onPlaced
    public class_1799 method_9574(class_4538 a0, class_2338 a1, class_2680 a2) { return null; }  // getPickStack
    public class_2680 method_9576(class_1937 a0, class_2338 a1, class_2680 a2, class_1657 a3) { return null; }  // onBreak
    public static void method_9577(class_1937 a0, class_2338 a1, class_1799 a2) {}  // dropStack
    public void method_9585(class_1936 a0, class_2338 a1, class_2680 a2) {}  // onBroken
    public void method_9590(class_2680 a0) {}  // setDefaultState
    public class_2689 method_9595() { return null; }  // getStateManager
    public class_2680 method_9605(class_1750 a0) { return null; }  // getPlacementState
}
