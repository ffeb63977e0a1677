// Stand-in for Minecraft (item.ItemStack): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_1799 implements class_9322 {
    protected class_1799() {}
    public static class_1799 field_8037;  // EMPTY
    public class_1799(class_1792 a0) {}
    public class_1799(class_1935 a0) {}
    public class_1799(Object a0, int a1) {}
    public class_1799(Object a0) {}
    public boolean method_31573(class_6862 a0) { return false; }  // isIn
    public boolean method_31574(class_1792 a0) { return false; }  // isOf
    public class_1799 method_46651(int a0) { return null; }  // copyWithCount
    public Object method_57379(class_9331 a0, Object a1) { return null; }  // set
    public Object method_57381(class_9331 a0) { return null; }  // remove
    public class_1792 method_7909() { return null; }  // getItem
    public int method_7919() { return 0; }  // getDamage
    public void method_7934(int a0) {}  // decrement
    public int method_7936() { return 0; }  // getMaxDamage
    public boolean method_7960() { return false; }  // isEmpty
    public boolean method_7963() { return false; }  // isDamageable
    public void method_7970(int a0, class_1309 a1, class_1304 a2) {}  // damage
    public class_1799 method_7972() { return null; }  // copy
    public void method_7974(int a0) {}  // setDamage
}
