// Stand-in for Minecraft (client.gui.Drawable): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public interface class_4068 {
    default void method_25394(class_332 a0, int a1, int a2, float a3) {}  // render
}
