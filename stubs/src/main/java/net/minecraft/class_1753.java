// Stand-in for Minecraft (item.BowItem): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_1753 {
    protected class_1753() {}
    public static float method_7722(int a0) { return 0f; }  // getPullProgress
}
