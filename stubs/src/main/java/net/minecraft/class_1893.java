// Stand-in for Minecraft (enchantment.Enchantments): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_1893 {
    protected class_1893() {}
    public static class_5321<class_1887> field_9103;  // POWER
    public static class_5321<class_1887> field_9116;  // PUNCH
    public static class_5321<class_1887> field_9126;  // FLAME
}
