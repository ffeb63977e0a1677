// Stand-in for Minecraft (client.render.RenderLayer): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public abstract class class_1921 {
    protected class_1921() {}
    public static class_1921 method_23026(class_2960 a0) { return null; }  // getEyes
    public static class_1921 method_23287(class_2960 a0) { return null; }  // getOutline
    public static class_1921 method_23576(class_2960 a0) { return null; }  // getEntityCutout
    private static final class_1921 CUTOUT = new class_1921() {};
    public static class_1921 method_23581() { return CUTOUT; }  // getCutout
}
