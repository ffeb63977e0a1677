// Stand-in for Minecraft (util.math.Direction): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public enum class_2350 {
    field_11033, field_11034, field_11035, field_11036, field_11039, field_11043;
    public static class_2350 method_10143(int a0) { return null; }  // byId
    public float method_10144() { return 0f; }  // asRotation
    public int method_10146() { return 0; }  // getId
    public int method_10148() { return 0; }  // getOffsetX
    public class_2350 method_10153() { return null; }  // getOpposite
    public class_2350 method_10160() { return null; }  // rotateYCounterclockwise
    public int method_10161() { return 0; }  // getHorizontal
    public int method_10165() { return 0; }  // getOffsetZ
    public class_2350.class_2351 method_10166() { return null; }  // getAxis
    public class_2350 method_10170() { return null; }  // rotateYClockwise
    public class_2350.class_2352 method_10171() { return null; }  // getDirection
    public enum class_2351 {
        field_11048, field_11051, field_11052;
        public boolean method_10179() { return false; }  // isHorizontal
    }
    public enum class_2352 {
        field_11056;
    }
}
