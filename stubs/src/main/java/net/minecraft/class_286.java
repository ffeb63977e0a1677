// Stand-in for Minecraft (client.render.BufferRenderer): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_286 {
    protected class_286() {}
    public static void method_43433(class_9801 a0) {}  // drawWithGlobalProgram
}
