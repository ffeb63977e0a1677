// Stand-in for Minecraft (enchantment.EnchantmentHelper): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_1890 {
    protected class_1890() {}
    public static class_9304 method_57532(class_1799 a0) { return null; }  // getEnchantments
    public float method_8219(class_3218 a0, class_1309 a1, class_1282 a2) { return 0f; }  // getProtectionAmount
    public static int method_8225(class_6880 a0, class_1799 a1) { return 0; }  // getLevel
}
