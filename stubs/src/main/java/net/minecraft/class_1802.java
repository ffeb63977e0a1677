// Stand-in for Minecraft (item.Items): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_1802 {
    protected class_1802() {}
    public static class_1792 field_22020;  // NETHERITE_INGOT
    public static class_1792 field_8102;  // BOW
    public static class_1792 field_8399;  // CROSSBOW
    public static class_1792 field_8477;  // DIAMOND
    public static class_1792 field_8547;  // TRIDENT
    public static class_1792 field_8620;  // IRON_INGOT
    public static class_1792 field_8695;  // GOLD_INGOT
    public static class_1792 field_8833;  // ELYTRA
}
