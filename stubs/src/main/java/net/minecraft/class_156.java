// Stand-in for Minecraft (util.Util): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_156 {
    protected class_156() {}
    public static ExecutorService method_18349() { return null; }  // getMainWorkerExecutor
}
