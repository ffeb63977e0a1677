// Stand-in for Minecraft (util.TypedActionResult): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_1271<T> {
    protected class_1271() {}
    public class_1271(class_1269 a0, Object a1) {}
    public static class_1271 method_22427(Object a0) { return null; }  // success
    public static class_1271 method_22428(Object a0) { return null; }  // consume
    public static class_1271 method_22430(Object a0) { return null; }  // pass
    public static class_1271 method_22431(Object a0) { return null; }  // fail
}
