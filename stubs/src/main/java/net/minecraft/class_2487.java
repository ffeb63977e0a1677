// Stand-in for Minecraft (nbt.NbtCompound): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_2487 {
    protected class_2487() {}
    public void method_10548(String a0, float a1) {}  // putFloat
    public int method_10550(String a0) { return 0; }  // getInt
    public class_2487 method_10553() { return null; }  // copy
    public String method_10558(String a0) { return null; }  // getString
    public class_2487 method_10562(String a0) { return null; }  // getCompound
    public class_2520 method_10566(String a0, class_2520 a1) { return null; }  // put
    public void method_10569(String a0, int a1) {}  // putInt
    public boolean method_10573(String a0, int a1) { return false; }  // contains
    public void method_10582(String a0, String a1) {}  // putString
    public float method_10583(String a0) { return 0f; }  // getFloat
}
