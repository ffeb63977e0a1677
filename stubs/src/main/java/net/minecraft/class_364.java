// Stand-in for Minecraft (client.gui.Element): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public interface class_364 {
    default boolean method_25402(double a0, double a1, int a2) { return false; }  // mouseClicked
}
