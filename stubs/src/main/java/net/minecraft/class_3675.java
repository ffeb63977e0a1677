// Stand-in for Minecraft (client.util.InputUtil): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_3675 {
    protected class_3675() {}
    public static boolean method_15987(long a0, int a1) { return false; }  // isKeyPressed
    public static class class_306 {
        protected class_306() {}
        public class_3675.class_307 method_1442() { return null; }  // getCategory
        public int method_1444() { return 0; }  // getCode
    }
    public enum class_307 {
        field_1668, field_1672;
    }
}
